/*
 * Two maps whose keys are held weakly, so an entry is dropped once its key is no longer strongly
 * reachable elsewhere.
 */
package app.ui;

import java.util.WeakHashMap;

public final class WeakViewCache {
    public final WeakHashMap viewCache = new WeakHashMap();
    public final WeakHashMap viewTags = new WeakHashMap();
}
