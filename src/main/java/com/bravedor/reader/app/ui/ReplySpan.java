/*
 * Clickable span held by CommentsFragment. Its empty updateDrawState leaves the text without link
 * color or underline.
 */
package com.bravedor.reader.app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bravedor.reader.model.Reply;

class ReplySpan extends ClickableSpan {

	final CommentsFragment fragment;
	
	ReplySpan(CommentsFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		Reply parent = (Reply) view.getTag();
	}

	@Override
	public void updateDrawState(TextPaint paint) {
	}
}
