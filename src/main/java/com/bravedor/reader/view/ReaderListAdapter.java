/*
 * Generic list adapter that inflates a row layout, attaches a view holder to each new row through
 * its tag and binds the item at the row's position. Items are kept in a list the caller passes in.
 * Change notifications go to a parent adapter when one is set, otherwise to this adapter's own
 * observers.
 */
package com.bravedor.reader.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ReaderListAdapter<T> extends BaseAdapter implements AdapterHost {

    private List<T> items;
    private Context context;

    private BaseAdapter parentAdapter;

    public ReaderListAdapter(Context context) {
        this.context = context;
    }

    public abstract int getLayoutId();

    public abstract BaseViewHolder<T> createHolder(View itemView);

    @Override
    public void setAdapter(BaseAdapter adapter) {
        parentAdapter = adapter;
    }


    /**
     * The list is kept by reference, so clearItems and addItems change the caller's list too.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * With no list yet, the new list itself becomes the item list, and later adds go into it.
     */
    public void addItems(List<T> newItems) {
        if (items != null) {
            items.addAll(newItems);
            notifyDataSetChanged();
        } else {
            setItems(newItems);
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions are clamped: -3 gives item 0, and 10 on a list of 4 gives item 3;
        // on an empty list the position becomes -1 and get throws.
        if (position < 0) {
            position = 0;
        } else if (position > getCount() - 1) {
            position = getCount() - 1;
        }

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        BaseViewHolder<T> holder;

        // A recycled view without a holder tag is inflated afresh.
        if (itemView == null || itemView.getTag() == null) {
            itemView = LayoutInflater.from(context).inflate(getLayoutId(), null);
            holder = createHolder(itemView);

            itemView.setTag(holder);
        } else {
            holder = (BaseViewHolder<T>) itemView.getTag();
        }

        // bind runs before bindPosition, so position-dependent work in a subclass sees the row
        // already bound.
        holder.bind(getItem(position));
        holder.bindPosition(position, getItem(position));

        return itemView;
    }

    @Override
    public void notifyDataSetChanged() {
        if (parentAdapter != null) {
            parentAdapter.notifyDataSetChanged();
        } else {
            super.notifyDataSetChanged();
        }
    }
}
