/*
 * Finds a row's toggle button and its expandable part by view id, for the base adapter's expand
 * and collapse handling.
 */
package com.tjerkw.slideexpandable.library;

import android.view.View;
import android.widget.ListAdapter;

import com.bravedor.reader.R;

public class SlideExpandableListAdapter extends AbstractSlideExpandableListAdapter {
	/**
	 * Both ids are fixed at construction and used for every row passed to the two lookups.
	 */
	private int toggleButtonId;
	private int expandableViewId;
	
	/**
	 * Uses the default toggle and expandable view ids, R.id.expandable_toggle_button and R.id.expandable.
	 */
	public SlideExpandableListAdapter(ListAdapter wrapped){
		this(wrapped, R.id.expandable_toggle_button, R.id.expandable);
	}
	
	public SlideExpandableListAdapter(ListAdapter wrapped, int toggleButtonId, int expandableId){
		super(wrapped);
		this.toggleButtonId = toggleButtonId;
		this.expandableViewId = expandableId;
	}
	
	/**
	 * Looks rows up by the ids given at construction; null when the row lacks that id.
	 */
	@Override
	public View getExpandToggleButton(View view){
		return view.findViewById(toggleButtonId);
	}

	@Override
	public View getExpandableView(View view) {
		return view.findViewById(expandableViewId);
	}
}
