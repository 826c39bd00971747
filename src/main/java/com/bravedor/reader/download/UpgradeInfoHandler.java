package com.bravedor.reader.download;

import com.b.a.a.ab;
import com.bravedor.reader.model.UpgradeInfo;
import com.bravedor.reader.util.ChapterFileHelper;
import com.bravedor.reader.util.Logger;

import org.apache.http.Header;

class UpgradeInfoHandler extends ab {

	final UpgradeService service;

	UpgradeInfoHandler(UpgradeService service) {
		super();
		this.service = service;
	}

	@Override
	public void a(int statusCode, Header[] headers, String content) {

		Logger.log(content);

		try {
			service.upgradeInfo = ChapterFileHelper.fromJson(content,
					UpgradeInfo.class);
			service.showUpgradeIfNeeded();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void a(int statusCode, Header[] headers, String content,
			Throwable error) {

	}

	@Override
	public void c() {
		super.c();
		service.checking = true;
	}

	@Override
	public void d() {
		super.d();
		service.checking = false;
	}

}
