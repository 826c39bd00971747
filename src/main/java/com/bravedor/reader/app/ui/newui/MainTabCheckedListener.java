/*
 * Reacts to a bottom tab button being checked. It records the indicator's old and new x positions,
 * sets the title, switches the static tabHost by tag, and gives the top-right button the icon and
 * click listener for that tab.
 */
package com.bravedor.reader.app.ui.newui;

import android.widget.RadioGroup;

import com.bravedor.reader.R;

class MainTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity2 activity;

    MainTabCheckedListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id outside the four tab buttons leaves everything as it was.
        switch (checkedId) {

            case R.id.tab_rb_1:
                // previousIndicatorX keeps the previous indicator x before indicatorX moves to this
                // tab's quarter of the screen.
                activity.previousIndicatorX = activity.indicatorX;
                activity.indicatorX = (0);
                activity.titleView.setText("精选");
                // The tabHost change fires TabChangeListener, which moves the pager to the new
                // tab's index.
                MainActivity2.tabHost.setCurrentTabByTag("first");
                activity.searchButton.setImageResource(R.drawable.srh);
                activity.searchButton.setOnClickListener(new FirstTabSearchClickListener(this));
                break;
            case R.id.tab_rb_2:
                activity.previousIndicatorX = activity.indicatorX;

                // Each tab owns a quarter of screenWidth, so indicatorX is its left edge: on a
                // 1080-pixel screen, tabs two to four start at 270, 540 and 810. Multiplying
                // before dividing keeps the remainder, so a width of 1082 gives 811 for the fourth
                // tab, not 810.
                activity.indicatorX = (activity.screenWidth * 1 / 4);
                activity.titleView.setText("书架");
                MainActivity2.tabHost.setCurrentTabByTag("second");
                activity.searchButton.setImageResource(R.drawable.srh);
                activity.searchButton.setOnClickListener(new SecondTabSearchClickListener(this));
                break;
            case R.id.tab_rb_3:
                activity.previousIndicatorX = activity.indicatorX;

                activity.indicatorX = (activity.screenWidth * 2 / 4);
                activity.titleView.setText("发现");
                MainActivity2.tabHost.setCurrentTabByTag("third");
                activity.searchButton.setImageResource(R.drawable.srh);
                activity.searchButton.setOnClickListener(new ThirdTabSearchClickListener(this));

                break;
            case R.id.tab_rb_4:
                activity.previousIndicatorX = activity.indicatorX;

                activity.indicatorX = (activity.screenWidth * 3 / 4);
                MainActivity2.tabHost.setCurrentTabByTag("four");
                activity.titleView.setText("我");
                // Only the fourth tab swaps the search icon for settings.
                activity.searchButton.setImageResource(R.drawable.ic_reader_settings);
                activity.searchButton.setOnClickListener(new SettingsClickListener(this));

                break;
        }

    }
}
