/*
 * Property read from one receiver, through get or a UnaryAccessor.
 */
package reflect.model;

import kotlin.jvm.functions.Function1;

public interface Property1 extends PropertyMember, Function1 {
    Object get(Object receiver);

    UnaryAccessor getGetter();
}
