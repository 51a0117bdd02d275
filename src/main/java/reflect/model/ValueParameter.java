/*
 * Declaration subtype with no members of its own; Callable2.getReturnType returns it.
 */
package reflect.model;

public interface ValueParameter extends Declaration {
}
