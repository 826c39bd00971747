/*
 * Typed JsonHandler for StringResponse replies. Its only override drops messages; success and
 * failure handling come from JsonHandler as they are.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.response.base.Message;

class StringResponseListener extends JsonHandler<StringResponse> {
    final ReaderActivity activity;

    StringResponseListener(ReaderActivity readerActivity, Context context, Class<StringResponse> cls) {
        super(context, cls);
        this.activity = readerActivity;
    }

    @Override
    public void showMessage(Message message) {
    }
}
