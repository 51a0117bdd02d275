/*
 * Marks only ON_DESTROY with case 1; every other Lifecycle.Event slot stays 0.
 */
package app.render;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        mapping[Lifecycle.Event.ON_DESTROY.ordinal()] = 1;
        $EnumSwitchMapping$0 = mapping;
    }
}
