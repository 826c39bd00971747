/*
 * Progress dialog that shows the progressdialog layout with no title and no dimming behind it;
 * touches outside it do nothing, while the back key still closes it through the default handling.
 */
package com.bravedor.reader.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bravedor.reader.R;

/**
 * 加载提示
 * 
 * 
 */
public class LoadingDialog extends Dialog {
	public LoadingDialog(Context context) {
		super(context, R.style.DialogNoTitle_NullBackground);

		initView();
	}

	private void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Outside touches are ignored, so only back or a dismiss call closes it.
		setCanceledOnTouchOutside(false);

		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.progressdialog, null);
		setContentView(view);

		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		// 0.0f leaves the screen behind fully undimmed.
		layoutParams.dimAmount = 0.0f;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
