/*
 * Hosts the password recovery flow in one container. The screen opens on the first step, and
 * showSecondStep puts the second step's fragment in its place. Each step replaces whatever
 * fragment is in R.id.container, so only one step is shown at a time.
 */
package com.bravedor.reader.app.ui;

import android.support.v4.app.Fragment;

import com.bravedor.reader.R;
import com.bravedor.reader.app.ui.base.BaseActivity;

public class FindPasswordActivity extends BaseActivity {

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    protected void initViews() {}

    /**
     * 把Fragment放入容器中显示
     *
     * @param fragment 要显示的Fragment
     */
    private void showFragment(Fragment fragment) {
        // replace removes the fragment that is in the container now, so moving to a step drops the
        // one before it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment).commit();
    }

    public void showFirstStep() {
        showFragment(FindPasswordFragment.newInstance());
    }

    public void showSecondStep() {
        showFragment(FindPasswordFragment2.newInstance());
    }

    @Override
    protected void initData() {
        setTitle("找回密码");
        showFirstStep();//默认
    }

}
