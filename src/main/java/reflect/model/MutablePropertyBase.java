/*
 * Writable property member; its getSetter result is narrowed by MutableProperty0 and
 * MutableProperty1.
 */
package reflect.model;

public interface MutablePropertyBase extends PropertyMember {
    FunctionDescriptor getSetter();
}
