/*
 * Click listener whose view tag must hold a DingYue. That item is passed to the owning fragment's
 * updateDingYue.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

import com.bravedor.reader.model.DingYue;

class DingYueClickListener2 implements View.OnClickListener {
    final AutoDingYueFragment owner;

    DingYueClickListener2(AutoDingYueFragment autoDingYueFragment) {
        this.owner = autoDingYueFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.updateDingYue((DingYue) view.getTag());
    }
}
