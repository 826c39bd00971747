// Stand-in for material-dialogs 0.5's MaterialDialog: a plain Dialog with title, content, items and two buttons.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class MaterialDialog extends Dialog {

	public interface SimpleCallback {
		void onPositive(MaterialDialog dialog);
	}

	public interface Callback extends SimpleCallback {
		void onNegative(MaterialDialog dialog);
	}

	public interface ListCallback {
		void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
	}

	/**
	 * Unlike the library's dialog, which inflates its own themed layout, this one is a plain
	 * Dialog whose title, content, list and buttons are built in code with no view ids, so a
	 * lookup by the library's view ids finds nothing here.
	 */
	MaterialDialog(final Builder builder) {
		super(builder.context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(builder.cancelable);
		Context context = builder.context;
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad);
		if (builder.title != null) {
			TextView title = new TextView(context);
			title.setText(builder.title);
			title.setTextSize(20);
			if (builder.titleColorRes != 0) {
				title.setTextColor(context.getResources().getColor(builder.titleColorRes));
			}
			root.addView(title);
		}
		if (builder.content != null) {
			TextView content = new TextView(context);
			content.setText(builder.content);
			content.setPadding(0, pad / 2, 0, pad / 2);
			root.addView(content);
		}
		if (builder.items != null) {
			ListView list = new ListView(context);
			list.setAdapter(new ArrayAdapter<CharSequence>(context,
					android.R.layout.simple_list_item_1, builder.items));
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (builder.listCallback != null) {
						builder.listCallback.onSelection(MaterialDialog.this, view, position,
								builder.items[position]);
					}
					dismiss();
				}
			});
			root.addView(list);
		}
		if (builder.positiveText != null || builder.negativeText != null) {
			LinearLayout buttons = new LinearLayout(context);
			buttons.setGravity(Gravity.END);
			if (builder.negativeText != null) {
				Button negative = new Button(context);
				negative.setText(builder.negativeText);
				negative.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (builder.callback instanceof Callback) {
							((Callback) builder.callback).onNegative(MaterialDialog.this);
						}
						dismiss();
					}
				});
				buttons.addView(negative);
			}
			if (builder.positiveText != null) {
				Button positive = new Button(context);
				positive.setText(builder.positiveText);
				if (builder.positiveColorRes != 0) {
					positive.setTextColor(context.getResources().getColor(builder.positiveColorRes));
				}
				positive.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (builder.callback != null) {
							builder.callback.onPositive(MaterialDialog.this);
						}
						dismiss();
					}
				});
				buttons.addView(positive);
			}
			root.addView(buttons);
		}
		setContentView(root);
	}

	public static class Builder {
		final Context context;
		CharSequence title;
		CharSequence content;
		CharSequence positiveText;
		CharSequence negativeText;
		CharSequence[] items;
		int titleColorRes;
		int positiveColorRes;
		boolean cancelable = true;
		SimpleCallback callback;
		ListCallback listCallback;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder title(CharSequence title) {
			this.title = title;
			return this;
		}

		public Builder titleColorRes(int colorRes) {
			this.titleColorRes = colorRes;
			return this;
		}

		public Builder content(CharSequence content) {
			this.content = content;
			return this;
		}

		public Builder items(int arrayRes) {
			this.items = context.getResources().getTextArray(arrayRes);
			return this;
		}

		public Builder positiveText(CharSequence text) {
			this.positiveText = text;
			return this;
		}

		public Builder negativeText(CharSequence text) {
			this.negativeText = text;
			return this;
		}

		public Builder positiveColorRes(int colorRes) {
			this.positiveColorRes = colorRes;
			return this;
		}

		public Builder cancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public Builder callback(SimpleCallback callback) {
			this.callback = callback;
			return this;
		}

		public Builder itemsCallback(ListCallback callback) {
			this.listCallback = callback;
			return this;
		}

		public MaterialDialog build() {
			return new MaterialDialog(this);
		}

		public MaterialDialog show() {
			MaterialDialog dialog = build();
			dialog.show();
			return dialog;
		}
	}
}
