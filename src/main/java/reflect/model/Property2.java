/*
 * Property whose getter takes two arguments, returned as BinaryAccessor.
 */
package reflect.model;

import kotlin.jvm.functions.Function2;

public interface Property2 extends PropertyMember, Function2 {
    BinaryAccessor getGetter();
}
