/*
 * Two-argument getter accessor, returned by Property2.getGetter.
 */
package reflect.model;

import kotlin.jvm.functions.Function2;

public interface BinaryAccessor extends FunctionAccessor, Function2 {
}
