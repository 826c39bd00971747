package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.model.BookType;
import com.bravedor.reader.model.Category;
import com.bravedor.reader.model.Labels;
import com.bravedor.reader.response.BookTypeResponse;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * This builds the type page: a "类别" header with rows of four category buttons, then a "风格" header
 * with rows of four label buttons.
 */
class BookTypeCallback extends JsonHandler<BookTypeResponse> {
    final BookTypeActivity activity;
    @Override
    public void onError( BookTypeResponse bookTypeResponse ) {
        super.onError( bookTypeResponse );
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    BookTypeCallback( BookTypeActivity bookTypeActivity, Context context, Class<BookTypeResponse>
        cls ) {
        super( context, cls );
        this.activity = bookTypeActivity;
    }

    @Override
    public void onFailure( int i, Header[] headerArr, String str, Throwable th ) {
        super.onFailure( i, headerArr, str, th );
    }

    @Override
    public void onFailureBytes( int i, Header[] headerArr, byte[] bArr, Throwable th ) {
        super.onFailureBytes( i, headerArr, bArr, th );
    }

    @Override
    public void onParsed( int i, Header[] headerArr, String str, BookTypeResponse bookTypeResponse
    ) {
        super.onParsed( i, headerArr, str, bookTypeResponse );
        // A null or failed response adds nothing. Each successful call appends new sections, and
        // nothing here removes earlier views.
        if ( bookTypeResponse != null && bookTypeResponse.getResult() ) {
            LinearLayout linearLayout;
            LinearLayout linearLayout2;
            Button button;
            Button button2;
            Button button3;
            View inflate = this.activity.layoutInflater.inflate
                ( R.layout.booktype_item2, null );
            ( (TextView) inflate.findViewById( R.id.booktype_item_text11) ).setText( "类别" );
            this.activity.container.addView( inflate );
            ArrayList<Category> category = ( (BookType) bookTypeResponse.getData()).getCategory();
            int len = category.size();
            // The row count is ceil(len / 4). For example, 10 categories give 3 rows, and the last
            // row shows 2 buttons. An empty list gives no rows, only the header.
            int ceil = (int) Math.ceil( ( ( double) len ) / 4.0d );
            for ( int i2 = 0; i2 < ceil; i2++ ) {
                linearLayout = ( (LinearLayout) this.activity.layoutInflater.inflate
                    ( R.layout.booktype_item, null ) );
                linearLayout2 = linearLayout;
                Button firstButton = (Button) linearLayout2.findViewById( R.id.booktype_item_bt1);
                button = (Button) linearLayout2.findViewById( R.id.booktype_item_bt2);
                button2 = (Button) linearLayout2.findViewById( R.id.booktype_item_bt3);
                button3 = (Button) linearLayout2.findViewById( R.id.booktype_item_bt4);
                // Slot k of row i2 maps to index i2 * 4 + k. Unused slots are set to 4
                // (View.INVISIBLE) rather than GONE so they keep their width and columns stay
                // aligned. 0 is View.VISIBLE.
                if ( i2 * 4 + 0 < len ) {
                    firstButton.setVisibility( 0 );
                    firstButton.setText( category.get( ( i2 * 4 ) + 0 ).getTitle( ) );
                    // The tag format "id,title" is what BookTypeClickListener splits on the comma
                    // to get the id and title.
                    firstButton.setTag( category.get( ( i2 * 4 ) + 0 ).getId( ) + "," +
                            category.get( ( i2 * 4 ) + 0 ).getTitle( ) + "" );
                    firstButton.setOnClickListener( this.activity.clickListener );
                } else {
                    firstButton.setVisibility( 4 );
                }
                if ( ( i2 * 4 ) + 1 < len ) {
                    button.setVisibility( 0 );
                    button.setText( category.get( ( i2 * 4 ) + 1 ).getTitle( ) );
                    button.setTag( (category.get
                        ( ( i2 * 4 ) + 1 )).getId() + "," + category.get( ( i2 * 4 ) + 1 ).getTitle( ) + "" );
                    button.setOnClickListener( this.activity.clickListener );
                } else  {
                    button.setVisibility(4);
                }
                if ( ( i2 * 4 ) + 2 < len ) {
                    button2.setVisibility( 0 );
                    button2.setText( category.get( ( i2 * 4 ) + 2 ).getTitle( ) );
                    button2.setTag( category.get( ( i2 * 4 ) + 2 ).getId( ) + "," +
                            category.get( ( i2 * 4 ) + 2 ).getTitle( ) + "" );
                    button2.setOnClickListener( this.activity.clickListener );
                } else {
                    button2.setVisibility( 4 );
                }
                if ( ( i2 * 4 ) + 3 < len ) {
                    button3.setVisibility(0);
                    button3.setText( category.get( ( i2 * 4 ) + 3 ).getTitle( ) );
                    button3.setTag( category.get( ( i2 * 4 ) + 3).getId( ) + "," +
                            category.get( ( i2 * 4 ) + 3).getTitle( ) + "" );
                    button3.setOnClickListener( this.activity.clickListener );
                } else {
                    button3.setVisibility( 4 );
                }

                // Rows are added to the container in order beneath the header added above.
                this.activity.container.addView( linearLayout );
            }
            // The labels section repeats the same header and four-per-row layout as the
            // categories.
            View inflate2 = this.activity.layoutInflater.inflate( R
                .layout.booktype_item2, null );
            ( (TextView) inflate2.findViewById( R.id.booktype_item_text11) ).setText( "风格" );
            this.activity.container.addView( inflate2 );
            ArrayList<Labels> labels = (
                    (BookType) bookTypeResponse.getData()).getLabels( );
            // len is reused and now holds the label count.
            len = labels.size( );
            // For example, 5 labels give 2 rows, and the second row shows only its first button.
            int nPage = (int) Math.ceil( ( ( double) len ) / 4.0d );
            for ( int i3 = 0; i3 < nPage ; i3++ ) {
                linearLayout = (LinearLayout) this.activity.layoutInflater.inflate( R
                    .layout.booktype_item, null );
                linearLayout2 = linearLayout;
                Button firstButton = (Button) linearLayout2.findViewById( R.id.booktype_item_bt1);
                button = (Button) linearLayout2.findViewById( R.id.booktype_item_bt2);
                button2 = (Button) linearLayout2.findViewById( R.id.booktype_item_bt3);
                button3 = (Button) linearLayout2.findViewById( R.id.booktype_item_bt4);
                // Slot indexing and INVISIBLE padding work the same way as in the category rows.
                if ( (i3 * 4) + 0 < len ) {
                    firstButton.setVisibility( 0 );
                    firstButton.setText( labels.get( ( i3 * 4 ) + 0 ).getTitle( ) );
                    firstButton.setTag( labels.get( ( i3 * 4 ) + 0 ).getId( ) + "," +
                            labels.get( ( i3 * 4 ) + 0 ).getTitle( ) + "" );
                    firstButton.setOnClickListener( this.activity.clickListener );
                } else {
                    firstButton.setVisibility( 4 );
                }
                if ( ( i3 * 4 ) + 1 < len ) {
                    button.setVisibility( 0 );
                    button.setText( labels.get( ( i3 * 4 ) + 1 ).getTitle( ) );
                    button.setTag( labels.get( ( i3 * 4 ) + 1 ).getId( ) + "," +
                            labels.get( ( i3 * 4 ) + 1 ).getTitle( ) + "" );
                    button.setOnClickListener( this.activity.clickListener );
                } else {
                    button.setVisibility( 4 );
                }
                if ( ( i3 * 4 ) + 2 < len ) {
                    button2.setVisibility( 0 );
                    button2.setText( labels.get( ( i3 * 4 ) + 2 ).getTitle( ) );
                    button2.setTag( labels.get( ( i3 * 4 ) + 2 ).getId( ) + "," +
                            labels.get( ( i3 * 4 ) + 2 ).getTitle( ) + "" );
                    button2.setOnClickListener( this.activity.clickListener );
                } else  {
                    button2.setVisibility(4);
                }
                if ( ( i3 * 4 ) + 3 < len ) {
                    button3.setVisibility( 0 );
                    button3.setText( labels.get( ( i3 * 4 ) + 3 ).getTitle( ) );
                    button3.setTag( labels.get( ( i3 * 4 ) + 3 ).getId( ) + "," +
                            labels.get( ( i3 * 4 ) + 3 ).getTitle( ) + "" );
                    button3.setOnClickListener( this.activity.clickListener );
                } else  {
                    button3.setVisibility( 4 );
                }
                this.activity.container.addView( linearLayout );
            }
        }
    }
}
