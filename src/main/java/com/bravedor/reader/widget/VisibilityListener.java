/*
 * Callback told when the floating action button is shown or hidden.
 */
package com.bravedor.reader.widget;

public interface VisibilityListener {
	public void onShown();

	public void onHidden();
}
