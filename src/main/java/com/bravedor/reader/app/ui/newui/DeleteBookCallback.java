/*
 * Response handler for the server delete sent by BookShelfFragment.deleteBook. The book has
 * already left local storage and the list before the request goes out, so the handler only runs
 * the base class behaviour. showMessage is empty, so no message is shown through it.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.response.base.Message;

class DeleteBookCallback extends JsonHandler<StringResponse> {
    final BookShelfFragment owner;

    DeleteBookCallback(final BookShelfFragment fragment, Context context, Class responseClass) {
        super(context, responseClass);
        owner = fragment;
    }


    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void showMessage(Message message) {
    }


    @Override
    public void onSuccess(StringResponse response) {
        super.onSuccess(response);

    }
}
