package com.bravedor.reader.app.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Runs on a Timer thread. toggleSoftInput flips the current keyboard state, so the result depends
 * on whether the keyboard was showing.
 */
final class ShowKeyboardTask extends TimerTask {
    final LoginFragmentClickListener listener;

     ShowKeyboardTask(LoginFragmentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) listener.fragment.loginActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);

    }
}
