/*
 * One-argument setter descriptor, returned by MutableProperty0.getSetter.
 */
package reflect.model;

import kotlin.jvm.functions.Function1;

public interface SetterFunction extends FunctionDescriptor, Function1 {
}
