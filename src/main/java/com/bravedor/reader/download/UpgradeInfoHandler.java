/*
 * Fetches the upgrade description for UpgradeService, keeping the checking flag set while the
 * request runs. A response that fails to parse is only logged and leaves the previous upgradeInfo.
 * A failed request is ignored.
 */
package com.bravedor.reader.download;

import com.bravedor.reader.model.UpgradeInfo;
import com.bravedor.reader.util.ChapterFileHelper;
import com.bravedor.reader.util.Logger;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

class UpgradeInfoHandler extends TextHttpResponseHandler {

	final UpgradeService service;

	UpgradeInfoHandler(UpgradeService service) {
		super();
		this.service = service;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {

		Logger.log(content);

		try {
			service.upgradeInfo = ChapterFileHelper.fromJson(content,
					UpgradeInfo.class);
			// Only reached after a successful parse, so the version check uses the new info.
			service.showUpgradeIfNeeded();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content,
			Throwable error) {

	}

	@Override
	public void onStart() {
		super.onStart();
		service.checking = true;
	}

	@Override
	public void onFinish() {
		super.onFinish();
		service.checking = false;
	}

}
