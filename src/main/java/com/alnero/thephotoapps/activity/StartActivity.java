/*
 * Lets the user pick a gallery image or take a camera photo, then starts MainActivity with it.
 * Both buttons start an activity for a result, and onActivityResult tells them apart by request
 * code. A gallery pick sends the image's file path and orientation read from the media store; a
 * camera shot sends cameraFile, the file the camera was told to write.
 */
package com.alnero.thephotoapps.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.alnero.thephotoapps.R;
import com.alnero.thephotoapps.utils.Constants;

import java.io.File;

/**
 * The launcher: takes a photo from the gallery or the camera and opens the editor with it.
 */
public class StartActivity extends Activity {

    private static final int PICK_IMAGE = 1;
    private static final int TAKE_PHOTO = 2;

    /**
     * The camera writes here and the editor receives this same File, so every shot goes to one
     * fixed path.
     */
    private final File cameraFile = new File(Constants.TEMP_FOLDER, "camera.jpg");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
    }

    public void onGalleryClicked(View view) {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
    }

    public void onCameraClicked(View view) {
        // The folder has to exist before the camera app can write into it.
        cameraFile.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or shot starts nothing.
        if (resultCode != RESULT_OK)
            return;

        Intent intent = new Intent(this, MainActivity.class);
        if (requestCode == PICK_IMAGE) {
            String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION};
            Cursor cursor = getContentResolver().query(data.getData(), projection, null, null, null);
            cursor.moveToFirst();
            intent.putExtra("picture_path", cursor.getString(0));
            intent.putExtra("orientation", cursor.getInt(1));
            cursor.close();
        } else {
            intent.putExtra("picture_file", cameraFile);
        }
        startActivity(intent);
    }
}
