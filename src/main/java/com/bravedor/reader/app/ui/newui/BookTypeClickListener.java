/*
 * Opens BookLibraryActivity1 for a tapped type button. It reads the button's tag in "id,title"
 * form and passes part 0 as the "id" extra and part 1 as the "title" extra. The tag must be a
 * String containing a comma; otherwise the cast or the index throws.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Intent;
import android.view.View;

class BookTypeClickListener implements View.OnClickListener {
    final BookTypeActivity activity;

    BookTypeClickListener( BookTypeActivity bookTypeActivity ) {
        this.activity = bookTypeActivity;
    }

    @Override
    public void onClick( View view ) {
        Intent intent = new Intent( this.activity, BookLibraryActivity1.class );
        intent.putExtra( "title", ( (String) view.getTag
            () ).split( "," )[1] );
        intent.putExtra( "id", ( (String) view.getTag() ).split( "," )[0] );
        this.activity.startActivity( intent );
    }
}
