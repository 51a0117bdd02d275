/*
 * Receiverless property with get, getDelegate, and a NullaryAccessor getter.
 */
package reflect.model;

import kotlin.jvm.functions.Function0;

public interface Property0 extends PropertyMember, Function0 {
    Object get();

    Object getDelegate();

    NullaryAccessor getGetter();
}
