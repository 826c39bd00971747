/*
 * Serializable update notice: target versionCode, title and body text, the APK URL and a flag that
 * forces the update.
 */
package com.bravedor.reader.model;

import java.io.Serializable;

/**
 * 版本更新信息
 */
public class UpgradeInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public int versionCode;
	public String title;
	public String content;
	public String apkUrl;
	public boolean isForceUpdate;
}
