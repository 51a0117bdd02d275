/*
 * Holds one public callback field that other code can set or replace.
 */
package app.ui;

import kotlin.jvm.functions.Function1;

import support.ValueCallback;

public final class ValueHolder {
    public Function1 callback;

    public ValueHolder(ValueCallback callback) {
    }
}
