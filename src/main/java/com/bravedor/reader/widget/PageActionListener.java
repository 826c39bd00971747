/*
 * Callbacks for a clicked view and for a change of the current page index.
 */
package com.bravedor.reader.widget;

import android.view.View;

public interface PageActionListener {

    void onViewClicked(View v);

    void onPageIndexChanged(int pageIndex);
}
