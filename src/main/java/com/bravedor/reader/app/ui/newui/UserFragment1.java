/*
 * Shows the account page: avatar, name, VIP icon, money, points and shelf size for the current
 * user, or guest defaults when the user id is 0. Views are looked up in initView and wired to one
 * shared click listener in initData. loadUserInfo refills them on every onResume, and the
 * bookshelf refresh service starts whenever the fragment is shown again. A lazily created
 * PhotoChooserDialog handles avatar picking and receives the activity results this fragment
 * forwards to it.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.db.BookCase;
import com.bravedor.reader.db.User;
import com.bravedor.reader.store.DbManager;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.BookShelf;
import com.bravedor.reader.util.Logger;
import com.bravedor.reader.widget.PhotoChooserDialog;

import java.util.List;

/**
 * 我的界面
 *
 */
public class UserFragment1 extends BaseFragment {

    /**
     * These view fields are assigned in initView and stay null until then.
     */
    private ImageView avatarView;
    private ImageView vipIconView;
    private View chargeView;
    private View chargeRecordView;
    private View levelUpView;
    private View bookRecordView;
    private View autoBuyView;
    private View changePasswordView;
    private View exitAccountView;
    private TextView nameView;
    private TextView vipMoneyView;
    private TextView integrationView;
    private TextView bookCountView;
    private TextView bookMoneyView;//书币
    private Button rechargeButton;

    private RelativeLayout weixinLayout;//微信


    /**
     * One listener instance, built with this fragment, serves every tappable view registered in
     * initData.
     */
    private View.OnClickListener clickListener = new UserFragmentClickListener( this );

    /**
     * The dialog is created once on first use and then reused. onActivityResult forwards results
     * to this same instance, and creates it when the page was recreated since.
     */
    final void showDialog() {
        if ( popupDialog == null ) {
            popupDialog = new PhotoChooserDialog( activity );
            popupDialog.setFragment( this );
        }
        popupDialog.show();
    }

    @Override
    protected int getLayoutRes() {

        return R.layout.fragment_user;
    }

    private void refreshAccount() {
        startRefreshService();
    }

    public void loadUserInfo() {
        // The current user is read again on every call, so changes made elsewhere show up on the
        // next resume; a uid of 0 is treated as a guest.
        user = App.getCurrentUser();
        if ( user.getUid() != 0 ) {
            loadImage( user.getAvatar(), avatarView );

            nameView.setText( user.getNickname() );
            // Both the VIP money field and the coin label show getVipMoney; the coin label adds a
            // 书币 suffix.
            vipMoneyView.setText( user.getVipMoney() + "" );
            bookMoneyView.setText( user.getVipMoney() + " 书币" );
            integrationView.setText( AppUtils.formatIntegration( user.getIntegration() ) );
            String account = user.getAccount();
            boolean canChangePassword = true;
            // Accounts whose name starts with OAuth hide the change-password row; a null account
            // keeps the row visible.
            if ( account != null && account.startsWith( "OAuth" ) ) {
                canChangePassword = false;
            }
            changePasswordView.setVisibility( canChangePassword ? View.VISIBLE : View.GONE );

            // 设置书籍数量  

            List< BookCase > list = DbManager.getInstance( activity ).getBookShelf( user.getUid() );
            // Shelf entries are loaded for this uid on every call, and an empty list shows 0.
            String count = AppUtils.isEmpty( list ) ? "0" : String.valueOf( list.size() );
            bookCountView.setText( count );
        } else {
            // The guest branch does not touch the change-password row or the book count, so both
            // keep whatever an earlier signed-in load set.
            avatarView.setImageResource( R.drawable.img_empty_photo );
            nameView.setText( "游客" );
            vipMoneyView.setText( "0" );
            bookMoneyView.setText( "0 书币" );
            integrationView.setText( "0" );
        }
        // VIP levels 1 and 2 map to their own icons; null or any other value, such as 3, shows
        // vip_0. This step runs for guests too.
        Integer vip = user.getUservip();
        int iconId = R.drawable.vip_0;
        if ( vip != null ) {
            if ( vip == 1 ) {
                iconId = R.drawable.vip_1;
            } else if ( vip == 2 ) {
                iconId = R.drawable.vip_2;
            } else {
                iconId = R.drawable.vip_0;
            }
        }
        vipIconView.setImageResource( iconId );
    }

