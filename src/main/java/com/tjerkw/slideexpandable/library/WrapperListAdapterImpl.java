/*
 * Base for adapters that sit in front of another ListAdapter. Every ListAdapter and
 * WrapperListAdapter call is passed straight to wrapped, so counts, ids, view types and enabled
 * states are always the wrapped adapter's. Subclasses change only what they override.
 */
package com.tjerkw.slideexpandable.library;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wrapper class for a list adapter that delegates every call to the wrapped adapter.
 */
public abstract class WrapperListAdapterImpl extends BaseAdapter implements WrapperListAdapter{
	/**
	 * Every call is delegated to this adapter, so it must not be null.
	 */
	protected ListAdapter wrapped;
	
	/**
	 * @param wrapped The ListAdapter that calls are delegated to.
	 */
	public WrapperListAdapterImpl(ListAdapter wrapped){
		// wrapped is held as given; the field is protected and not final, so a subclass can
		// replace it.
		this.wrapped = wrapped;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return wrapped.areAllItemsEnabled();
	}

	@Override
	public int getCount() {
		return wrapped.getCount();
	}

	@Override
	public Object getItem(int position) {
		return wrapped.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return wrapped.getItemId(position);
	}

	/**
	 * View types also come from wrapped, so a subclass that changes row layouts must keep them
	 * within wrapped's getViewTypeCount for recycling to match.
	 */
	@Override
	public int getItemViewType(int position) {
		return wrapped.getItemViewType(position);
	}

	/**
	 * Returns the wrapped row unchanged; subclasses override this to decorate rows.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return wrapped.getView(position, convertView, parent);
	}

	@Override
	public int getViewTypeCount() {
		return wrapped.getViewTypeCount();
	}

	@Override
	public ListAdapter getWrappedAdapter() {
		return wrapped;
	}

	@Override
	public boolean hasStableIds() {
		return wrapped.hasStableIds();
	}

	@Override
	public boolean isEmpty() {
		return wrapped.isEmpty();
	}

	@Override
	public boolean isEnabled(int position) {
		return wrapped.isEnabled(position);
	}

	/**
	 * Observers register on the wrapped adapter, so its change notifications reach them directly
	 * rather than through this wrapper.
	 */
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// BaseAdapter's own notifyDataSetChanged reaches only observers registered with the
		// wrapper itself, and none are, so change notices have to come from wrapped.
		wrapped.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		wrapped.unregisterDataSetObserver(observer);
	}
}
