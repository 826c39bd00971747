package com.bravedor.reader.view;

import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * Implemented by adapters that can be placed under a parent adapter.
 */
public interface AdapterHost extends ListAdapter {
    /**
     * Sets the parent adapter; while it is set, notifyDataSetChanged
     * is passed on to the parent adapter instead.
     *
     * @param adapter parent adapter
     */
    public void setAdapter(BaseAdapter adapter);
}
