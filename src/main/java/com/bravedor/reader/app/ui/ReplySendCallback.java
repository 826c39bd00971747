/*
 * Drives ReplyActivity through sending a reply. A progress indicator shows on start and is
 * dismissed on finish. On success the list reloads from page 1, the input is cleared and the
 * emotion panel is hidden. onError only defers to the base handler.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.response.StringResponse;

class ReplySendCallback extends JsonHandler<StringResponse> {
    final ReplyActivity owner;

    ReplySendCallback(ReplyActivity owner, Context context, Class replyResultClass) {
        super(context, replyResultClass);
        this.owner = owner;
    }

    @Override
    public void onSuccess(StringResponse response) {
        super.onSuccess(response);
        owner.loadFirstPage();
        owner.replyInput.setText("");
        owner.hideFacePanel();
    }

    @Override
    public void onError(StringResponse response) {
        super.onError(response);
    }

    @Override
    public void onStart() {
        super.onStart();
        owner.showLoading();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        owner.dismissProgress();
    }
}
