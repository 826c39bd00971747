/*
 * Handles a request made from DingyueMoreActivity, showing loading while it runs. On success it
 * opens ReaderActivity at the activity's firstChapterId and then finishes this activity, so it no
 * longer sits on the back stack.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.os.Bundle;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.response.StringResponse;

class OpenReaderCallback extends JsonHandler<StringResponse> {

    final DingyueMoreActivity activity;

    OpenReaderCallback(DingyueMoreActivity activity, Context context, Class cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(StringResponse response) {
        super.onSuccess(response);
        Bundle b = new Bundle();
        b.putLong("EXTRA_CHAPTER_ID", activity.firstChapterId);
        activity.openActivity(ReaderActivity.class, b);
        activity.finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoading();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.dismissProgress();
    }

}
