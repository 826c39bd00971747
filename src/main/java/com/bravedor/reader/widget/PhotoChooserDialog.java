/*
 * Bottom-anchored dialog that picks an image from the gallery or takes a photo, then asks for a
 * square crop. Each action dismisses the dialog and starts an activity through the Fragment set
 * with setFragment, or through the Activity when none is set. That owner must pass its result back
 * to handleActivityResult. Request codes 11 (gallery) and 12 (camera) both lead to cropImage,
 * which starts request 13. The camera writes to a fixed file name in the public Pictures
 * directory, and handling request 12 reads that same name back.
 */
package com.bravedor.reader.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.bravedor.reader.R;
import com.bravedor.reader.util.Logger;

import java.io.File;

/**
 * 拍照或从相册选择的对话框
 */
public class PhotoChooserDialog extends Dialog {

    /**
     * Order of ids matches itemViews; these are the ids PhotoChooserClickListener switches on.
     */
    private static final int[] buttonIds =
            new int[] { R.id.vitem1, R.id.vitem2, R.id.vcancel };
    /**
     * Field initializers run before the constructor body, so the listener exists when initViews
     * assigns it.
     */
    private View.OnClickListener clickListener =
            new PhotoChooserClickListener(this);
    private Fragment fragment;
    private View[] itemViews;
    /**
     * Package-private so the click listener can show its toast with this Activity.
     */
    Activity activity;

    public PhotoChooserDialog(Activity activity) {
        super(activity, R.style.DialogNoTitle_NullBackground);
        this.activity = activity;
        initViews();
    }

    /**
     * Creates the Pictures directory if needed and returns a path in it.
     */
    private File getPhotoFile(String fileName) {
        // 指定文件保存路径为SD卡图片目录
        File imagesDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        imagesDir.mkdirs();

        return new File(imagesDir, fileName);
    }

    private void initViews() {
        setTitle(null);

        View view =
                LayoutInflater.from(activity)
                        .inflate(R.layout.dialog_photo_chooser, null);

        itemViews = new View[buttonIds.length];

        for (int i = 0, N = buttonIds.length; i < N; i++) {

            // Each id must exist in the inflated layout, or setOnClickListener below is called on
            // null.
            itemViews[i] = view.findViewById(buttonIds[i]);
            itemViews[i].setOnClickListener(clickListener);
        }

        setContentView(view);

        // Full screen width, height of the content.
        getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        // Anchors the window at the bottom with a slide-up animation and a 0.4 dim behind it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.DialogAnimation_SlideUp;
        params.dimAmount = 0.4f;
    }

    /**
     * Starting from the fragment sends the result to that fragment's onActivityResult instead of
     * the activity's.
     */
    private void startActivityForRequest(Intent intent, int requestCode) {
        if (fragment != null)
            fragment.startActivityForResult(intent, requestCode);
        else
            activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 从相册中选择图片
     */
    final void pickFromGallery() {
        dismiss();
        Intent photoPickerIntent = new Intent();
        photoPickerIntent.setType("image/*");
        photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForRequest(photoPickerIntent, 11);
    }

    /**
     * 拍照
     */
    final void takePhoto() {
        dismiss();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定调用相机拍照后照片的储存路径
        File file = getPhotoFile("user-photo.jpg");
        Uri uri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForRequest(intent, 12);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Bitmap bitmap = null;
            switch (requestCode) {
            // 相册选择
            case 11:
                // The gallery result carries the chosen image as the intent's data Uri.
                Uri photoUri = data.getData();
                cropImage(photoUri);
                break;
            // 拍照
            case 12:
                File file = getPhotoFile("user-photo.jpg");
                Uri uri = Uri.fromFile(file);
                cropImage(uri);
                break;
            // 裁剪
            case 13:
                // With return-data set, the crop result comes back as a bitmap in the "data"
                // extra.
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        bitmap = extras.getParcelable("data");
                    }
                }
                break;
            default:
                break;
            }
        }
    }

    public void cropImage(Uri uri) {
        try {
            // One pixel size is used for both outputs, matching the 1:1 aspect ratio.
            int size = activity.getResources()
                    .getDimensionPixelSize(R.dimen.crop_image_width);
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", size);
            intent.putExtra("outputY", size);
            intent.putExtra("return-data", true);
            startActivityForRequest(intent, 13);
        }
        catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    /**
     * Must be set before an action is chosen for the result to reach the fragment.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void show() {
        super.show();
    }

}
