/*
 * Renders one guide row in one of two layouts and starts the reader when a guide is tapped. A list
 * with exactly one guide shows the large single layout with picture, title and summary. Any other
 * size uses the tile layout, with up to five tiles, each given a cover, a title and a click
 * listener bound to its index. The single-guide listener first asks for book info through
 * loadBook, whose handler writes bookInfo back into this holder, and then opens the reader at
 * once, so the reader starts before that reply arrives.
 */
package com.bravedor.reader.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravedor.reader.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.app.ui.ReaderActivity;
import com.bravedor.reader.model.BookInfoData;
import com.bravedor.reader.model.Guide;
import com.bravedor.reader.response.BookResponse;
import com.bravedor.reader.util.AppUtils;
import com.loopj.android.http.RequestHandle;

import java.util.ArrayList;

/**
 * The holder is reused across rows, so bind sets every visibility and listener itself instead of
 * relying on the inflated layout's defaults.
 */
class GuideViewHolder extends BaseViewHolder<ArrayList<Guide>> {

    View firstItemView;
    View secondItemView;
    TextView titleText;
    TextView summaryText;
    /**
     * Cover 0 belongs to the single layout; covers, titles and layouts 1 to 5 belong to the tiles,
     * matched by number.
     */
    ImageView coverImage0, coverImage1, coverImage2, coverImage3, coverImage4, coverImage5;
    TextView title1, title2, title3, title4, title5;
    TextView divider1, divider2, divider3, divider4;
    RelativeLayout itemLayout1, itemLayout2, itemLayout3, itemLayout4, itemLayout5;

    /**
     * Written by BookInfoResponseHandler when a request made through loadBook succeeds.
     */
    BookInfoData bookInfo;
    Context context;

    /**
     * Each loadBook call replaces both with the latest handler and request handle.
     */
    private JsonHandler<BookResponse> bookCallback;
    private RequestHandle requestHandle;

    public GuideViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        firstItemView = findView(R.id.item1);
        secondItemView = findView(R.id.item2);

        summaryText = findView(R.id.text0);
        titleText = findView(R.id.title1);
        coverImage0 = findView(R.id.img0);

        coverImage1 = findView(R.id.img1);
        coverImage2 = findView(R.id.img2);
        coverImage3 = findView(R.id.img3);
        coverImage4 = findView(R.id.img4);
        coverImage5 = findView(R.id.img5);

        title1 = findView(R.id.text1);
        title2 = findView(R.id.text2);
        title3 = findView(R.id.text3);
        title4 = findView(R.id.text4);
        title5 = findView(R.id.text5);

        divider1 = findView(R.id.line1);
        divider2 = findView(R.id.line2);
        divider3 = findView(R.id.line3);
        divider4 = findView(R.id.line4);

