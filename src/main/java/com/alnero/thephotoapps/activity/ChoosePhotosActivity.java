/*
 * Lets the user pick photos from the device's image store and returns their file paths to the
 * caller. onCreate reads every image's path and id, ordered by id, into parallel arrays and hands
 * them to a PhotosAdapter. The adapter flips entries of the shared selected array and calls back
 * onImageSelected or onImageDeselected, which keep the counter label in step. onDoneClicked reads
 * that same array back, joins the chosen paths and finishes with RESULT_OK, while back finishes
 * with RESULT_CANCELED. App events are activated in onResume and deactivated in onPause.
 */
package com.alnero.thephotoapps.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBarActivity;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.appevents.AppEventsLogger;
import com.alnero.thephotoapps.R;
import com.alnero.thephotoapps.adapter.PhotosAdapter;
import com.alnero.thephotoapps.utils.GalleryImageListener;

public class ChoosePhotosActivity extends ActionBarActivity implements GalleryImageListener {

    @Bind(R.id.gv_photos)
    GridView gvPhotos;
    @Bind(R.id.txt_selected_images)
    TextView txtSelectedImages;
    private PhotosAdapter photosAdapter;
    /**
     * Running total shown in the label, changed only by the two listener callbacks.
     */
    private int selectedCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_photos);
        ButterKnife.bind(this);

        String[] projection = {MediaStore.Images.Media.DATA ,MediaStore.Images.Media._ID};
        Cursor mediaCursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null,
                null, MediaStore.Images.Media._ID);

        int idColumnIndex = mediaCursor.getColumnIndex(MediaStore.Images.Media._ID);

        int countPhotos = mediaCursor.getCount();
        String photoUrls[] = new String[countPhotos];
        // Java starts every entry false, so nothing is selected when the grid first appears.
        boolean selected[] = new boolean[countPhotos];
        int imagesIDs[] = new int[countPhotos];

        // Index i in all three arrays describes the same cursor row, and the adapter and
        // onDoneClicked rely on that index.
        for (int i = 0; i < countPhotos; i++) {
            mediaCursor.moveToPosition(i);

            imagesIDs[i] = mediaCursor.getInt(idColumnIndex);
            int dataColumnIndex = mediaCursor.getColumnIndex(MediaStore.Images.Media.DATA);
            photoUrls[i] = mediaCursor.getString(dataColumnIndex);
        }

        txtSelectedImages.setText(getString(R.string.images_selected, "" + selectedCount));

        photosAdapter = new PhotosAdapter(this);
        photosAdapter.setGalleryImageListener(this);
        photosAdapter.setPhotoUrls(photoUrls);
        photosAdapter.setSelected(selected);
        photosAdapter.setIds(imagesIDs);
        gvPhotos.setAdapter(photosAdapter);

        // The cursor is closed only after every row has been copied out, because the arrays
        // outlive it.
        mediaCursor.close();
    }

    @Override
    public void onBackPressed() {
        // The cancel result is set before the default back handling finishes the activity, so the
        // caller receives it.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @OnClick(R.id.txt_button_done)
    public void onDoneClicked() {
        boolean selected[] = photosAdapter.getSelected();
        String photoUrls[] = photosAdapter.getPhotoUrls();
        int count = selected.length;
        String selectedImages = "";
        // This local shadows the field and recounts from the array, so the check below does not
        // depend on the callbacks' tally.
        int selectedCount = 0;
        for (int i = 0; i < count; i++) {
            if (selected[i]) {
                // Each path is followed by a bar, for example paths a and b give "a|b|" with a
                // trailing separator.
                selectedImages = selectedImages + photoUrls[i] + "|";
                selectedCount += 1;
            }
        }

        // Between two and five photos are accepted inclusive; any other count, including zero, only
        // shows a message and keeps the screen open.
        if (selectedCount >= 2 && selectedCount <= 5) {
            Intent data = new Intent();
            // The caller reads the joined paths under the key "urls".
            data.putExtra("urls", selectedImages);

            setResult(RESULT_OK, data);
            finish();

        } else {
            Toast.makeText(ChoosePhotosActivity.this, R.string.message_incorrect_photos_count, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onImageSelected() {
        selectedCount = selectedCount + 1;
        txtSelectedImages.setText(getString(R.string.images_selected, "" + selectedCount));
    }

    @Override
    public void onImageDeselected() {
        selectedCount = selectedCount - 1;
        txtSelectedImages.setText(getString(R.string.images_selected, "" + selectedCount));
    }

    @Override
    public void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }
}
