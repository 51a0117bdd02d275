/*
 * Maps Variance ordinals 0, 1 and 2 to case numbers 1, 2 and 3 in order; slots for any later
 * constants stay 0.
 */
package reflect.model;

public abstract class VarianceSwitchMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Variance.values().length];
        // Each store is guarded separately, so a NoSuchFieldError leaves just that slot at 0 while
        // the other stores still run.
        try {
            Variance variance = Variance.INVARIANT;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Variance variance = Variance.INVARIANT;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Variance variance = Variance.INVARIANT;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
