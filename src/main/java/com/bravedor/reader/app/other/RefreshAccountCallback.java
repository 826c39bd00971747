/*
 * Handler for the member-info request made by RefreshAccountService. On success it passes the
 * returned user to App.updateUser, which stores the user and broadcasts an account change. A
 * response without a user changes nothing.
 */
package com.bravedor.reader.app.other;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.db.User;
import com.bravedor.reader.response.UserResponse;

class RefreshAccountCallback extends JsonHandler<UserResponse> {

	final RefreshAccountService service;

	RefreshAccountCallback(RefreshAccountService service, Context context,
			Class dataType) {
		super(context, dataType);
		this.service = service;
	}

	@Override
	public void onSuccess(UserResponse response) {
		super.onSuccess(response);
		User user = response.getData();
		if (user != null) {
			App.updateUser(user);
		}
	}
}
