/*
 * Routes the charge button: it does nothing while busy, prompts for a card when none is selected,
 * calls payByPoints for a card whose Key is 202, and otherwise calls payByCard.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

/**
 * 提交充值
 */
class SubmitClickListener implements View.OnClickListener {

	final ChargeActivity chargeActivity;

	SubmitClickListener(ChargeActivity chargeActivity) {
		this.chargeActivity = chargeActivity;
	}

	@Override
	public void onClick(View v) {
		if (chargeActivity.isBusy()) {
			return;
		}
		if (chargeActivity.selectedCard == null) {
			chargeActivity.promptSelectCard();
		} else if (chargeActivity.selectedCard.Key == 202) {
			chargeActivity.payByPoints();
		} else {
			chargeActivity.payByCard();
		}
	}

}
