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
public abstract class h extends BaseAdapter implements WrapperListAdapter{
	/**
	 * Every call is delegated to this adapter, so it must not be null.
	 */
	protected ListAdapter a;
	
	/**
	 * @param wrapped The ListAdapter that calls are delegated to.
	 */
	public h(ListAdapter wrapped){
		this.a = wrapped;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return a.areAllItemsEnabled();
	}

	@Override
	public int getCount() {
		return a.getCount();
	}

	@Override
	public Object getItem(int position) {
		return a.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return a.getItemId(position);
	}

	@Override
	public int getItemViewType(int position) {
		return a.getItemViewType(position);
	}

	/**
	 * Returns the wrapped row unchanged; subclasses override this to decorate rows.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return a.getView(position, convertView, parent);
	}

	@Override
	public int getViewTypeCount() {
		return a.getViewTypeCount();
	}

	@Override
	public ListAdapter getWrappedAdapter() {
		return a;
	}

	@Override
	public boolean hasStableIds() {
		return a.hasStableIds();
	}

	@Override
	public boolean isEmpty() {
		return a.isEmpty();
	}

	@Override
	public boolean isEnabled(int position) {
		return a.isEnabled(position);
	}

	/**
	 * Observers register on the wrapped adapter, so its change notifications reach them directly
	 * rather than through this wrapper.
	 */
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		a.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		a.unregisterDataSetObserver(observer);
	}
}
