/*
 * Function member that marks accessors; subtypes fix the arity through Function0, Function1 or
 * Function2.
 */
package reflect.model;

public interface FunctionAccessor extends FunctionMember {
}
