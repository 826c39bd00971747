/*
 * Lists Card items with the item_card layout, binding each row through CardViewHolder.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bravedor.reader.R;
import com.bravedor.reader.model.Card;
import com.bravedor.reader.view.BaseViewHolder;
import com.bravedor.reader.view.ReaderListAdapter;

class CardAdapter extends ReaderListAdapter<Card> {

	public CardAdapter(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_card;
	}

	@Override
	public BaseViewHolder<Card> createHolder(View view) {
		return new CardViewHolder(view);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Drop-down rows reuse getView, so a spinner shows the same layout and holder in its open
		// list as for the selected item.
		return getView(position, convertView, parent);
	}

}
