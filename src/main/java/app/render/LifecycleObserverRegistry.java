/*
 * Keeps a set of Observers for each LifecycleOwner, and hooks one shared callback into an owner's
 * lifecycle the first time that owner is seen. All map access runs under lock.
 */
package app.render;

import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Set;

import callbacks.ObserverCallback;
import kotlin.Unit;
import sets.SetsKt;

public final class LifecycleObserverRegistry {
    public final HashMap observers = new HashMap();
    public final Object lock = new Object();
    public final ObserverCallback lifecycleObserver = new ObserverCallback(this, 1);

    public final Object addObserver(LifecycleOwner lifecycleOwner, Observer observer) {
        synchronized (this.lock) {
            HashMap map = this.observers;
            // For a known owner, adds to its set and returns whether the observer was new; a
            // mapping to null returns null.
            if (map.containsKey(lifecycleOwner)) {
                Set set = (Set) map.get(lifecycleOwner);
                if (set != null) {
                    return Boolean.valueOf(set.add(observer));
                }
                return null;
            }
            // For a new owner, the callback is attached only here, so repeated adds for that owner
            // never register it twice.
            map.put(lifecycleOwner, SetsKt.mutableSetOf(new Observer[]{observer}));
            lifecycleOwner.getLifecycle().a(this.lifecycleObserver);
            return Unit.INSTANCE;
        }
    }
}
