/*
 * Binds one PropSum row: the user name, an icon looked up by category in the fragment's propMap,
 * and the score after a star prefix.
 */
package com.bravedor.reader.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.model.Prop;
import com.bravedor.reader.model.PropSum;
import com.bravedor.reader.view.BaseViewHolder;

class PropRecordViewHolder extends BaseViewHolder<PropSum> {
    private TextView nameView;
    private TextView countView;
    private ImageView iconView;
    final PropRecordFragment fragment;
    
    public PropRecordViewHolder(PropRecordFragment propRecordFragment, View view) {
        super(view);
        fragment = propRecordFragment;
        nameView = findView(R.id.tvname);
        countView = findView(R.id.tvcount);
        iconView = findView(R.id.ivicon);
    }

    @Override
    public void bind(PropSum object) {
        nameView.setText(object.username);
        Prop prop = fragment.propMap.get(object.iCate);
        // With no matching prop, the icon view keeps whatever image it already had.
        if (prop != null)
            iconView.setImageResource(prop.icon);
        // Example: a score of 12 is shown as "* 12".
        countView.setText("* " + object.score);
    }
}
