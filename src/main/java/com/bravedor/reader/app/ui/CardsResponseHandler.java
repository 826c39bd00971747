/*
 * Parses the card list reply, caches its data array in ChargeActivity.dataCache under CARDS and
 * passes it to applyCards. Null content, Success false, a missing or empty array, HTTP failure and
 * malformed JSON all leave the current cards unchanged.
 */
package com.bravedor.reader.app.ui;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CardsResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {

	final ChargeActivity chargeActivity;

	CardsResponseHandler(ChargeActivity chargeActivity) {
		this.chargeActivity = chargeActivity;
	}

	@Override
	public void onSuccess(int code, Header[] headers, String content) {
		if (content == null) {
			return;
		}
		try {
			JSONObject json = new JSONObject(content);
			boolean isSuccess = json.optBoolean("Success");
			if (isSuccess) {
				JSONArray array = json.optJSONArray("data");
				// An empty array is ignored, so a blank reply never overwrites the cached cards.
				if (array != null && array.length() > 0) {
					chargeActivity.dataCache.putText("CARDS", array.toString());
					chargeActivity.applyCards(array);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int code, Header[] headers, String content,
			Throwable error) {
	}
}
