package com.tjerkw.slideexpandable.library;

import android.view.View;
import android.widget.ListAdapter;

public class g extends AbstractSlideExpandableListAdapter {
	private int b;
	private int c;
	
	/**
	 * Uses the default toggle and expandable view ids from the resource class.
	 */
	public g(ListAdapter wrapped){
		this(wrapped, com.e.a.c_2.expandable_toggle_button, com.e.a.c_2.expandable);
	}
	
	public g(ListAdapter wrapped, int toggleButtonId, int expandableId){
		super(wrapped);
		this.b = toggleButtonId;
		this.c = expandableId;
	}
	
	/**
	 * Looks rows up by the ids given at construction; null when the row lacks that id.
	 */
	@Override
	public View a(View view){
		return view.findViewById(b);
	}

	@Override
	public View b(View view) {
		return view.findViewById(c);
	}
}
