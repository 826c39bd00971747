/*
 * Builds the book-type picker from a BookTypeResponse. When a parsed response reports success,
 * onParsed appends these views to the activity's container, in order: a heading, rows of four
 * buttons for the categories, a second heading, and the same four-button grid for the labels. Each
 * visible button gets an "id,title" tag and the activity's shared click listener, so taps are
 * handled outside this class. The handler reads the activity's layoutInflater, container and
 * clickListener, so those must be set before the request runs. The other callbacks only pass
 * through to JsonHandler.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.model.Category;
import com.bravedor.reader.model.Labels;
import com.bravedor.reader.response.BookTypeResponse;

import java.util.ArrayList;

import org.apache.http.Header;

class BookTypeCallback extends JsonHandler<BookTypeResponse> {
    /**
     * The owning activity; its inflater, container and click listener are used on every successful
     * parse.
     */
    final BookTypeActivity activity;
    /**
     * onError, onStart, onFinish, onFailure and onFailureBytes add no behaviour of their own and
     * only delegate to JsonHandler.
     */
    @Override
    public void onError( BookTypeResponse response ) {
        super.onError( response );
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    /**
     * Passes context and the response class straight to JsonHandler and keeps the activity for
     * building views later.
     */
    BookTypeCallback( BookTypeActivity bookTypeActivity, Context context, Class<BookTypeResponse>
        cls ) {
        super( context, cls );
        this.activity = bookTypeActivity;
    }

    @Override
    public void onFailure( int statusCode, Header[] headers, String responseString, Throwable error ) {
        super.onFailure( statusCode, headers, responseString, error );
    }

    @Override
    public void onFailureBytes( int statusCode, Header[] headers, byte[] responseBytes, Throwable error ) {
        super.onFailureBytes( statusCode, headers, responseBytes, error );
    }

    @Override
    public void onParsed( int statusCode, Header[] headers, String responseString, BookTypeResponse bookTypeResponse
    ) {
        super.onParsed( statusCode, headers, responseString, bookTypeResponse );
        // A null response or a false result adds nothing, not even the headings. The container is
        // never cleared here, so each successful parse appends another full set of headings and
        // rows.
        if ( bookTypeResponse != null && bookTypeResponse.getResult() ) {
            LinearLayout rowLayout;
            Button secondButton;
            Button thirdButton;
            Button fourthButton;
            // The heading is inflated with a null parent, so the root's layout attributes in the
            // XML are not applied and addView supplies default layout params.
            View categoryHeader = this.activity.layoutInflater.inflate
                ( R.layout.booktype_item2, null );
            ( (TextView) categoryHeader.findViewById( R.id.booktype_item_text11) ).setText( "类别" );
            this.activity.container.addView( categoryHeader );
            // getData() and getCategory() are used without null checks, so a successful response
            // must carry both.
            ArrayList<Category> category = bookTypeResponse.getData().getCategory();
            int len = category.size();
            // The row count is the ceiling of len / 4. For 10 categories, 10 / 4.0 = 2.5 rounds up
            // to 3 rows; in the last row only slots 0 and 1 (indices 8 and 9) are filled, because
            // indices 10 and 11 fall past the end. An empty list gives 0 rows, so only the heading
            // is shown.
            int categoryRows = (int) Math.ceil( ( ( double) len ) / 4.0d );
            for ( int row = 0; row < categoryRows; row++ ) {
                // Each row is a fresh inflate of the four-button layout, so no views are shared
                // between rows.
                rowLayout = ( (LinearLayout) this.activity.layoutInflater.inflate
                    ( R.layout.booktype_item, null ) );
                Button firstButton = (Button) rowLayout.findViewById( R.id.booktype_item_bt1);
                secondButton = (Button) rowLayout.findViewById( R.id.booktype_item_bt2);
                thirdButton = (Button) rowLayout.findViewById( R.id.booktype_item_bt3);
                fourthButton = (Button) rowLayout.findViewById( R.id.booktype_item_bt4);
                // Slot k of a row maps to index row * 4 + k. Unused slots are set to View.INVISIBLE
                // rather than GONE so they keep their width and columns stay aligned.
                if ( row * 4 + 0 < len ) {
                    firstButton.setVisibility( View.VISIBLE );
                    firstButton.setText( category.get( ( row * 4 ) + 0 ).getTitle( ) );
                    // The tag is the id, a comma and the title. BookTypeClickListener splits it on
                    // the comma, taking the id from part 0 and the title from part 1.
                    firstButton.setTag( category.get( ( row * 4 ) + 0 ).getId( ) + "," +
                            category.get( ( row * 4 ) + 0 ).getTitle( ) + "" );
                    firstButton.setOnClickListener( this.activity.clickListener );
                } else {
                    firstButton.setVisibility( View.INVISIBLE );
                }
                if ( ( row * 4 ) + 1 < len ) {
                    secondButton.setVisibility( View.VISIBLE );
                    secondButton.setText( category.get( ( row * 4 ) + 1 ).getTitle( ) );
                    secondButton.setTag( (category.get
                        ( ( row * 4 ) + 1 )).getId() + "," + category.get( ( row * 4 ) + 1 ).getTitle( ) + "" );
                    secondButton.setOnClickListener( this.activity.clickListener );
                } else  {
                    secondButton.setVisibility( View.INVISIBLE );
                }
                if ( ( row * 4 ) + 2 < len ) {
                    thirdButton.setVisibility( View.VISIBLE );
                    thirdButton.setText( category.get( ( row * 4 ) + 2 ).getTitle( ) );
                    thirdButton.setTag( category.get( ( row * 4 ) + 2 ).getId( ) + "," +
                            category.get( ( row * 4 ) + 2 ).getTitle( ) + "" );
                    thirdButton.setOnClickListener( this.activity.clickListener );
                } else {
                    thirdButton.setVisibility( View.INVISIBLE );
                }
                if ( ( row * 4 ) + 3 < len ) {
                    fourthButton.setVisibility( View.VISIBLE );
                    fourthButton.setText( category.get( ( row * 4 ) + 3 ).getTitle( ) );
                    fourthButton.setTag( category.get( ( row * 4 ) + 3).getId( ) + "," +
                            category.get( ( row * 4 ) + 3).getTitle( ) + "" );
                    fourthButton.setOnClickListener( this.activity.clickListener );
                } else {
                    fourthButton.setVisibility( View.INVISIBLE );
                }

                // Rows are added in index order after the heading, so the grid reads left to
                // right, then top to bottom.
                this.activity.container.addView( rowLayout );
            }
            // The label section repeats the category layout with its own heading text and sits
            // below all category rows.
            View labelHeader = this.activity.layoutInflater.inflate( R
                .layout.booktype_item2, null );
            ( (TextView) labelHeader.findViewById( R.id.booktype_item_text11) ).setText( "风格" );
            this.activity.container.addView( labelHeader );
            ArrayList<Labels> labels =
                    bookTypeResponse.getData().getLabels( );
            // len is reused for the label count, since the category count is no longer needed.
            len = labels.size( );
            // Same rounding as for categories: 5 labels give ceil(1.25) = 2 rows, and the second
            // row has only its first slot visible.
            int labelRows = (int) Math.ceil( ( ( double) len ) / 4.0d );
            for ( int row = 0; row < labelRows ; row++ ) {
                rowLayout = (LinearLayout) this.activity.layoutInflater.inflate( R
                    .layout.booktype_item, null );
                Button firstButton = (Button) rowLayout.findViewById( R.id.booktype_item_bt1);
                secondButton = (Button) rowLayout.findViewById( R.id.booktype_item_bt2);
                thirdButton = (Button) rowLayout.findViewById( R.id.booktype_item_bt3);
                fourthButton = (Button) rowLayout.findViewById( R.id.booktype_item_bt4);
                if ( (row * 4) + 0 < len ) {
                    firstButton.setVisibility( View.VISIBLE );
                    firstButton.setText( labels.get( ( row * 4 ) + 0 ).getTitle( ) );
                    // Label tags use the same id,title format, so one click listener can serve
                    // both sections.
                    firstButton.setTag( labels.get( ( row * 4 ) + 0 ).getId( ) + "," +
                            labels.get( ( row * 4 ) + 0 ).getTitle( ) + "" );
                    firstButton.setOnClickListener( this.activity.clickListener );
                } else {
                    firstButton.setVisibility( View.INVISIBLE );
                }
                if ( ( row * 4 ) + 1 < len ) {
                    secondButton.setVisibility( View.VISIBLE );
                    secondButton.setText( labels.get( ( row * 4 ) + 1 ).getTitle( ) );
                    secondButton.setTag( labels.get( ( row * 4 ) + 1 ).getId( ) + "," +
                            labels.get( ( row * 4 ) + 1 ).getTitle( ) + "" );
                    secondButton.setOnClickListener( this.activity.clickListener );
                } else {
                    secondButton.setVisibility( View.INVISIBLE );
                }
                if ( ( row * 4 ) + 2 < len ) {
                    thirdButton.setVisibility( View.VISIBLE );
                    thirdButton.setText( labels.get( ( row * 4 ) + 2 ).getTitle( ) );
                    thirdButton.setTag( labels.get( ( row * 4 ) + 2 ).getId( ) + "," +
                            labels.get( ( row * 4 ) + 2 ).getTitle( ) + "" );
                    thirdButton.setOnClickListener( this.activity.clickListener );
                } else  {
                    thirdButton.setVisibility( View.INVISIBLE );
                }
                if ( ( row * 4 ) + 3 < len ) {
                    fourthButton.setVisibility( View.VISIBLE );
                    fourthButton.setText( labels.get( ( row * 4 ) + 3 ).getTitle( ) );
                    fourthButton.setTag( labels.get( ( row * 4 ) + 3 ).getId( ) + "," +
                            labels.get( ( row * 4 ) + 3 ).getTitle( ) + "" );
                    fourthButton.setOnClickListener( this.activity.clickListener );
                } else  {
                    fourthButton.setVisibility( View.INVISIBLE );
                }
                this.activity.container.addView( rowLayout );
            }
        }
    }
}
