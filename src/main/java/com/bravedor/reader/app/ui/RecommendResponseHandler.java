/*
 * Adds nothing to StringResponseAdapter, so its reply sets pendingMark and re-enables the shelf
 * button exactly as for adding.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.response.StringResponse;

/**
 * Server reply to removing the book from the shelf: handled as the reply to adding it.
 */
class RecommendResponseHandler extends StringResponseAdapter {

	RecommendResponseHandler(BookIntroFragment introFragment, Context context, Class<StringResponse> clazz) {
		super(introFragment, context, clazz);
	}
}
