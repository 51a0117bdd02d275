/*
 * Builds a table from Variance ordinals to case numbers: ordinal 1 gives 1, ordinal 0 gives 2,
 * ordinal 2 gives 3, and any other slot stays 0.
 */
package reflect.model;

public abstract class VarianceMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Variance.values().length];
        // Each store sits in its own try, so a NoSuchFieldError skips only that one slot and
        // leaves it 0.
        try {
            Variance variance = Variance.INVARIANT;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Variance variance = Variance.INVARIANT;
            mapping[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Variance variance = Variance.INVARIANT;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
