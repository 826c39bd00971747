/*
 * Binds one Level to its row. It picks a VIP icon by level number, fills the condition and policy
 * texts, and wires the charge button to LevelUpActivity's shared static click listener.
 */
package com.bravedor.reader.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.model.Level;
import com.bravedor.reader.view.BaseViewHolder;

class LevelViewHolder extends BaseViewHolder<Level> {

    private ImageView levelIcon;
    private TextView conditionView;
    private TextView policyView;
    private View chargeButton;

    @Override
    public void bind(Level datum) {
        // Only levels 1 and 2 get their own icon; 0 and any other value, such as 3 or -1, fall
        // back to vip_0.
        int res = R.drawable.vip_0;
        switch (datum.level) {
            case 1:
                res = R.drawable.vip_1;
                break;
            case 2:
                res = R.drawable.vip_2;
                break;
        }
        levelIcon.setImageResource(res);
        conditionView.setText(datum.condition);
        policyView.setText(datum.policy);
        // One static listener serves every row, so rebinding needs no per-row state.
        chargeButton.setOnClickListener(LevelUpActivity.clickListener);
    }

    public LevelViewHolder(View itemView) {
        super(itemView);
        levelIcon = (ImageView) findView(R.id.ivlevel);
        conditionView = (TextView) findView(R.id.tvcondition);
        policyView = (TextView) findView(R.id.tvpolicy);
        chargeButton = findView(R.id.vcharge);
    }
}
