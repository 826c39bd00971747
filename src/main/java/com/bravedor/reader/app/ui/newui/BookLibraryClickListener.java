package com.bravedor.reader.app.ui.newui;

import android.content.Intent;
import android.view.View;

class BookLibraryClickListener implements View.OnClickListener {

    final MainActivity2 activity;

    BookLibraryClickListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Starts the activity from the static activityContext, not from the activity field.
        Intent bookLibraryIntent = new Intent(MainActivity2.activityContext, BookLibraryActivity.class);
        MainActivity2.activityContext.startActivity(bookLibraryIntent);
    }
}
