/*
 * Stores the category data from a successful classify response on the owning fragment and caches
 * the raw JSON under the key CLASSIFY.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.response.ClassifyResponse;
import com.bravedor.reader.response.base.Message;

import org.apache.http.Header;

class ClassifyCallback extends JsonHandler<ClassifyResponse> {
    final BookLibraryFragment2 owner;

    ClassifyCallback(BookLibraryFragment2 bookLibraryFragment, Context context, Class clazz) {
        super(context, clazz);
        owner = bookLibraryFragment;
    }

    /**
     * Left empty, so this request shows no message from its response.
     */
    @Override
    public void showMessage(Message message) {
    }

    @Override
    public void onParsed(int statusCode, Header[] headers, String responseJson, ClassifyResponse response) {
        super.onParsed(statusCode, headers, responseJson, response);
        // A null or unsuccessful response is ignored, which leaves the earlier classify data and
        // cache untouched.
        if (response != null) {
            if (response.getResult()) {
                owner.classifyData = response.getData();
                owner.cacheStore.putText("CLASSIFY", responseJson);
            }
        }
    }
}
