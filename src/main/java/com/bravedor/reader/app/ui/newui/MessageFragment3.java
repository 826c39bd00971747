/*
 * Inflates fragment3 using the container for layout parameters but without attaching it, since the
 * fragment framework adds the returned view itself. Stores the msg TextView in messageView.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravedor.reader.R;

public class MessageFragment3 extends Fragment {

	TextView messageView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment3, container, false);
		messageView = (TextView) view.findViewById(R.id.msg);
		return view;
	}

}
