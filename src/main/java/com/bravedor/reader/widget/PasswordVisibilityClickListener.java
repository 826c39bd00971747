/*
 * Each click toggles a password field between plain and masked text, swaps the eye icon to match
 * and moves the cursor to the end.
 */
package com.bravedor.reader.widget;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.bravedor.reader.R;

class PasswordVisibilityClickListener implements View.OnClickListener {
	final EditVisibility parent;

	PasswordVisibilityClickListener(EditVisibility parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		// The flag flips first, so the branch below applies the new state: true shows the text
		// with the ic_visibility icon, false masks it with the grey icon.
		parent.visible = !parent.visible;

		int iconRes = 0;
		if (parent.visible) {
			iconRes = R.drawable.ic_visibility;
			parent.editText
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
		} else {
			iconRes = R.drawable.ic_visibility_grey;
			parent.editText
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
		}

		parent.setImageResource(iconRes);

		// The cursor goes after the last character, so for "abc" the selection is set to 3; empty
		// text is skipped.
		if (parent.editText.length() > 0) {
			parent.editText.setSelection(parent.editText.length());
		}
	}
}
