/*
 * ImageView that shows a visibility icon and hands clicks to a PasswordVisibilityClickListener
 * built with this view. The listener can reach the package-visible editText, set through
 * setEditText, and the visible flag, which starts false.
 */
package com.bravedor.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bravedor.reader.R;

public class EditVisibility extends ImageView {

    EditText               editText;
    boolean                visible = false;
    /**
     * Created at field initialization, before init registers it, so it is in place for every
     * constructor.
     */
    private View.OnClickListener clickListener = new PasswordVisibilityClickListener(this);

    public EditVisibility(Context context) {
        super(context);
        init();
    }

    public EditVisibility(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditVisibility(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setImageResource(R.drawable.ic_visibility_grey);
        setOnClickListener(clickListener);
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }
}
