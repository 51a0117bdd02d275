/*
 * Holds two ordinal-to-case tables. TextKind ordinals 0 to 8 map in order to 1 to 9. TextPosition
 * is reversed: ordinal 2 gives 1, 1 gives 2, and 0 gives 3. Any slot left unset stays 0.
 */
package app.render;

import model.TextKind;
import model.TextPosition;

public abstract class TextSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] mapping = new int[TextKind.values().length];
        mapping[0] = 1;
        mapping[1] = 2;
        mapping[2] = 3;
        mapping[3] = 4;
        mapping[4] = 5;
        mapping[5] = 6;
        mapping[6] = 7;
        mapping[7] = 8;
        mapping[8] = 9;
        $EnumSwitchMapping$0 = mapping;
        int[] positionMapping = new int[TextPosition.values().length];
        positionMapping[2] = 1;
        positionMapping[1] = 2;
        positionMapping[0] = 3;
        $EnumSwitchMapping$1 = positionMapping;
    }
}
