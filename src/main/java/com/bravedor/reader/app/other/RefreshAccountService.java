/*
 * Started service that fetches the current member's profile again. Each start command calls
 * refreshAccount, which sends one request whose callback updates App's user. The service keeps the
 * handle of the pending request so that onDestroy can cancel it.
 */
package com.bravedor.reader.app.other;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.api.MemberApi;
import com.bravedor.reader.response.UserResponse;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.Logger;
import com.loopj.android.http.RequestHandle;

public class RefreshAccountService extends Service {

	private RequestHandle request;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		refreshAccount();
		// Not sticky, so the system does not restart the service with a null intent after killing
		// it.
		return START_NOT_STICKY;
	}

	public void refreshAccount() {
		long uid = App.getCurrentUser().getUid();
		// No request is made when the stored uid is 0 or when the device is offline.
		if (uid != 0 && AppUtils.isNetworkAvailable(this)) {
			if (request != null) {
				Logger.warn("request not null");
			}
			// Any earlier request is cancelled before its handle is replaced, so each service
			// instance tracks only its latest request.
			HttpUtils.cancel(request);

			request = MemberApi.getInstance(this).getInfo(new RefreshAccountCallback(this, this,
					UserResponse.class));
		}
	}

	@Override
	public void onDestroy() {
		HttpUtils.cancel(request);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
