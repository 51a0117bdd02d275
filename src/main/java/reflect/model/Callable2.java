/*
 * Describes a callable member. It can be invoked with positional args through call or with a map
 * through callBy, and reports its name, parameters, return type, type parameters, visibility and
 * modifier flags.
 */
package reflect.model;

import errors.IllegalCallableAccessException;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

public interface Callable2 extends Declaration {
    Object call(Object... args);

    Object callBy(Map args) throws IllegalCallableAccessException, CloneNotSupportedException, InstantiationException, InvocationTargetException;

    String getName();

    List getParameters();

    ValueParameter getReturnType();

    List getTypeParameters();

    Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
