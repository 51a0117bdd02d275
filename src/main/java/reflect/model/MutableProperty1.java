/*
 * Receiver-taking property whose setter narrows to the two-argument BiSetterFunction.
 */
package reflect.model;

public interface MutableProperty1 extends Property1, MutablePropertyBase {
    BiSetterFunction getSetter();
}
