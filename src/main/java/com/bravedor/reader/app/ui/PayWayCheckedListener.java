package com.bravedor.reader.app.ui;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class PayWayCheckedListener implements 	RadioGroup.OnCheckedChangeListener{

	final ChargeActivity chargeActivity ;
	
	PayWayCheckedListener(ChargeActivity chargeActivity){
		this.chargeActivity = chargeActivity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int id) {
		// A cleared group reports id -1, which finds no view. Only a button that is actually
		// checked triggers showExchangeAmount.
		RadioButton payWayBtn = (RadioButton) group.findViewById(id);
		if (payWayBtn != null && payWayBtn.isChecked()) {
			chargeActivity.showExchangeAmount();
		}
	}
	
}
