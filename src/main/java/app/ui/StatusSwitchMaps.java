/*
 * Builds three ordinal-to-case tables for switch statements at class load. Ordinals left
 * unassigned hold 0 and fall to a switch's default branch.
 */
package app.ui;

import model.HorizontalAlignment;
import model.Orientation;
import model.TransitionMode;

// Maps enum ordinals to branch indices of switch statements.
public abstract class StatusSwitchMaps {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        int[] horizontalMapping = new int[HorizontalAlignment.values().length];
        horizontalMapping[0] = 1;
        horizontalMapping[1] = 2;
        horizontalMapping[2] = 3;
        horizontalMapping[3] = 4;
        horizontalMapping[4] = 5;
        $EnumSwitchMapping$0 = horizontalMapping;
        // Reversed order: Orientation ordinal 1 gives case 1 and ordinal 0 gives case 2.
        int[] orientationMapping = new int[Orientation.values().length];
        orientationMapping[1] = 1;
        orientationMapping[0] = 2;
        $EnumSwitchMapping$1 = orientationMapping;
        // Ordinals 1, 0, 3 and 2 give cases 1 to 4, so ordinal 2 lands on case 4. TransitionMode
        // needs at least four constants.
        int[] transitionMapping = new int[TransitionMode.values().length];
        transitionMapping[1] = 1;
        transitionMapping[0] = 2;
        transitionMapping[3] = 3;
        transitionMapping[2] = 4;
        $EnumSwitchMapping$2 = transitionMapping;
    }
}
