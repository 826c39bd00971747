package com.bravedor.reader.app.ui;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the list of charge cards. Failures are silent and leave whatever list is already shown.
 */
class CardsResponseHandler extends com.b.a.a.ab {

	final ChargeActivity chargeActivity;

	CardsResponseHandler(ChargeActivity chargeActivity) {
		this.chargeActivity = chargeActivity;
	}

	@Override
	public void a(int code, Header[] headers, String content) {
		if (content == null) {
			return;
		}
		try {
			JSONObject json = new JSONObject(content);
			boolean isSuccess = json.optBoolean("Success");
			if (isSuccess) {
				JSONArray array = json.optJSONArray("data");
				// Only a non-empty array is cached under "CARDS" and shown. An empty or
				// unsuccessful reply keeps the previous cards.
				if (array != null && array.length() > 0) {
					chargeActivity.cacheStore.put("CARDS", array.toString());
					chargeActivity.showCards(array);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void a(int code, Header[] headers, String content,
			Throwable error) {
	}
}
