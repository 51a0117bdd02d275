/*
 * Holds two ordinal-to-case tables, built at class load. Unlisted ordinals stay 0 and reach a
 * switch's default branch.
 */
package app.ui;

import model.HorizontalAlignment;
import model.KeyboardType;

// Maps enum ordinals to branch indices of switch statements.
public abstract class ModeSwitchMaps {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] horizontalMapping = new int[HorizontalAlignment.values().length];
        horizontalMapping[0] = 1;
        horizontalMapping[1] = 2;
        horizontalMapping[2] = 3;
        horizontalMapping[3] = 4;
        horizontalMapping[4] = 5;
        $EnumSwitchMapping$0 = horizontalMapping;
        // The case order differs from ordinal order. Ordinals 0 and 1 give cases 1 and 2, ordinal
        // 4 gives case 3, 5 gives 4, 3 gives 5, and 2 gives 6. KeyboardType must have at least six
        // constants.
        int[] keyboardMapping = new int[KeyboardType.values().length];
        keyboardMapping[0] = 1;
        keyboardMapping[1] = 2;
        keyboardMapping[4] = 3;
        keyboardMapping[5] = 4;
        keyboardMapping[3] = 5;
        keyboardMapping[2] = 6;
        $EnumSwitchMapping$1 = keyboardMapping;
    }
}
