/*
 * Handles the reply bar's two buttons. The face button toggles the emotion panel, and the send
 * button submits the reply only when validateContent returns true. Clicks from other views do
 * nothing.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

import com.bravedor.reader.R;

class ReplyClickListener2 implements View.OnClickListener {
    final ReplyActivity owner;

    ReplyClickListener2(ReplyActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vface:
                owner.toggleFacePanel();
                break;

            case R.id.vsend:
                if (owner.validateContent()) {
                    owner.submitReply();
                }
                break;
        }
    }
}