        itemLayout1 = findView(R.id.layout1);
        itemLayout2 = findView(R.id.layout2);
        itemLayout3 = findView(R.id.layout3);
        itemLayout4 = findView(R.id.layout4);
        itemLayout5 = findView(R.id.layout5);
    }

    /**
     * With no network, a short toast is shown and no request is sent; otherwise the reply goes to
     * a BookInfoResponseHandler bound to this holder and id.
     */
    void loadBook(long id) {
        if (checkNetwork(true)) {
            bookCallback = new BookInfoResponseHandler(this, context, BookResponse.class, id);
            requestHandle = BookApi.getInstance(context).getBookInfo(id, bookCallback);
        }
    }

    /**
     * The book id and title travel to the reader as bundle extras under the keys EXTRA_BOOK_ID and
     * EXTRA_TITLE.
     */
    void openReader(long id, String title) {
        Intent intent;
        Bundle bundle = new Bundle();
        bundle.putLong("EXTRA_BOOK_ID", id);
        bundle.putString("EXTRA_TITLE", title);
        intent = new Intent(context, ReaderActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void bind(ArrayList<Guide> data) {
        // Both layouts are hidden first, then exactly one is shown below.
        firstItemView.setVisibility(View.GONE);
        secondItemView.setVisibility(View.GONE);

        // Only size 1 picks the single layout; size 0 falls into the tile branch, where every tile
        // and divider ends up hidden but the tile container stays visible.
        if (data.size() == 1) {
            firstItemView.setVisibility(View.VISIBLE);
            secondItemView.setVisibility(View.GONE);

            loadImage(data.get(0).getPicUrl(), coverImage0, GuideAdapter.bigImageOptions);
            summaryText.setText(data.get(0).getInfo());
            titleText.setText(data.get(0).getTitle());
            firstItemView.setOnClickListener(new SingleGuideClickListener(this, data));
        } else {

            firstItemView.setVisibility(View.GONE);
            secondItemView.setVisibility(View.VISIBLE);
            // Divider n is shown together with tile n+1; for size 3, dividers 1 and 2 show and
            // dividers 3 and 4 stay hidden.
            divider1.setVisibility(View.GONE);

            // True here for every list except an empty one, which hides the first tile.
            if (data.size() >= 1) {
                itemLayout1.setVisibility(View.VISIBLE);
                // The first tile uses the big image options; the other four use the small ones.
                loadImage(data.get(0).getPicUrl(), coverImage1, GuideAdapter.bigImageOptions);
                title1.setText(data.get(0).getTitle());
                itemLayout1.setOnClickListener(new FirstGuideClickListener(this, data));
            } else {
                itemLayout1.setVisibility(View.GONE);
            }

            if (data.size() >= 2) {
                itemLayout2.setVisibility(View.VISIBLE);
                loadImage(data.get(1).getPicUrl(), coverImage2, GuideAdapter.smallImageOptions);
                title2.setText(data.get(1).getTitle());
                itemLayout2.setOnClickListener(new SecondGuideClickListener(this, data));
                divider1.setVisibility(View.VISIBLE);
            } else {
                itemLayout2.setVisibility(View.GONE);
                divider1.setVisibility(View.GONE);
            }

            if (data.size() >= 3) {
                itemLayout3.setVisibility(View.VISIBLE);
                loadImage(data.get(2).getPicUrl(), coverImage3, GuideAdapter.smallImageOptions);
                title3.setText(data.get(2).getTitle());
                itemLayout3.setOnClickListener(new ThirdGuideClickListener(this, data));
                divider2.setVisibility(View.VISIBLE);
            } else {
                itemLayout3.setVisibility(View.GONE);
                divider2.setVisibility(View.GONE);
            }

            if (data.size() >= 4) {
                itemLayout4.setVisibility(View.VISIBLE);
                loadImage(data.get(3).getPicUrl(), coverImage4, GuideAdapter.smallImageOptions);
                title4.setText(data.get(3).getTitle());
                itemLayout4.setOnClickListener(new FourthGuideClickListener(this, data));
                divider3.setVisibility(View.VISIBLE);
            } else {
                itemLayout4.setVisibility(View.GONE);
                divider3.setVisibility(View.GONE);
            }

            if (data.size() >= 5) {
                itemLayout5.setVisibility(View.VISIBLE);
                loadImage(data.get(4).getPicUrl(), coverImage5, GuideAdapter.smallImageOptions);
                title5.setText(data.get(4).getTitle());
                itemLayout5.setOnClickListener(new FifthGuideClickListener(this, data));
                divider4.setVisibility(View.VISIBLE);
            } else {
                itemLayout5.setVisibility(View.GONE);
                divider4.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Returns the network state from AppUtils; the toast appears only when asked for and the
     * network is down.
     */
    protected boolean checkNetwork(boolean isShowToast) {

        boolean isAvailable = AppUtils.isNetworkAvailable(context);

        if (isShowToast && !isAvailable) {
            Toast.makeText(context, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
        }

        return isAvailable;
    }
}
