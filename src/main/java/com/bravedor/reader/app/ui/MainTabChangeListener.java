/*
 * Switches the main screen's content when a page index is chosen. Each index maps to a fragment
 * tag. A fragment already held under that tag is only shown; otherwise one is created and added to
 * R.id.container. The activity's contentFragment names the fragment on screen, so the previous one
 * can be hidden on the next switch.
 */
package com.bravedor.reader.app.ui;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.widget.PageActionListener;

class MainTabChangeListener implements PageActionListener {
    final MainActivity activity;
    private final FragmentManager fragmentManager;

     MainTabChangeListener(MainActivity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onPageIndexChanged(int index) {
        String tag;
        // Runs before any early return, so picking the tab already shown still toggles the menu
        // and updates currentMenu.
        this.activity.toggleMenu();
        this.activity.currentMenu = index;
        tag = MainActivity.fragmentTags[index];
        this.activity.primaryFragment = (BaseFragment) fragmentManager
                .findFragmentByTag(tag);

        // Decides below between add, for a fragment created here, and show, for one the manager
        // already holds.
        boolean isNewInstance = activity.primaryFragment == null;

        if (isNewInstance) {
            switch (index) {
            case 0:
                this.activity.primaryFragment = GuideFragment.newInstance();
                break;

            case 1:
                // shelfFragment and userFragment are only set when their fragment is created here.
                // MainAccountReceiver uses them.
                this.activity.shelfFragment = BookShelfFragment.newInstance();
                this.activity.primaryFragment = this.activity.shelfFragment;
                break;

            case 2:
                this.activity.primaryFragment = BookLibraryFragment2.newInstance();
                break;

            case 3:
                this.activity.primaryFragment = RecommendFragment.newInstance();
                break;

            case 4:
                this.activity.primaryFragment = SearchFragment.newInstance();
                break;

            case 5:
                this.activity.primaryFragment = RankingFragment.newInstance();
                break;
            case 6:
                this.activity.userFragment = UserFragment.newInstance();
                this.activity.primaryFragment = this.activity.userFragment;
                break;
            }
        }

        if (this.activity.contentFragment != null) {
            // Reselecting the fragment already on screen stops here, leaving the title and
            // keyboard untouched.
            if (this.activity.contentFragment == this.activity.primaryFragment)
                return;
            else
                fragmentManager.beginTransaction()
                        .hide(this.activity.contentFragment).commit();
        }

        // Example: the first switch from index 2 to 6 hides the library fragment, creates a
        // UserFragment, adds it under fragmentTags[6] and sets menuTitles[6] as the title. A later
        // switch back to 2 finds the library fragment by its tag and shows it.
        if (isNewInstance) {
            fragmentManager
                    .beginTransaction()
                    .add(R.id.container, this.activity.primaryFragment, tag)
                    .commit();
        } else {
            fragmentManager.beginTransaction()
                    .show(this.activity.primaryFragment).commit();
        }
        this.activity.contentFragment = this.activity.primaryFragment;

        this.activity.setTitle(MainActivity.menuTitles[index]);
        AppUtils.hideKeyboard(this.activity.container);
    }

    @Override
    public void onViewClicked(View currentView) {

    }
}
