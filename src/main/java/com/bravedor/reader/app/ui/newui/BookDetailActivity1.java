/*
 * Shows one book's detail page. initData reads the book id and title from the launching extras,
 * sets the title, marks the like image from a cached flag, and places a BookCommentsFragment in
 * the page container. Clicks on three layouts all go to onClick: one sends a recommend request (or
 * opens login when Navigator reports no balance), one starts PengChangActivity for a result, and
 * one opens the reader. A RESULT_OK return for request code 16 refreshes the fragment and its
 * intro view, and the menu's action_bookshelf item shares the book as text.
 */
package com.bravedor.reader.app.ui.newui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.app.ui.PengChangActivity;
import com.bravedor.reader.app.ui.ReaderActivity;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.download.BookDownloadManager;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.util.BookShelf;
import com.bravedor.reader.util.Navigator;
import com.loopj.android.http.RequestHandle;

public class BookDetailActivity1 extends BaseActivity implements View.OnClickListener {

    LinearLayout mainLayout;
    RelativeLayout addShelfLayout;
    private String bookTitle;
    RelativeLayout commentLayout;
    RelativeLayout readLayout;
    TextView zhanText;
    TextView pengchangText;
    TextView startReadText;
    ImageView likeImage;
    BookCommentsFragment detailFragment;
    private BookShelf bookShelf;
    private RequestHandle bookRequest;
    boolean liked = false;
    private boolean dataLoaded = false;

    /**
     * Read from the EXTRA_BOOK_ID extra. It keys the reader launch, the PengChangActivity extra,
     * the recommend request, the cached like flag and the share text.
     */
    long bookId;

    /**
     * Uses the same EXTRA_BOOK_ID and EXTRA_TITLE keys that initData read, so the reader gets the
     * id and title this screen was opened with.
     */
    private void openReader() {
        Bundle bundle = new Bundle();
        bundle.putLong("EXTRA_BOOK_ID", bookId);
        bundle.putString("EXTRA_TITLE", bookTitle);
        openActivity(ReaderActivity.class, bundle);
    }

    private void sendRecommend() {

        // With no network nothing is sent and the button stays enabled. Otherwise addShelfLayout
        // is disabled before the request goes out, and this method never re-enables it.
        if (checkNetworkWithToast()) {
            addShelfLayout.setEnabled(false);
            liked = false;
            LikeCallback likeCallback = new LikeCallback(this, activity, StringResponse.class);
            bookRequest = BookApi.getInstance(activity).getRecommend(bookId, likeCallback);
        }

    }

    @Override
    protected boolean isSwipeBackEnabled() {

        return true;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_bookdetail1;
    }

    @Override
    protected void initViews() {
        try {
            mainLayout = findView(R.id.layout1);
            addShelfLayout = findView(R.id.mVZhui);
            commentLayout = findView(R.id.bt2);
            readLayout = findView(R.id.btnread);
            addShelfLayout.setOnClickListener(this);
            likeImage = findView(R.id.imgcomment123);
            zhanText = findView(R.id.textzhan1);
            pengchangText = findView(R.id.textpengchang1);
            startReadText = findView(R.id.textstartread);
            commentLayout.setOnClickListener(this);
            readLayout.setOnClickListener(this);
        } catch (Exception ex) {
        }
    }

    @Override
    protected void initData() {
        try {
            Bundle bundle = getIntent().getExtras();
            bookTitle = bundle.getString("EXTRA_TITLE");
            // A title that is missing or only whitespace, such as "  ", falls back to the fixed
            // heading 作品信息.
            if (bookTitle == null || "".equals(bookTitle.trim())) {
                this.setTitle("作品信息");
            } else this.setTitle(bookTitle);
            bookId = bundle.getLong("EXTRA_BOOK_ID");
            // The like flag is cached per book under "dianzhan" plus the id, so book 42 reads key
            // "dianzhan42". Only the exact string "true" swaps in the liked background.
            String value = FileCache.getInstance(this)
                    .getAsString("dianzhan" + bookId);
            if (value != null && "true".equals(value)) {

                this.likeImage
                        .setBackgroundResource(R.drawable.gsv2);
            }

            bookShelf = BookShelf.getInstance(activity);
            BookDownloadManager downloadManager = new BookDownloadManager(this);
            // The fragment gets the same extras both through its constructor and as its arguments.
            // Its dataLoaded flag is cleared before replace puts it into layout11224.
            detailFragment = new BookCommentsFragment(this, this, bundle, downloadManager);
            detailFragment.dataLoaded = false;
            detailFragment.setArguments(bundle);
            FragmentManager fragmentManager = BookDetailActivity1.this.getSupportFragmentManager();
            if (detailFragment != null) {
                fragmentManager.beginTransaction().replace(R.id.layout11224, detailFragment).commit();
            }

        } catch (Exception ex) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 16 is the request code used when opening PengChangActivity
        if (resultCode == Activity.RESULT_OK && requestCode == 16) {
            try {
                // The fragment refreshes first. Then the intro view held by its adapter reloads
                // from the network, so both show data fetched after PengChangActivity returned.
                detailFragment.refresh();
                BookIntroFragment introFragment = detailFragment.adapter.summaryView;
                introFragment.getDataFromNet();
            } catch (Exception ex) {

            }
        }
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.mVZhui) {
            // Recommending needs Navigator.hasBalance. Without it the user is sent to login and no
            // request is made.
            if (!Navigator.hasBalance()) {
                Navigator.openLogin(activity);
            } else {
                sendRecommend();
            }
        } else if (v.getId() == R.id.bt2) {
            Intent intent = new Intent(activity, PengChangActivity.class);
            intent.putExtra("EXTRA_BOOK_ID", bookId);
            BookIntroFragment introFragment = detailFragment.adapter.summaryView;
            // The intro fragment's featuredProp goes along as EXTRA_DATA. Request code 16 is the
            // one onActivityResult checks before refreshing.
            intent.putExtra("EXTRA_DATA", introFragment.featuredProp);
            startActivityForResult(intent, 16);

        } else if (v.getId() == R.id.btnread) {
            openReader();

        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_bookdetail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action_bookshelf item shares text. The subject is the title, and the body embeds the
        // title plus a link path built from bookId and the channel_id string; for example, id 42
        // puts "book/42/" in the link.
        if (item.getItemId() == R.id.action_bookshelf) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, bookTitle);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "我在书香阅读上发现一本超好看的小说“" +bookTitle+"”，快来和我一起看吧！http://m.bookapp.example/book/" + bookId + "/?u="+getString(R.string.channel_id)+"。");
            startActivity(Intent.createChooser(shareIntent, "分享"));
        }
        // Every item, whether shared or not, still passes to the superclass.
        return super.onOptionsItemSelected(item);
    }

}
