/*
 * Handles the chapter list request for DingyueMoreActivity. onStart shows loading, onSuccess
 * stores the returned list in the activity's chapters field and calls refreshChapters, and
 * onFinish dismisses the progress.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.response.ChaptersResponse;

import java.util.List;

class ChaptersCallback extends JsonHandler<ChaptersResponse> {
    final DingyueMoreActivity activity;

    ChaptersCallback(DingyueMoreActivity activity, Context context, Class cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ChaptersResponse response) {
        super.onSuccess(response);
        // The cast is unchecked, so a wrong element type would only fail when the list's items are
        // read.
        activity.chapters = (List<BookChapter>) response.getData();
        activity.refreshChapters();
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }

}
