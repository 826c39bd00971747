/*
 * Holds the first step of password recovery: an account field, a password field, and a next button
 * whose NextClickListener asks the host activity to show the second step.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bravedor.reader.R;
import com.bravedor.reader.app.ui.base.BaseFragment;

public class FindPasswordFragment extends BaseFragment {
	FindPasswordActivity findPasswordActivity;
	private EditText accountInput;
	private EditText passwordInput;
	private View nextButton;
	
	public static FindPasswordFragment newInstance() {
		return new FindPasswordFragment();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_findpassword_1;
	}

	@Override
	protected void bindContentView(View parent) {
		accountInput = (EditText) findView(R.id.etaccount);
		passwordInput = (EditText) findView(R.id.etpassword);
		nextButton = findView(R.id.vnext);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The cast requires the host to be a FindPasswordActivity. The field must be set before
		// any tap, because NextClickListener reads findPasswordActivity.
		findPasswordActivity = (FindPasswordActivity) activity;
		nextButton.setOnClickListener(nextListener);
	}
	
	private View.OnClickListener nextListener = new NextClickListener(this);

}
