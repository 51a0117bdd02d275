/*
 * Function member that marks setters, specialised by SetterFunction and BiSetterFunction.
 */
package reflect.model;

public interface FunctionDescriptor extends FunctionMember {
}
