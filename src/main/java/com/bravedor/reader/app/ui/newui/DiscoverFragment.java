/*
 * Discover tab screen that inflates discover_fragment and makes its three entries launch other
 * screens. layout1 opens book types, layout2 opens GuideActivity and layout3 opens rankings. Each
 * entry uses a listener that starts its activity from MainActivity2's shared context.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravedor.reader.R;

public class DiscoverFragment extends Fragment {
	/**
	 * Creates a new instance of this fragment.
	 */
	public static DiscoverFragment newInstance() {
		return new DiscoverFragment();
	}

	public DiscoverFragment() {
		// Required empty public constructor
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.discover_fragment, container,
				false);

		view.findViewById(R.id.layout1).setOnClickListener(
				new BookTypeClickListener2(this));
		view.findViewById(R.id.layout2).setOnClickListener(
				new RecommendClickListener(this));
		view.findViewById(R.id.layout3).setOnClickListener(
				new RankingClickListener(this));
		return view;
	}


}
