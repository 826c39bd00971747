/*
 * Wraps a source adapter host and adds a loading footer row while showFooter is active, plus an
 * optional fixed header view. The constructor registers this adapter with the source through
 * setAdapter and inflates the footer once; showFooter and hideFooter flip the flag and call
 * notifyDataSetChanged, so the list asks again for the count and the views. Item data and ids come
 * straight from the source.
 */
package com.bravedor.reader.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bravedor.reader.R;

/**
 * listView的footer添加加载动画
 */
class FooterAdapter extends BaseAdapter {
	private boolean hasHeader = false;
	private boolean loading = false;
	private com.bravedor.reader.view.AdapterHost source;
	private Context context;
	private View footer;
	private View header;

	public FooterAdapter(Context context,
			com.bravedor.reader.view.AdapterHost source) {
		this(context, source, null);
	}

	public FooterAdapter(Context context,
			com.bravedor.reader.view.AdapterHost source, View header) {
		this.context = context;
		this.source = source;
		this.source.setAdapter(this);
		this.header = header;

		LayoutInflater inflater = LayoutInflater.from(this.context);
		// Inflated once without a parent, so the same footer view is returned for the footer row
		// every time.
		footer = inflater.inflate(R.layout.footer_loading, null);

		if (this.header != null) {
			hasHeader = true;
		}
	}

	/**
	 * 隐藏加载动画
	 */
	public void hideFooter() {
		loading = false;
		this.notifyDataSetChanged();
	}

	/**
	 * 显示加载动画
	 */
	public void showFooter() {
		loading = true;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int count = source.getCount();

		// The footer is counted only when the source has items: with 5 items and loading on, the
		// count is 6 and position 5 is the footer; with 0 items the count stays 0 even while
		// loading.
		if (count > 0) {
			if (loading) {
				count++;
			}
		}

		return count;
	}

	@Override
	public Object getItem(int position) {
		return source.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return source.getItemId(position);
	}

	@Override
	public int getItemViewType(int position) {
		// The header and footer are kept out of the list's recycling, so they never come back as
		// another row's convertView.
		if ((hasHeader && position == 0) || (loading && position == getCount() - 1)) {
			return IGNORE_ITEM_VIEW_TYPE;
		}
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// When a header is set, position 0 shows it in place of the source's view for that
		// position.
		if (hasHeader && position == 0) {
			return header;
		}

		// While loading, the last position goes to the footer; every other position is handed to
		// the source along with the convertView.
		if (loading && position == getCount() - 1) {
			return footer;
		} else {
			return source.getView(position, convertView, parent);
		}
	}
}
