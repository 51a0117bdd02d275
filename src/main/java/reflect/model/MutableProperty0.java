/*
 * Writable Property0: set stores a value, and getSetter narrows to SetterFunction.
 */
package reflect.model;

public interface MutableProperty0 extends Property0, MutablePropertyBase {
    SetterFunction getSetter();

    void set(Object value);
}
