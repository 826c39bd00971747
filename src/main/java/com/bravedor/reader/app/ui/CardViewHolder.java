/*
 * Holds the tvtitle view of an item_card row and fills it with the card's Value.
 */
package com.bravedor.reader.app.ui;

import android.view.View;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.model.Card;
import com.bravedor.reader.view.BaseViewHolder;

class CardViewHolder extends BaseViewHolder<Card> {

	private TextView titleView;

	public CardViewHolder(View view) {
		super(view);
		titleView = (TextView) findView(R.id.tvtitle);
	}

	@Override
	public void bind(Card item) {
		// Only Value is shown; the card's Key is not displayed.
		titleView.setText(item.Value);
	}

}
