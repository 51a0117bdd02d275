package app.render;

import java.util.WeakHashMap;

import collection.ArrayMap;
import collection.SimpleMap;
import views.IdGenerator;
import views.ViewTags;

public final class StringIdCache {
    public final ArrayMap ids = new ArrayMap();

    /**
     * Each non-null key gets one id, assigned on first request and reused afterwards; null returns
     * -1.
     */
    public final int idOf(String key) {
        if (key == null) {
            return -1;
        }
        SimpleMap map = this.ids;
        Object orDefault = map.getOrDefault(key, null);
        if (orDefault == null) {
            WeakHashMap viewTags = ViewTags.tags;
            // New ids come from IdGenerator and are cached under the key.
            orDefault = IdGenerator.nextId();
            map.put(key, orDefault);
        }
        return ((Number) orDefault).intValue();
    }
}
