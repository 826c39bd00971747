/*
 * Inflates fragment1 and keeps its msg TextView in messageView. Passing null as the root means the
 * container's layout parameters are not applied to the returned view.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravedor.reader.R;

public class MessageFragment1 extends Fragment {

	TextView messageView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment1, null);
		messageView = (TextView) view.findViewById(R.id.msg);
		return view;
	}

}
