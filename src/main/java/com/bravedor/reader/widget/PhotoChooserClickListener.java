/*
 * Routes clicks on the photo chooser's buttons by view id. These are gallery pick, camera capture,
 * or dismiss. Capture runs only when external storage is present, and a toast is shown otherwise.
 * Other ids are ignored.
 */
package com.bravedor.reader.widget;

import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.util.AppUtils;

class PhotoChooserClickListener implements View.OnClickListener {

    final PhotoChooserDialog dialog;

    PhotoChooserClickListener(PhotoChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.vitem1:
            dialog.pickFromGallery();
            break;
        case R.id.vitem2:
            if (AppUtils.hasExternalStorage())
                dialog.takePhoto();
            else
                AppUtils.showToast(dialog.activity,
                        R.string.no_external_storage_space);
            break;
        case R.id.vcancel:
            dialog.dismiss();
            break;
        }
    }
}
