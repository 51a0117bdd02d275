/*
 * Maps Mode ordinals 0 to 3 onto case numbers 1 to 4; slots for any further constants stay 0.
 */
package app.render;

import model.Mode;

public abstract class ModeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Mode.values().length];
        mapping[0] = 1;
        mapping[1] = 2;
        mapping[2] = 3;
        mapping[3] = 4;
        $EnumSwitchMapping$0 = mapping;
    }
}
