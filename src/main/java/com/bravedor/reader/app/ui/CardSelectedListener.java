package com.bravedor.reader.app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.bravedor.reader.model.Card;

class CardSelectedListener implements AdapterView.OnItemSelectedListener {

	final ChargeActivity chargeActivity;

	CardSelectedListener(ChargeActivity chargeActivity) {
		this.chargeActivity = chargeActivity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// The card is stored on the activity before showCard runs, so showCard and later submits
		// read the same selection.
		Card selected = (Card) chargeActivity.cardAdapter.getItem(position);
		chargeActivity.selectedCard = selected;
		chargeActivity.showCard(selected);
	}

	/**
	 * Keeps the previous selection, because selectedCard is not cleared here.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