    @Override
    protected void initData( Bundle savedInstanceState ) {
        // Required so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu( true );
        // The view fields must already be set by initView, or these calls throw.
        avatarView.setOnClickListener( clickListener );
        chargeView.setOnClickListener( clickListener );
        chargeRecordView.setOnClickListener( clickListener );
        levelUpView.setOnClickListener( clickListener );
        bookRecordView.setOnClickListener( clickListener );
        autoBuyView.setOnClickListener( clickListener );
        changePasswordView.setOnClickListener( clickListener );
        exitAccountView.setOnClickListener( clickListener );
        rechargeButton.setOnClickListener( clickListener );
        weixinLayout.setOnClickListener( clickListener );
    }

    public void startRefreshService() {
        // Delegates to the BookShelf instance obtained for the activity.
        BookShelf.getInstance( activity ).startRefreshService();
    }

    @Override
    protected void initView( View parent ) {
        avatarView = findView( R.id.ivavatar );
        vipIconView = findView( R.id.ivvip );
        chargeView = findView( R.id.vcharge );
        chargeRecordView = findView( R.id.vchargerecord );
        levelUpView = findView( R.id.vlevelup );
        bookRecordView = findView( R.id.vbookrecord );
        autoBuyView = findView( R.id.vautobuy );
        changePasswordView = findView( R.id.vchangepassword );
        exitAccountView = findView( R.id.vexitaccount );
        nameView = findView( R.id.tvname );
        vipMoneyView = findView( R.id.tvvipmoney );
        integrationView = findView( R.id.tvintergration );
        bookCountView = findView( R.id.tvbookcount );
        bookMoneyView = findView( R.id.shubitext123 );
        rechargeButton = findView( R.id.chongzhi11 );
        weixinLayout = findView( R.id.vweixin55662 );
    }

    @Override
    public void onHiddenChanged( boolean hidden ) {
        super.onHiddenChanged( hidden );
        Logger.debug( "User fragment is hidden" + hidden );
        // Each time the fragment becomes visible again, the refresh service is started through
        // refreshAccount.
        if ( !hidden ) {
            refreshAccount();
        }
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        // A recreated page gets the result before showDialog has run, so the dialog is made here.
        if ( popupDialog == null ) {
            popupDialog = new PhotoChooserDialog( activity );
            popupDialog.setFragment( this );
        }
        // The photo chooser handles its own request codes inside the dialog.
        popupDialog.handleActivityResult( requestCode, resultCode, data );
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        boolean result;
        int id = item.getItemId();
        // Settings is handled here and reported as consumed; other items go to the base class.
        result = true;
        if ( id == R.id.action_settings ) {
            com.bravedor.reader.util.Navigator.openSettings( activity );
        } else {
            result = super.onOptionsItemSelected( item );
        }
        return result;
    }

    @Override
    public void onCreateOptionsMenu( Menu menu, MenuInflater inflater ) {
        // Adds this fragment's items to the menu it is given; the existing items are not cleared.
        inflater.inflate( R.menu.fragment_user, menu );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here keeps the displayed values in step with App.getCurrentUser after the user
        // returns from other screens.
        loadUserInfo();
    }

    private PhotoChooserDialog popupDialog;
    private User user;
    private com.loopj.android.http.RequestHandle requestHandle;

    @Override
    public void onDestroy() {
        HttpUtils.cancel( requestHandle );
        super.onDestroy();
    }
}
