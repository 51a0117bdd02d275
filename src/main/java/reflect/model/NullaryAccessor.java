/*
 * Zero-argument getter accessor, returned by Property0.getGetter.
 */
package reflect.model;

import kotlin.jvm.functions.Function0;

public interface NullaryAccessor extends FunctionAccessor, Function0 {
}
