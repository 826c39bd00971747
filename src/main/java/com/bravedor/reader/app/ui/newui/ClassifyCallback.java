/*
 * Fetches classification data for BookLibraryFragment. On a successful parse it stores the parsed
 * data on the fragment and saves the raw response text in the fragment's bookStore under the key
 * CLASSIFY.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.response.ClassifyResponse;
import com.bravedor.reader.response.base.Message;

import org.apache.http.Header;

class ClassifyCallback extends JsonHandler<ClassifyResponse> {
    final BookLibraryFragment fragment;

    ClassifyCallback( BookLibraryFragment bookLibraryFragment, Context context, Class<ClassifyResponse>
        cls ) {
        super( context, cls );
        this.fragment = bookLibraryFragment;
    }

    @Override
    public void onParsed( int statusCode, Header[] headers, String responseString, ClassifyResponse classifyResponse) {
        super.onParsed( statusCode, headers, responseString, classifyResponse );
        if ( classifyResponse != null && classifyResponse.getResult() ) {
            this.fragment.classifyData = classifyResponse.getData();
            // The raw JSON text is stored, not the parsed object, so whatever reads it back must
            // parse it again.
            this.fragment.bookStore.putText( "CLASSIFY", responseString );
        }
    }

    /**
     * Empty override, so JsonHandler's showMessage does nothing for this request.
     */
    @Override
    public void showMessage( Message message ) {
    }
}
