/*
 * JsonHandler for StringResponse replies, bound to the reader activity. It uses the raw
 * JsonHandler type, so onError receives a base Response and casts it.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.response.base.Message;
import com.bravedor.reader.response.base.Response;

/**
 * Messages get no handling here. Errors are cast to StringResponse and passed to onStringError.
 */
class StringResponseHandler extends JsonHandler {
    final ReaderActivity activity;

    StringResponseHandler(ReaderActivity readerActivity, Context context, Class<StringResponse> cls) {
        super(context, cls);
        this.activity = readerActivity;
    }

    @Override
    public void showMessage(Message message) {
    }

    @Override
    public void onError(Response response) {
        onStringError((StringResponse) response);
    }

    /**
     * Empty body, so a StringResponse error has no effect beyond what JsonHandler itself does.
     */
    public void onStringError(StringResponse stringResponse) {
    }
}
