/*
 * Adds the external, infix, inline and operator flags and annotation support to Callable2, and
 * redeclares isSuspend.
 */
package reflect.model;

import annotations.Annotated;

public interface FunctionMember extends Callable2, Annotated {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override // reflect.model.Callable2
    boolean isSuspend();
}
