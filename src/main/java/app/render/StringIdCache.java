/*
 * Gives each non-null string a stable int id, generated once by IdGenerator and reused afterwards.
 */
package app.render;

import collection.ArrayMap;
import views.IdGenerator;

public final class StringIdCache {
    public final ArrayMap ids = new ArrayMap();

    public final int idOf(String key) {
        // A null key returns -1 and is never stored.
        if (key == null) {
            return -1;
        }
        Object id = ids.getOrDefault(key, null);
        if (id == null) {
            id = IdGenerator.nextId();
            ids.put(key, id);
        }
        return ((Number) id).intValue();
    }
}
