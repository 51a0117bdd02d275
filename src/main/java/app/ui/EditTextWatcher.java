/*
 * Passes each finished text edit in an input view to every observer in a shared list, by calling
 * InputBinder.applyInput with the binder, the observer, the view's current text and the state.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import core.ViewState;

import input.TextObserver;

import java.util.ArrayList;
import java.util.List;

import views.InputView;

public final class EditTextWatcher implements TextWatcher {
    public final InputBinder binder;
    public final InputView editText;
    public final ViewState state;
    public final List watchers;

    public EditTextWatcher(ViewState state, InputBinder binder, InputView editText, ArrayList watchers) {
        this.watchers = watchers;
        this.binder = binder;
        this.editText = editText;
        this.state = state;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // A null Editable skips all observers. Otherwise each observer in the list runs once, in
        // list order, and an empty list does nothing.
        if (s != null) {
            for (TextObserver watcher : (List<TextObserver>) watchers) {
                // The text is read from the view rather than from s, and it is read again for each
                // observer.
                String content = String.valueOf(editText.getText());
                InputBinder.applyInput(binder, watcher, content, editText, state);
            }
        }
    }

    /**
     * Nothing is done before or during a change. Only the completed edit in afterTextChanged is
     * acted on.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
