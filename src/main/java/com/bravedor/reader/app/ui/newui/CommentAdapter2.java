/*
 * List adapter for a book page with two fixed rows and then the comments. Row 0 is a book intro
 * view, and row 1 is a comment header with a count, an empty-state text and an add-comment button;
 * the remaining rows are items of type T. Subclasses supply the item layout and a view holder, and
 * getView keeps each holder in its row view's tag for reuse. setItems and appendItems supply the
 * data. Change notifications go to the adapter registered through setAdapter when there is one,
 * otherwise to this adapter.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.download.BookDownloadManager;
import com.bravedor.reader.view.AdapterHost;
import com.bravedor.reader.view.BaseViewHolder;

import java.util.List;

public abstract class CommentAdapter2<T> extends BaseAdapter implements AdapterHost {
    Context context;
    BaseActivity activity;
    public BookIntroFragment summaryView;    //书详情
    View headView;  //用户评论头部
    public TextView emptyView;  //当前没有评论显示
    public TextView commentCountView;   //当前评论数
    Bundle args;
    BookDownloadManager downloadHelper;
    private List<T> items;
    /**
     * When set, this adapter's change notifications go to it instead of to this adapter's own
     * observers.
     */
    private BaseAdapter wrappedAdapter;


    public CommentAdapter2(Context context, BaseActivity activity, Bundle args, BookDownloadManager downloadHelper) {
        this.context = context;
        this.activity = activity;
        this.args = args;
        this.downloadHelper = downloadHelper;
        // 加载所需视图
        this.summaryView = new BookIntroFragment(this.context, activity, args, downloadHelper);
        //用户评论头部
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated once, with no parent, and returned for row 1 on every call.
        this.headView = inflater.inflate(R.layout.comment_listview_head, null);
        this.commentCountView = (TextView) this.headView.findViewById(R.id.textNum);
        this.emptyView = (TextView) this.headView.findViewById(R.id.commentnotext);

        // 绑定“发表”按钮的监听器
        View btAddComment = headView.findViewById(R.id.btCommentMore);
        // The listener gets this adapter so it can use the adapter's context when it opens login.
        btAddComment.setOnClickListener(new CommentButtonClickListener(this, args, activity));


    }


    /**
     * @return item的layout id
     */
    public abstract int getLayoutId();

    /**
     * 创建viewHolder对象
     */
    public abstract BaseViewHolder<T> createViewHolder(View view);

    @Override
    public void setAdapter(BaseAdapter adapter) {
        this.wrappedAdapter = adapter;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void appendItems(List<T> newItems) {
        if (this.items != null) {
            // Adds to the same list object that was passed to setItems, so the caller's list grows
            // too.
            this.items.addAll(newItems);
            notifyDataSetChanged();
        } else {
            setItems(newItems);
        }
    }

    // 前两项为详细信息和评论头部
    @Override
    public int getCount() {
        // The two fixed rows are always counted: no items gives 2, and 5 items give 7.
        return items == null ? 2 : items.size() + 2;
    }

    @Override
    public T getItem(int index) {
        // index is an index into items (position minus 2), as getView passes it; negative values
        // are clamped to 0.
        if (index < 0) {
            index = 0;
        } else if (index > getCount() - 2) {
            index = getCount() - 2;
        }
        return items.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 0号为详细信息的视图
        if (position == 0) {
            // Rows 0 and 1 ignore convertView and return the same prebuilt views each time.
            convertView = summaryView;
        } else if (position == 1) {
            convertView = headView;
        } else {
            // 其余为评论
            BaseViewHolder<T> viewHolder;
            // Position 2 maps to items index 0, position 3 to index 1, and so on.
            int index = position - 2;

            // A recycled view with no holder in its tag is not reused for a comment row, and a
            // fresh one is inflated instead.
            if (convertView == null || convertView.getTag() == null) {

                // 没有缓存时现场获取
                convertView = LayoutInflater.from(context).inflate(getLayoutId(), null);

                // 创建viewHolder
                viewHolder = createViewHolder(convertView);

                // 设置到view中
                convertView.setTag(viewHolder);

            } else {

                // 从缓存中获取
                viewHolder = (BaseViewHolder<T>) convertView.getTag();
            }

            // 将数据绑定至视图
            viewHolder.bind(getItem(index));
            // 绑定位置
            viewHolder.bindPosition(index, getItem(index));
        }

        return convertView;
    }



    @Override
    public void notifyDataSetChanged() {
        if (wrappedAdapter != null) {
            wrappedAdapter.notifyDataSetChanged();
        } else {
            super.notifyDataSetChanged();
        }
    }
}
