/*
 * Toggles the soft keyboard once from a Timer thread, using the login activity's input method
 * service, then cancels its Timer.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.Timer;
import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask {
    final LoginFragmentClickListener listener;
    private final Timer timer;

     ShowKeyboardTask(LoginFragmentClickListener listener, Timer timer) {
        this.listener = listener;
        this.timer = timer;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) listener.fragment.loginActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Show flags 0 and hide flag HIDE_NOT_ALWAYS: a hidden keyboard is shown, and a visible
        // one is hidden unless it was forced open.
        imm.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
        // Its only task has run, so the Timer's thread can end.
        timer.cancel();

    }
}
