/*
 * Describes one recharge-card type parsed from JSON and drives the two input fields for its card
 * number and password. fromJson fills the display fields, splits Moneys into denominations and
 * reads the length and character-class limits from the nested Limit object. setEdit then applies
 * those limits as hints and maximum lengths, and isCardValid and isKeyValid check the character
 * class of the entered text. Call setEdit only after fromJson, because before that every limit is
 * 0.
 */
package com.bravedor.reader.model;

import android.text.InputFilter;
import android.widget.EditText;

import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.CheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值卡信息
 * 
 */
public class Card {
	public int Key;
	public String Value;
	public int level;
	public String icon;
	public String Moneys;

	public String[] denominations;// 面值

	public int cardType;
	public int cardMin;
	public int cardMax;

	public int keyType;
	public int keyMin;
	public int keyMax;

	public static Card fromJson(JSONObject jsonObject) throws JSONException {
		Card card = new Card();
		card.Key = jsonObject.optInt("Key");
		card.Value = jsonObject.optString("Value");
		card.level = jsonObject.optInt("level");
		card.icon = jsonObject.optString("icon");
		card.Moneys = jsonObject.optString("Moneys");
		card.getDenominations();

		// getJSONObject throws JSONException when Limit is absent, so a card without it fails to
		// parse instead of falling back to defaults.
		JSONObject limit = jsonObject.getJSONObject("Limit");
		card.cardType = limit.optInt("cardType");
		// A missing min or max defaults to 20 characters. A missing type defaults to 0, which
		// means digits only.
		card.cardMin = limit.optInt("cardMin", 20);
		card.cardMax = limit.optInt("cardMax", 20);

		card.keyType = limit.optInt("keyType");
		card.keyMin = limit.optInt("keyMin", 20);
		card.keyMax = limit.optInt("keyMax", 20);
		return card;
	}

	/**
	 * Leaves denominations null when Moneys is empty. Otherwise a value such as "10,20,50" becomes
	 * three entries.
	 */
	private void getDenominations() {
		if (!AppUtils.isEmpty((CharSequence) Moneys)) {
			denominations = Moneys.split(",");
		}
	}

	public boolean isCardValid(EditText cardEdit) {
		return isValid(cardEdit, cardType);
	}

	public boolean isKeyValid(EditText keyEdit) {
		return isValid(keyEdit, keyType);
	}

	/**
	 * Checks only the character class of the trimmed text, not its length. Type 0 means digits, 1
	 * means letters and 2 means digits or letters; any other type makes every value invalid.
	 */
	private boolean isValid(EditText edit, int type) {
		String value = edit.getText().toString().trim();

		boolean valid = false;
		switch (type) {
		case 0:
			valid = CheckUtils.isNumber(value);
			break;
		case 1:
			valid = CheckUtils.isLetter(value);
			break;
		case 2:
			valid = CheckUtils.isNumberOrLetter(value);
			break;
		}
		return valid;
	}

	private static void setHint(EditText edit, String hint, int min, int max) {
		String digit = "位";
		// With min 16 and max 19 the card hint reads 卡号：16-19位. With min and max both 20 it reads
		// 卡号：20位.
		if (min < max) {
			hint += min + "-" + max + digit;
		} else {
			hint += min + digit;
		}
		edit.setHint(hint);
		// The length filter stops typing beyond max but does not enforce min.
		edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(max) });
	}

	public void setEdit(EditText cardEdit, EditText keyEdit) {
		setHint(cardEdit, "卡号：", cardMin, cardMax);
		setHint(keyEdit, "密码：", keyMin, keyMax);
	}
}
