/*
 * Handles the chapter purchase request from ChapterSubscribeFragment and shows a loading dialog
 * while it runs.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.response.StringResponse;

class SubscribeCallback extends JsonHandler<StringResponse> {
    final ChapterSubscribeFragment fragment;

    SubscribeCallback(ChapterSubscribeFragment fragment, Context context,
                      Class cls) {
        super(context, cls);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(StringResponse response) {
        super.onSuccess(response);
        // With no ReaderActivity host there is no reader to refresh, so the host activity is
        // finished instead. Otherwise the bought chapter's content is loaded in place.
        if (fragment.reader != null) {
            fragment.reader.loadChapterContent(fragment.chapter);
        } else {
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.showLoadingDialog();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.dismissProgressDialog();
    }

}
