/*
 * Callable property member that reports its const and lateinit flags.
 */
package reflect.model;

public interface PropertyMember extends Callable2 {
    boolean isConst();

    boolean isLateinit();
}
