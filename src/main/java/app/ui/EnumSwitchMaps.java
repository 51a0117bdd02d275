/*
 * Builds, once at class load, eight tables that turn an enum constant's ordinal into a 1-based
 * case number for a switch. Each table is sized by its enum's values().length, so any ordinal not
 * assigned keeps 0. No listed case matches 0, so a switch over such a constant falls to its
 * default branch. An enum with fewer constants than the highest index written here makes the
 * static block throw, and the class fails to initialise.
 */
package app.ui;

import model.BlendMode;
import model.ContentAlignment;
import model.FontWeight;
import model.HorizontalAlignment;
import model.ImageScale;
import model.LineStyle;
import model.VerticalAlignment;
import model.Visibility;

// Maps enum ordinals to branch indices of switch statements.
public abstract class EnumSwitchMaps {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;
    public static final int[] $EnumSwitchMapping$4;
    public static final int[] $EnumSwitchMapping$5;
    public static final int[] $EnumSwitchMapping$6;
    public static final int[] $EnumSwitchMapping$7;

    static {
        // With 3 Visibility constants, ordinals 0, 1 and 2 map to cases 1, 2 and 3 in order.
        int[] visibilityMapping = new int[Visibility.values().length];
        visibilityMapping[0] = 1;
        visibilityMapping[1] = 2;
        visibilityMapping[2] = 3;
        $EnumSwitchMapping$0 = visibilityMapping;
        int[] horizontalMapping = new int[HorizontalAlignment.values().length];
        horizontalMapping[0] = 1;
        horizontalMapping[1] = 2;
        horizontalMapping[2] = 3;
        horizontalMapping[3] = 4;
        horizontalMapping[4] = 5;
        $EnumSwitchMapping$1 = horizontalMapping;
        int[] verticalMapping = new int[VerticalAlignment.values().length];
        verticalMapping[0] = 1;
        verticalMapping[1] = 2;
        verticalMapping[2] = 3;
        $EnumSwitchMapping$2 = verticalMapping;
        int[] fontWeightMapping = new int[FontWeight.values().length];
        fontWeightMapping[0] = 1;
        fontWeightMapping[1] = 2;
        fontWeightMapping[2] = 3;
        fontWeightMapping[3] = 4;
        fontWeightMapping[4] = 5;
        $EnumSwitchMapping$3 = fontWeightMapping;
        int[] imageScaleMapping = new int[ImageScale.values().length];
        imageScaleMapping[0] = 1;
        imageScaleMapping[1] = 2;
        imageScaleMapping[2] = 3;
        imageScaleMapping[3] = 4;
        $EnumSwitchMapping$4 = imageScaleMapping;
        // The order here is not ordinal order. Ordinal 0 gives case 1, ordinal 2 gives case 2,
        // ordinal 3 gives case 3, and ordinal 1 gives case 4. This needs at least four
        // ContentAlignment constants.
        int[] contentAlignmentMapping = new int[ContentAlignment.values().length];
        contentAlignmentMapping[0] = 1;
        contentAlignmentMapping[2] = 2;
        contentAlignmentMapping[3] = 3;
        contentAlignmentMapping[1] = 4;
        $EnumSwitchMapping$5 = contentAlignmentMapping;
        int[] blendModeMapping = new int[BlendMode.values().length];
        blendModeMapping[0] = 1;
        blendModeMapping[1] = 2;
        blendModeMapping[2] = 3;
        blendModeMapping[3] = 4;
        blendModeMapping[4] = 5;
        blendModeMapping[5] = 6;
        $EnumSwitchMapping$6 = blendModeMapping;
        // Ordinals 1 and 2 are swapped. Ordinal 2 maps to case 2 and ordinal 1 maps to case 3,
        // while 0 and 3 keep cases 1 and 4.
        int[] lineStyleMapping = new int[LineStyle.values().length];
        lineStyleMapping[0] = 1;
        lineStyleMapping[2] = 2;
        lineStyleMapping[1] = 3;
        lineStyleMapping[3] = 4;
        $EnumSwitchMapping$7 = lineStyleMapping;
    }
}
