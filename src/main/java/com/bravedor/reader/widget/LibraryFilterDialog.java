/*
 * Top-anchored filter sheet for the library with six FloatGroup radio groups. setData fills them
 * with buttons built from a ClassifyData, each tagged with its Classify. Through
 * LibraryFilterClickListener, reset clears the groups and confirm reads the checked button in each
 * group; either way the six Classify ids go to the filter listener, with 0 for a group that has no
 * checked button. setFilterListener has to be called before either button is pressed.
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
import com.bravedor.reader.model.Classify;
import com.bravedor.reader.model.ClassifyData;

import java.util.List;

public class LibraryFilterDialog extends Dialog {
    private FloatGroup categoryGroup;
    private FloatGroup rankGroup;
    private FloatGroup lengthGroup;
    private FloatGroup statusGroup;
    private FloatGroup updateGroup;
    private FloatGroup otherGroup;

    private View resetButton;
    private View confirmButton;

    private ClassifyData data;
    private ViewGroup.LayoutParams childLayoutParams;
    private LayoutInflater inflater;

    private OnLibraryFilterListener filterListener;

    private View.OnClickListener clickListener = new LibraryFilterClickListener(this);
    private Activity activity;

    public LibraryFilterDialog(Activity activity) {
        super(activity, R.style.DialogNoTitle_NullBackground);

        this.activity = activity;

        initViews();
    }

    /**
     * A null view means no button was found, reported as id 0; otherwise the id comes from the
     * Classify stored as the tag in addClassifyButtons.
     */
    private int getClassifyId(View view) {
        if (view == null) {
            return 0;
        } else {
            return ((Classify) view.getTag()).id;
        }
    }

    /**
     * Each button is inflated from item_library_filter, tagged with its Classify and added with
     * the layout params taken from the layout's template button, so all buttons share that
     * button's sizing.
     */
    private void addClassifyButtons(FloatGroup group, List<Classify> list) {
        RadioButton button;
        Classify classify;

        for (int i = 0; i < list.size(); i++) {
            classify = list.get(i);

            // Inflated without a parent; the group applies childLayoutParams in addView.
            button = (RadioButton) inflater.inflate(
                    R.layout.item_library_filter, null);
            button.setTag(classify);
            button.setText(classify.title);
            group.addView(button, childLayoutParams);
        }
    }

    private void initViews() {
        setTitle(null);
        inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_library_filter, null);

        categoryGroup = (FloatGroup) view.findViewById(R.id.rgcategory);
        rankGroup = (FloatGroup) view.findViewById(R.id.rgrnak);
        lengthGroup = (FloatGroup) view.findViewById(R.id.rglen);
        statusGroup = (FloatGroup) view.findViewById(R.id.rgstatus);
        updateGroup = (FloatGroup) view.findViewById(R.id.rgupdate);
        otherGroup = (FloatGroup) view.findViewById(R.id.rgother);

        resetButton = view.findViewById(R.id.vreset);
        confirmButton = view.findViewById(R.id.vconfirm);

        resetButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);

        setContentView(view);

        // Called after setContentView so the dialog spans the full width with a height that fits
        // its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // With Gravity.TOP, lp.y moves the window down by the action bar height, and the 0.2f dim
        // lightly shades the screen behind it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.TOP;
        lp.windowAnimations = R.style.DialogAnimation_ScaleDown;
        lp.dimAmount = 0.2f;
        lp.y = getContext().getResources().getDimensionPixelSize(
                R.dimen.actionbar_height);
    }

    /**
     * On the first call the category group's first child is the template: its layout params are
     * saved and the group is emptied. Later calls skip this step, so new buttons are appended
     * after those already added; only the category group is emptied here.
     */
    private void populateGroups() {
        // On later calls this child is a generated button, but it is used only while the params
        // are still null.
        RadioButton button = (RadioButton) categoryGroup.getChildAt(0);
        if (childLayoutParams == null) {
            childLayoutParams = button.getLayoutParams();
            categoryGroup.removeAllViews();
        }

        addClassifyButtons(categoryGroup, data.category);

        addClassifyButtons(lengthGroup, data.len);
        addClassifyButtons(otherGroup, data.other);
        addClassifyButtons(rankGroup, data.rank);
        addClassifyButtons(statusGroup, data.status);
        addClassifyButtons(updateGroup, data.update);
    }

    /**
     * Clears every group and reports all six ids as 0, the same result as confirming with nothing
     * checked.
     */
    final void resetSelection() {
        categoryGroup.clearCheck();
        rankGroup.clearCheck();
        lengthGroup.clearCheck();
        statusGroup.clearCheck();
        updateGroup.clearCheck();
        otherGroup.clearCheck();

        filterListener.onFilterChanged(0, 0, 0, 0, 0, 0);
    }

    final void confirmSelection() {
        // If a group's lookup finds no view, getClassifyId gives 0 for that group.
        View category = categoryGroup.findViewById(categoryGroup
                .getCheckedRadioButtonId());
        View rank = rankGroup
                .findViewById(rankGroup.getCheckedRadioButtonId());
        View len = lengthGroup.findViewById(lengthGroup
                .getCheckedRadioButtonId());
        View status = statusGroup.findViewById(statusGroup
                .getCheckedRadioButtonId());
        View update = updateGroup.findViewById(updateGroup
                .getCheckedRadioButtonId());
        View other = otherGroup.findViewById(otherGroup
                .getCheckedRadioButtonId());

        int categoryId = getClassifyId(category);
        int rankId = getClassifyId(rank);
        int updateId = getClassifyId(update);
        int lenId = getClassifyId(len);
        int statusId = getClassifyId(status);
        int otherId = getClassifyId(other);

        // The arguments go in the order category, rank, update, len, status, other, which differs
        // from the order the groups are read above.
        filterListener.onFilterChanged(categoryId, rankId, updateId, lenId,
                statusId, otherId);
    }

    /**
     * Populates the groups at once; hasNoData lets callers check whether this has been called yet.
     */
    public void setData(ClassifyData data) {
        this.data = data;

        populateGroups();
    }

    public void setFilterListener(OnLibraryFilterListener listener) {
        this.filterListener = listener;
    }

    public boolean hasNoData() {
        return data == null;
    }

    @Override
    public void show() {
        super.show();
    }
}
