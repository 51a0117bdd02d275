/*
 * Keeps an ActionBinder, an event callback and an integer kind for a change listener. The
 * constructor stores only the binder, the callback and the kind.
 */
package app.ui;

import core.ViewState;

import kotlin.jvm.functions.Function1;

import listeners.ChangeListener;

import support.ValueCallback;

import views.ActionView;

public final class ActionListener implements ChangeListener {
    public final ActionBinder parent;
    public final Function1 onEvent;
    public final int kind;

    public ActionListener(ActionBinder parent, ViewState state, ActionView storage, ValueCallback onEvent, int kind) {
        this.kind = kind;
        this.parent = parent;
        this.onEvent = onEvent;
    }
}
