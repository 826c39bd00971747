/*
 * Editor action listener that calls onSearch when the keyboard's search action fires; it returns
 * false for every action, so the default handling still runs.
 */
package com.bravedor.reader.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public abstract class SearchActionListener implements TextView.OnEditorActionListener {
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            onSearch();
        }

        return false;
    }

    public abstract void onSearch();
}
