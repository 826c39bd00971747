/*
 * Left navigation drawer built from menu_main_left. Account buttons go to LeftMenuClickListener,
 * settings goes to ReaderMenuClickListener, and each page item goes to LeftMenuItemClickListener,
 * which looks up the item's index in indexMap and reports it through menuListener. setUser
 * switches between a signed-out look and the user's name and avatar. After the charge screen
 * returns OK, the view reinitializes MainActivity's exit receiver when the host is that activity,
 * then clicks the avatar.
 */
package com.bravedor.reader.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.app.ui.ChargeActivity;
import com.bravedor.reader.app.ui.MainActivity;
import com.bravedor.reader.db.User;
import com.bravedor.reader.util.ImageLoader;

public class LeftMenuView extends LinearLayout {
	/**
	 * The order defines the page indexes: position i here is the index reported for that view, so
	 * the avatar, last in the list, is index 6.
	 */
	private int[] itemIds = { R.id.vbookguide, R.id.vbookshelf, R.id.vbooklibrary, R.id.vrecomend, R.id.vsearch, R.id.vranking,
			 R.id.ivavatar };
	private View[] items;
	/**
	 * Maps each item view id to its position in itemIds; LeftMenuItemClickListener reads it.
	 */
	SparseIntArray indexMap;
        private View loginButton;
	private View registerButton;
	private TextView nameView;
	private ImageView avatar;
	private View settingsView;
	private View chargeView;

	private User user;

	PageActionListener menuListener;

	/**
	 * Field initializers run before the constructor body, so both listeners exist when initViews
	 * attaches them.
	 */
	private View.OnClickListener clickListener = new LeftMenuClickListener(this);
	private View.OnClickListener itemClickListener = new LeftMenuItemClickListener(
			this);

	public LeftMenuView(Context context) {
		super(context);

		initViews();
	}

	private void initViews() {
		LayoutInflater
				.from(getContext())
				.inflate(com.bravedor.reader.R.layout.menu_main_left, this, true);
		settingsView = findViewById(R.id.vsettings);
		avatar = (ImageView) findViewById(R.id.ivavatar);
		loginButton = findViewById(R.id.btnlogin);
		registerButton = findViewById(R.id.vregister);
                nameView=(TextView)findViewById(R.id.tvname);
		chargeView = findViewById(R.id.vcharge);

		loginButton.setOnClickListener(clickListener);
		registerButton.setOnClickListener(clickListener);
		chargeView.setOnClickListener(clickListener);

		settingsView.setOnClickListener(new ReaderMenuClickListener(this));

		indexMap = new SparseIntArray();
		int length = itemIds.length;
		items = new View[length];
		// Every id must exist in the inflated layout, or findViewById returns null and
		// setOnClickListener throws.
		for (int i = 0; i < length; i++) {
			int id = itemIds[i];
			indexMap.put(id, i);

			items[i] = findViewById(id);
			items[i].setOnClickListener(itemClickListener);
		}
	}

	private void refreshUser() {
		// A null user or a uid of 0 shows the signed-out state: login and register are visible,
		// the name is hidden, the avatar shows the placeholder photo and is disabled.
		if (user == null || user.getUid() == 0) {
			avatar.setEnabled(false);
			registerButton.setVisibility(View.VISIBLE);
			loginButton.setVisibility(View.VISIBLE);
                        nameView.setVisibility(View.GONE);
			avatar.setImageResource(com.bravedor.reader.R.drawable.img_empty_photo);
		} else {
			registerButton.setVisibility(View.GONE);
			loginButton.setVisibility(View.GONE);
                        nameView.setVisibility(View.VISIBLE);
                        nameView.setText(user.getNickname());
			ImageLoader.loadImage(user.getAvatar(), avatar);
			avatar.setEnabled(true);
		}
	}

	/**
	 * The context must be an Activity; request code 34 is the one matched in onActivityResult.
	 */
	final void startCharge() {
		Activity activity = (Activity) getContext();
		activity.startActivityForResult(new Intent(activity,
				ChargeActivity.class), 34);
	}

	/**
	 * position indexes itemIds, 0 to 6; performClick runs the same listener path as a tap.
	 */
	public void clickItem(int position) {
		items[position].performClick();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results are handled, and among them only request 34 from startCharge.
		if(resultCode == Activity.RESULT_OK){
			switch (requestCode) {
                        case 34:
                        if (getContext() instanceof MainActivity) {
                                    MainActivity activity = (MainActivity) getContext();
                                    activity.initExitReceiver();
                                }
							// The avatar carries the item listener, so this reports index 6 to the
							// menu listener.
							avatar.performClick();
						break;
                        
			}
		}
	}

	public void setMenuItemClickListener(PageActionListener listener) {
		this.menuListener = listener;
	}

	/**
	 * Refreshes the views at once; passing null shows the signed-out state.
	 */
	public void setUser(User user) {
		this.user = user;
		refreshUser();
	}

}
