/*
 * Top-anchored filter sheet with one group: setFilters turns FilterItem entries into radio buttons
 * in the time group, each tagged with its item. Reset clears the group and reports 0; confirm
 * reports the checked item's value, or nothing when no button is checked. The window is full
 * width, wraps its content and sits below the action bar height.
 */
package com.bravedor.reader.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;

import com.bravedor.reader.R;

public class RecordFilterDialog extends Dialog {
	private FloatGroup timeGroup;
	private View resetButton;
	private View confirmButton;

	private FilterItem[] filters;
	private LayoutInflater inflater;
	private ViewGroup.LayoutParams childLayoutParams;
	/**
	 * resetSelection checks this for null but confirmSelection does not, so it must be set before
	 * confirm is pressed.
	 */
	private RecordFilterListener filterListener;

	private View.OnClickListener clickListener = new RecordFilterClickListener(this);
	private Activity activity;

	public RecordFilterDialog(Activity activity) {
		super(activity, R.style.DialogNoTitle_NullBackground);

		this.activity = activity;

		initViews();
	}

	private void initViews() {
		setTitle(null);
		inflater = LayoutInflater.from(activity);
		View view = LayoutInflater.from(activity).inflate(
				R.layout.dialog_record_filter, null);

		timeGroup = (FloatGroup) view.findViewById(R.id.rgtime);
		resetButton = view.findViewById(R.id.vreset);
		confirmButton = view.findViewById(R.id.vconfirm);

		resetButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);

		timeGroup = (FloatGroup) view.findViewById(R.id.rgtime);

		setContentView(view);

		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.TOP;
		lp.windowAnimations = R.style.DialogAnimation_ScaleDown;
		lp.dimAmount = 0.2f;
		lp.y = getContext().getResources().getDimensionPixelSize(
				R.dimen.actionbar_height);
	}

	/**
	 * All buttons share the layout params taken from the layout's template button in
	 * populateFilters.
	 */
	private void addFilterButtons(FloatGroup group, FilterItem[] list) {
		for (FilterItem item : list) {
			RadioButton button = (RadioButton) inflater.inflate(
					R.layout.item_library_filter, null);
			button.setTag(item);
			button.setText(item.label);

			group.addView(button, childLayoutParams);
		}
	}

	/**
	 * On the first call only, the template child's params are saved and the group is emptied;
	 * later calls append to the buttons already present.
	 */
	private void populateFilters() {
		if (childLayoutParams == null) {
			RadioButton button = (RadioButton) timeGroup.getChildAt(0);
			childLayoutParams = button.getLayoutParams();

			timeGroup.removeAllViews();
		}

		// A null or empty array leaves the group empty.
		if (filters != null && filters.length > 0) {
			addFilterButtons(timeGroup, filters);
		}
	}

	final void resetSelection() {
		timeGroup.clearCheck();
		if (filterListener != null) {
			// 0 is the value sent for the cleared state.
			filterListener.onFilterSelected(0);
		}
	}

	final void confirmSelection() {
		int checkedId = timeGroup.getCheckedRadioButtonId();
		// If the lookup finds no view, nothing is reported and the dialog just closes.
		View checked = timeGroup.findViewById(checkedId);
		if (checked != null) {
			// The value comes from the FilterItem tag: an item built as (7, label) reports 7.
			FilterItem time = (FilterItem) checked.getTag();
			filterListener.onFilterSelected(time.value);
		}

	}
	public void setFilterListener(RecordFilterListener listener) {
		this.filterListener = listener;
	}

	public void setFilters(FilterItem[] list) {
		this.filters = list;

		populateFilters();
	}

	@Override
	public void show() {
		super.show();
	}
}
