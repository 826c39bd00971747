/*
 * Runs two independent startup jobs against the shared BookShelf and CommonParams state. The first
 * refreshes the stored login when it has expired, and the second activates the device when no
 * device id is stored yet.
 */
package com.bravedor.reader.util;

import com.bravedor.reader.api.CommonParams;
import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.api.MemberApi;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.response.StringResponse;

/**
 * 启动时的后台任务：刷新过期的登录账户，激活未注册的设备
 */
public class ServiceLauncher {

	private final App app;

	public ServiceLauncher(App app) {
		this.app = app;
	}

	public void start() {
		BookShelf shelf = BookShelf.getInstance(app);
		// A guest never expires; a signed-in account is refreshed one hour after its last update.
		if (shelf.isLoginExpired()) {
			shelf.startRefreshService();
		}
		// Every request carries device_id, so a device without one is activated first and keeps
		// the id the server gives it.
		if (AppUtils.isEmpty(CommonParams.getDeviceId())) {
			MemberApi.getInstance(app).activate(
					new JsonHandler<StringResponse>(app, StringResponse.class) {
						@Override
						public void onSuccess(StringResponse response) {
							// An empty reply leaves the id unset, so the next start tries
							// activation again.
							if (!AppUtils.isEmpty(response.getData())) {
								CommonParams.setDeviceId(response.getData());
							}
						}
					});
		}
	}
}
