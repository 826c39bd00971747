/*
 * Clickable span with an empty updateDrawState, so the spanned text keeps its own colors and gets
 * neither the link color nor an underline.
 */
package com.bravedor.reader.app.ui.newui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bravedor.reader.model.Reply;

class ReplyClickSpan extends ClickableSpan {
	final BookCommentsFragment parentFragment;

	ReplyClickSpan(BookCommentsFragment parentFragment) {
		this.parentFragment = parentFragment;
	}

	@Override
	public void updateDrawState(TextPaint ds) {

	}

	@Override
	public void onClick(View view) {
		Reply reply = (Reply) view.getTag();
	}

}
