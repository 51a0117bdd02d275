/*
 * Two-argument setter descriptor, returned by MutableProperty1.getSetter.
 */
package reflect.model;

import kotlin.jvm.functions.Function2;

public interface BiSetterFunction extends FunctionDescriptor, Function2 {
}
