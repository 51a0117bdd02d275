/*
 * One-argument getter accessor, returned by Property1.getGetter.
 */
package reflect.model;

import kotlin.jvm.functions.Function1;

public interface UnaryAccessor extends FunctionAccessor, Function1 {
}
