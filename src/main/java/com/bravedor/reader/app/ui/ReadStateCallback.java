/*
 * Receives the reply to removeBook's server delete. showMessage is overridden empty, so no server
 * message is shown for this background request. Success and finish only defer to JsonHandler.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.response.base.Message;

class ReadStateCallback extends JsonHandler<StringResponse> {
    final BookShelfFragment owner;

    ReadStateCallback(BookShelfFragment owner, Context context, Class<StringResponse> klass) {
        super(context, klass);
        this.owner = owner;
    }

    @Override
    public void onSuccess(StringResponse response) {
        super.onSuccess(response);
    }

    @Override
    public void showMessage(Message msg) {

    }

    @Override
    public void onFinish() {
        super.onFinish();

    }
}
