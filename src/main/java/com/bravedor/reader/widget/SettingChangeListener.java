/*
 * Receives reader display changes: mode switches with the previous night flag and the background
 * color, and new text sizes.
 */
package com.bravedor.reader.widget;

public interface SettingChangeListener {
	public void onModeChanged(boolean wasNightMode, int backgroundColor);

	public void onTextSizeChanged(int textSize);
}
