/*
 * Second step of password recovery. It binds the code, new-password and confirm-password fields
 * plus the send-code and confirm views, then in initData records the host activity and attaches
 * one shared click listener to both clickable views.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.app.ui.base.BaseFragment;

public class FindPasswordFragment2 extends BaseFragment {

    private EditText codeEdit;
    private TextView sendCodeView;

    private EditText passwordEdit;
    private EditText confirmPasswordEdit;

    private View confirmButton;

    /**
     * Null until initData runs, so FindPasswordClickListener can only use it for clicks after that
     * point.
     */
    FindPasswordActivity findPasswordActivity;

    /**
     * One listener instance serves both the send-code and confirm views and decides by view id.
     */
    private View.OnClickListener clickListener = new FindPasswordClickListener(this);

    public static FindPasswordFragment2 newInstance() {
        return new FindPasswordFragment2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_findpassword_2;
    }

    @Override
    protected void bindContentView(View view) {
        codeEdit = (EditText) findView(R.id.etcode);
        sendCodeView = (TextView) findView(R.id.tvsend);

        passwordEdit = (EditText) findView(R.id.etpassword);
        confirmPasswordEdit = (EditText) findView(R.id.etcpassword);

        confirmButton = findView(R.id.vconfirm);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The cast assumes the host is always FindPasswordActivity; any other host throws
        // ClassCastException here. It must run before clicks arrive, because the listener reads
        // findPasswordActivity.
        findPasswordActivity = (FindPasswordActivity) activity;

        sendCodeView.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
    }

}
