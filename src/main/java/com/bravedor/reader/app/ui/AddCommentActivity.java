/*
 * Comment composer with a title field, a content field, an emoji grid and send controls. initData
 * reads the book id, chapter id and title from the intent, then wires the helper listeners. The
 * send menu item runs validateInput and then submitComment. validateInput stores the trimmed title
 * and the tagged content in fields that submitComment posts through BookApi.addTopic, so
 * submitting relies on a successful validation just before it.
 */
package com.bravedor.reader.app.ui;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bravedor.reader.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.EmotionManager;
import com.bravedor.reader.util.Logger;
import com.bravedor.reader.widget.FaceWidget;
import com.bravedor.reader.widget.OnFaceClickListener;
import com.loopj.android.http.RequestHandle;

public class AddCommentActivity extends BaseActivity {

	private EditText titleEdit;
	EditText contentEdit;
	private ImageView faceButton;
	private View sendButton;
	private FaceWidget faceWidget;
	private View faceContainer;

	private EmotionManager emotionManager;
	private BookApi commentApi;

	private JsonHandler<StringResponse> commentCall;
	private RequestHandle request;

	/**
	 * Zero is the default when the intent carries no id. A chapterId above 0 switches the screen
	 * to chapter mode, where the title is fixed.
	 */
	private long bookId = 0;
	private long chapterId = 0;

	private String title;
	private String content;

	/**
	 * The listeners are built during field initialisation with a reference to this activity. They
	 * are attached to the views in initData.
	 */
	private OnFaceClickListener faceListener = new EmotionInserter(this);
	private View.OnTouchListener touchListener = new CommentTouchListener(this);
	private View.OnClickListener clickListener = new AddCommentClickListener(this);

	/**
	 * The keyboard is hidden first. The request is sent only when the network check passes, and it
	 * uses the title and content stored by the last successful validateInput. The handler and the
	 * request handle are kept in fields.
	 */
	final void submitComment() {
		AppUtils.hideSoftInput(contentEdit);
		if (checkNetworkWithToast()) {
			commentCall = new AddCommentCallback(this, activity,
					StringResponse.class);
			request = commentApi.addTopic(bookId, chapterId, title, content,
					commentCall);
		}
	}

	/**
	 * Hides both the emoji grid and its container, then puts back the face icon.
	 */
	final void hidePanels() {
		AppUtils.hideViews(faceWidget, faceContainer);
		resetFaceState();
	}

	/**
	 * Opens the bottom container but keeps the emoji grid hidden, so only the container appears.
	 */
	final void showBottomPanel() {
		if (faceContainer.getVisibility() != View.VISIBLE) {
			faceContainer.setVisibility(View.VISIBLE);
		}
		resetFaceState();
	}

	/**
	 * Shared reset used by hidePanels, showBottomPanel and toggleFace: the grid is hidden and the
	 * button shows the face icon.
	 */
	private void resetFaceState() {
		faceWidget.setVisibility(View.GONE);
		faceButton.setImageResource(R.drawable.ic_face);
	}

	private void showKeyboardIcon() {
		faceButton.setImageResource(R.drawable.ic_keyboard);
		AppUtils.hideSoftInput(contentEdit);
	}

	/**
	 * Switches between two states. If the grid is visible, it is hidden, the face icon returns and
	 * the keyboard opens. Otherwise the button shows the keyboard icon, the keyboard closes and
	 * the grid appears.
	 */
	final void toggleFace() {
		if (faceWidget.getVisibility() == View.VISIBLE) {
			resetFaceState();
			AppUtils.showSoftInput(contentEdit);
		} else {
			showKeyboardIcon();
			AppUtils.hideSoftInput(contentEdit);
			faceWidget.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The title is checked first, and the content only once the title is non-empty, so at most one
	 * field gets an error per call. For example, a title of only spaces trims to empty, which
	 * marks and shakes the title field and returns false without reading the content.
	 */
	final boolean validateInput() {
		boolean valid = false;
		// This local shadows the title field. The field changes only on success, so a failed check
		// keeps the previous value.
		String title = titleEdit.getText().toString().trim();
		if (AppUtils.isEmpty(title)) {
			titleEdit.setError(getString(R.string.title_empty_msg));
			AppUtils.shakeView(titleEdit);
			titleEdit.requestFocus();
		} else {
			String content = contentEdit.getText().toString().trim();
			if (AppUtils.isEmpty(content)) {
				contentEdit.setError(getString(R.string.content_empty_msg));
				AppUtils.shakeView(contentEdit);
				contentEdit.requestFocus();
			} else {
				this.title = title;
				// The stored content is the trimmed text after toEmotionTags converts it, not the
				// raw text in the editor.
				this.content = emotionManager.toEmotionTags(content);

				Logger.debug("content: " + this.content);
				valid = true;
			}
		}
		return valid;
	}

	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_add_commnet;
	}

	@Override
	protected void initViews() {
		titleEdit = (EditText) findView(R.id.ettitle);
		contentEdit = (EditText) findView(R.id.etcontent);
		faceButton = (ImageView) findView(R.id.vface);
		sendButton = findView(R.id.vsend);
		faceWidget = (FaceWidget) findView(R.id.gridface);
		faceContainer = findView(R.id.vbottom);
	}

	@Override
	protected void initData() {
		setTitle("发表评论");

		Intent intent = getIntent();
		// Missing extras fall back to the current field values, which are 0 at this point.
		bookId = intent.getLongExtra("EXTRA_BOOK_ID", bookId);
		chapterId = intent.getLongExtra("EXTRA_CHAPTER_ID", chapterId);
		title = intent.getStringExtra("EXTRA_TITLE");

		commentApi = BookApi.getInstance(this);
		emotionManager = EmotionManager.getInstance(activity);

		sendButton.setOnClickListener(clickListener);
		// For a chapter comment, the title from the intent fills the hidden title field so that
		// validateInput's title check reads it. For a book comment, the title stays editable and
		// gets the touch listener.
		if (chapterId > 0) {
			titleEdit.setText(title);
			titleEdit.setVisibility(View.GONE);
		} else {
			titleEdit.setOnTouchListener(touchListener);
		}
		contentEdit.setOnTouchListener(touchListener);
		faceButton.setOnClickListener(clickListener);
		faceWidget.setOnFaceClickListener(faceListener);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_addcomment, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_send) {
			// The comment is posted only when validation passes. The item is then passed on to the
			// superclass either way.
			if (validateInput()) {
				submitComment();
			}
		}
		return super.onOptionsItemSelected(item);
	}
}
