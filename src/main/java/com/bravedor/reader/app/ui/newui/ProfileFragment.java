/*
 * Profile tab that shows either a login panel or a user panel depending on App.getUid2. A value of
 * 0 or below shows the login layout. A positive value shows the user layout and asks the embedded
 * UserFragment1 to load user info. That UserFragment1 is found by the id userfrag in the static
 * manager set by newInstance, or in this fragment's own manager when none was set.
 * refreshLoginState runs at the end of onCreateView and is public so it can be called again later.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bravedor.reader.R;
import com.bravedor.reader.app.other.App;

public class ProfileFragment extends Fragment {
	LinearLayout loginLayout;
	LinearLayout userLayout;
	UserFragment1 userFragment;

	/**
	 * Static and set only by newInstance, so every instance shares it. When the system recreates
	 * the fragment without newInstance, onCreateView uses the fragment's own manager instead.
	 */
	static android.support.v4.app.FragmentManager fragmentManager;

	private void showLogin() {
		if (loginLayout != null) {
			loginLayout.setVisibility(View.VISIBLE);
		}
		if (userLayout != null) {
			userLayout.setVisibility(View.GONE);
		}

	}

	private void showUser() {
		if (loginLayout != null) {
			loginLayout.setVisibility(View.GONE);
		}
		if (userLayout != null) {
			userFragment.loadUserInfo();
			userLayout.setVisibility(View.VISIBLE);
		}
	}

	public static ProfileFragment newInstance(android.support.v4.app.FragmentManager manager) {
		ProfileFragment fragment = new ProfileFragment();
		fragmentManager = manager;
		return fragment;
	}

	public void refreshLoginState() {
		long userId = App.getUid2();
		if (userId <= 0) {
			showLogin();
		} else {
			showUser();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.profile, container, false);

		loginLayout = (LinearLayout) view.findViewById(R.id.login);
		userLayout = (LinearLayout) view.findViewById(R.id.user);

		// Looked up before refreshLoginState, which uses it when a user is logged in.
		userFragment = (UserFragment1) (fragmentManager != null ? fragmentManager : getFragmentManager())
				.findFragmentById(R.id.userfrag);
		this.refreshLoginState();
		return view;
	}

}
