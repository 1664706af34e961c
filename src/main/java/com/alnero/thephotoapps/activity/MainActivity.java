/*
 * Edits one photo on a single screen: the picture is loaded into a zoomable foreground image, and
 * the user can swap the background behind it (blur, stacked blur, tiles, gradients), mask or
 * mirror the foreground, add a frame and a text box, or replace it with a multi-photo collage.
 * Option buttons set currentOption and show one of three controls. Clicks from the shared
 * horizontal list and releases of the slider are then dispatched on currentOption. rawBitmap keeps
 * the loaded picture that the shape and mirror effects start from. Save and share capture the
 * composed square view as a JPEG.
 */
package com.alnero.thephotoapps.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.appevents.AppEventsLogger;
import com.mopub.mobileads.MoPubView;
import com.alnero.thephotoapps.PhotoApplication;
import com.alnero.thephotoapps.R;
import com.alnero.thephotoapps.adapter.BackgroundTilesAdapter;
import com.alnero.thephotoapps.utils.Constants;
import com.alnero.thephotoapps.utils.FileReader;
import com.alnero.thephotoapps.utils.MopubHelper;
import com.alnero.thephotoapps.utils.Utils;
import com.alnero.thephotoapps.widget.CustomRelativeLayout;
import com.alnero.thephotoapps.widget.DoubleTapListener;
import com.alnero.thephotoapps.widget.ItemClickListener;
import com.alnero.thephotoapps.widget.SquareLinearLayout;
import com.alnero.thephotoapps.widget.SquareRelativeLayout;
import com.alnero.thephotoapps.widget.TouchImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.mobindustry.emojilib.EmojiPanel;

/**
 * Acts as the click listener for every icon adapter and as the blur slider's listener, so both
 * kinds of input arrive here and are routed by currentOption.
 */
public class MainActivity extends ActionBarActivity implements ItemClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Request code passed to the photo chooser. onActivityResult acts only on a result carrying
     * this code.
     */
    private static final int PICK_IMAGE_MULTIPLE = 10001;

    @Bind(R.id.rel_photo)
    SquareRelativeLayout relPhoto;
    @Bind(R.id.img_background)
    ImageView imgBackground;
    @Bind(R.id.img_foreground)
    TouchImageView imgForeground;
    @Bind(R.id.rel_collage)
    RelativeLayout relCollage;
    @Bind(R.id.lin_edit_options)
    LinearLayout linEditOptions;
    @Bind(R.id.rel_blur)
    RelativeLayout relBlur;
    @Bind(R.id.rv_backgrounds)
    RecyclerView rvBackgrounds;
    @Bind(R.id.img_edit)
    ImageView imgOptionEdit;
    @Bind(R.id.img_blur)
    ImageView imgOptionBlur;
    @Bind(R.id.img_blur_number)
    ImageView imgOptionBlurNumber;
    @Bind(R.id.img_tiles)
    ImageView imgOptionTiles;
    @Bind(R.id.img_gradients)
    ImageView imgOptionGradients;
    @Bind(R.id.img_shape_blur)
    ImageView imgOptionShapeBlur;
    @Bind(R.id.img_collage)
    ImageView imgOptionCollage;
    @Bind(R.id.img_mirror)
    ImageView imgOptionMirror;
    @Bind(R.id.img_save)
    ImageView imgOptionDownload;
    @Bind(R.id.img_share)
    ImageView imgOptionShare;
    @Bind(R.id.img_frame)
    ImageView imgFrames;
    @Bind(R.id.sb_blur)
    SeekBar sbBlur;
    @Bind(R.id.rel_text)
    CustomRelativeLayout relText;
    @Bind(R.id.rel_options)
    RelativeLayout relOptions;

    @Bind(R.id.rel_root)
    RelativeLayout relRoot;

    @Bind(R.id.frame_emojis)
    FrameLayout frameEmojis;
    @Bind(R.id.txt_emojicon)
    TextView txtEmojicon;

    /**
     * Text-entry panel hosted in frameEmojis. Its send callback copies the styled text into
     * txtEmojicon, which in turn shows or hides the text box.
     */
    private EmojiPanel emojiPanel;

    /**
     * Radius-15 blur of rawBitmap, made once in init. Its only use is as the fallback background
     * when the stacked blur throws.
     */
    private Bitmap blurBitmap;
    /**
     * Picture as loaded and scaled. It stays null until loading succeeds, which for a URL source
     * means until the download callback runs.
     */
    private Bitmap rawBitmap;

    /**
     * Each adapter lists the icons for one option and is swapped into rvBackgrounds by that
     * option's show method. These five are built once; collagesAdapter is rebuilt for each chooser
     * result because its icons depend on the photo count.
     */
    private BackgroundTilesAdapter tilesAdapter;
    private BackgroundTilesAdapter gradientsAdapter;
    private BackgroundTilesAdapter blurShapesAdapter;
    private BackgroundTilesAdapter mirrorEffectsAdapter;
    private BackgroundTilesAdapter collagesAdapter;
    private BackgroundTilesAdapter framesAdapter;


    /**
     * File paths returned by the chooser, one per collage cell in order. Null until the first
     * result, which keeps the collage branch of onItemClicked inactive.
     */
    private String[] collageImages;

    /**
     * Selects which branch onItemClicked and onStopTrackingTouch take. It is set by each show
     * method and by showCollage.
     */
    private int currentOption;
    /**
     * Last slider position. The blur uses it directly when its panel opens (plus 5 after a slider
     * release), and the stacked blur turns it into a layer count.
     */
    private int currentRadius;

    private MoPubView moPubView;

    /**
     * Cycles through 0, 1 and 2 to pick the text box padding of 1, 10 or 20 dp. Starting at 1
     * means the first size tap moves to 2, the largest.
     */
    private int textBGSize = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView, since every view is looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent == null)
            finish();

        // enableOptions writes to bound fields, so it can only run after bind.
        enableOptions();

        String picturePath = intent.getStringExtra("picture_path");
        int orientation = intent.getIntExtra("orientation", 0);
        File pictureFile = (File) intent.getExtras().get("picture_file");

        String pictureUrl = intent.getStringExtra("picture_url");

        currentOption = Constants.OPTION_EDIT;
        // Radius 10 is both the slider's starting position and the radius init uses for the first
        // background blur.
        currentRadius = 10;

        // Only onStopTrackingTouch acts on the slider, so setting the progress here does not
        // trigger a blur.
        sbBlur.setOnSeekBarChangeListener(this);
        sbBlur.setProgress(currentRadius);

        tilesAdapter = new BackgroundTilesAdapter(this, Constants.TILES);
        gradientsAdapter = new BackgroundTilesAdapter(this, Constants.GRADIENTS);
        blurShapesAdapter = new BackgroundTilesAdapter(this, Constants.SHAPES_BLUR);
        mirrorEffectsAdapter = new BackgroundTilesAdapter(this, Constants.MIRROR_ICONS);
        framesAdapter = new BackgroundTilesAdapter(this, Constants.FRAMES_ICONS);

        tilesAdapter.setItemClickListener(this);
        gradientsAdapter.setItemClickListener(this);
        blurShapesAdapter.setItemClickListener(this);
        mirrorEffectsAdapter.setItemClickListener(this);
        framesAdapter.setItemClickListener(this);

        // Exactly one picture source is used, in this order of priority: path, file, then URL. The
        // URL path decodes asynchronously, so until the download finishes rawBitmap is null and
        // the effect handlers do nothing.
        if (picturePath != null) {
            // For a path, the orientation extra supplies the rotation applied while decoding; the
            // file and URL branches do not read it.
            rawBitmap = decodePicture(picturePath, 1024, orientation);
            init();
        }
        else if (pictureFile != null) {
            try {
                ContentResolver cr = getContentResolver();
                // The full bitmap is read through the content resolver and rescaled so its shorter
                // side is 1024. The utility then corrects the rotation using the file's path.
                rawBitmap = decodePicture(MediaStore.Images.Media.getBitmap(cr, Uri.fromFile(pictureFile)), 1024);
                rawBitmap = Utils.imageOreintationValidator(rawBitmap, pictureFile.getAbsolutePath());
                init();
            } catch (IOException e) {
                e.printStackTrace();
                finish();
            }
        }
        else if (pictureUrl != null) {
            // The download is stored under the name image.jpg. Its callback rescales and runs init
            // the same way as the file branch, but without the orientation step.
            FileReader.AyncDownloadImage asyncTaskImage = new FileReader.AyncDownloadImage("image.jpg", new FileReader.AsyncTaskCallback() {
                @Override
                public void onPostExecute(File result) {
                    try {
                        ContentResolver cr = getContentResolver();
                        rawBitmap = decodePicture(MediaStore.Images.Media.getBitmap(cr, Uri.fromFile(result)), 1024);
                        init();
                    } catch (IOException e) {
                        e.printStackTrace();
                        finish();
                    }
                }
            });
            asyncTaskImage.execute(pictureUrl);
        }

        // One horizontal list is shared by every icon panel; the show methods only swap its
        // adapter and visibility.
        rvBackgrounds.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Zoom limits for the foreground. zoomIn and zoomOut step by 0.1 from the current zoom,
        // and crop returns to 1.0, the midpoint of this range.
        imgForeground.setMinZoom(0.5f);
        imgForeground.setMaxZoom(1.5f);

        relText.setDoubleTapListener(new DoubleTapListener() {
            @Override
            public void onDoubleTap() {
                showEmojiconsFragment();
            }
        });

        // Drags the text box vertically only. The offset between the finger and the box top,
        // captured on press, keeps the box from jumping: with the box at y 300 and the finger at
        // raw y 500, dY is -200, so moving the finger to 650 places the box at 450.
        relText.setOnTouchListener(new View.OnTouchListener() {

            float dY;
            float startX;
            float startY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getRawX();
                        startY = event.getRawY();
                        dY = view.getY() - event.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        view.animate().y(event.getRawY() + dY).setDuration(0).start();
                        return true;
                    case MotionEvent.ACTION_UP:
                        // Only the press and release points are compared, so a release less than
                        // 10 px from the press counts as a tap and opens the text panel, even
                        // after a drag that came back near its start.
                        double distance = Math.sqrt(Math.pow(startX - event.getRawX(), 2) + Math.pow(startY - event.getRawY(), 2));
                        if (distance < 10.0) {
                            showEmojiconsFragment();
                        }
                        return true;
                }
                return false;
            }

        });

        imgForeground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideEmojiconsFragment();
            }
        });
        imgBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideEmojiconsFragment();
            }
        });

        // Keeps the text box visible only while it holds text, so clearing the text also removes
        // the box.
        txtEmojicon.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0)
                    relText.setVisibility(View.GONE);
                else
                    relText.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        moPubView = (MoPubView)findViewById(R.id.mopub_banner);
        moPubView.setAdUnitId(getString(R.string.mopub_banner_id));
        moPubView.loadAd();

        // Sending copies the styled text into the box and closes the panel; sticker clicks and
        // popup removal are ignored.
        emojiPanel = new EmojiPanel(this, frameEmojis, new EmojiPanel.EmojiClickCallback() {
            @Override
            public void sendClicked(Spannable spannable) {
                txtEmojicon.setText(spannable);
                hideEmojiconsFragment();
            }

            @Override
            public void stickerClicked(String s) {
            }

            @Override
            public void emojiPopupRemoved() {
            }
        });
        emojiPanel.iconsInit(R.drawable.ic_levels_default, R.drawable.ic_send, R.drawable.icon_size);
        emojiPanel.setIconSizeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pre-increment updates the field before the modulo, so starting from 1 the
                // taps give 2, 0, 1, 2, … with 20, 1 and 10 dp of padding respectively.
                textBGSize = ++textBGSize % 3;

                if (textBGSize == 0) {
                    int padding = Utils.dpToPx(MainActivity.this, 1);
                    // In every size the bottom padding is 6 px larger than the other three sides.
                    relText.setPadding(padding, padding, padding, padding + 6);
                }
                else if (textBGSize == 1) {
                    int padding = Utils.dpToPx(MainActivity.this, 10);
                    relText.setPadding(padding, padding, padding, padding + 6);
                }
                else {
                    int padding = Utils.dpToPx(MainActivity.this, 20);
                    relText.setPadding(padding, padding, padding, padding + 6);
                }
            }
        });
        emojiPanel.init();

        /**
         * [START] Google Analytics
         */
        ((PhotoApplication) getApplication()).sendGAScreenView(Constants.SCREEN_PHOTO_EDIT);
        /**
         * [END] Google Analytics
         */

        MopubHelper.get().initMopubInterstitialSave(this);
        // The save, share and restart interstitials are prepared here, shown by the matching
        // handlers and destroyed in onDestroy.
        MopubHelper.get().initMopubInterstitialShare(this);
        MopubHelper.get().initMopubInterstitialRestart(this);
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
        // Hiding the keyboard on pause keeps it from staying open over another screen.
        emojiPanel.hideSoftKeyboard();
    }

    @Override
    public void onBackPressed() {
        // While the text panel is attached, back closes the panel instead of leaving the activity.
        if (emojiPanel.isEmojiAttached()) {
            hideEmojiconsFragment();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the banner, both bitmaps and the three interstitials created in onCreate. The
        // null checks cover a picture that never finished loading.
        moPubView.destroy();
        if (rawBitmap != null)
            rawBitmap.recycle();
        if (blurBitmap != null)
            blurBitmap.recycle();
        MopubHelper.get().destroyMopubInterstitalSave();
        MopubHelper.get().destroyMopubInterstitalShare();
        MopubHelper.get().destroyMopubInterstitalRestart();
        super.onDestroy();
    }

    @OnClick(R.id.img_edit)
    public void showEditPanel() {
        // Every show method follows the same pattern: set currentOption, show exactly one of the
        // edit bar, icon list or slider, and close the text input. The edit bar holds the zoom,
        // flip, rotate and crop buttons.
        currentOption = Constants.OPTION_EDIT;

        linEditOptions.setVisibility(View.VISIBLE);
        rvBackgrounds.setVisibility(View.GONE);
        relBlur.setVisibility(View.GONE);

        hideInput();
    }

    @OnClick(R.id.img_blur)
    public void showBlurPanel() {
        currentOption = Constants.OPTION_BLUR;

        linEditOptions.setVisibility(View.GONE);
        rvBackgrounds.setVisibility(View.GONE);
        relBlur.setVisibility(View.VISIBLE);

        hideInput();

        // Applies the stored radius unchanged; the slider's release handler adds 5 to its radius.
        applyBlur(currentRadius);
    }

    @OnClick(R.id.img_tiles)
    public void showTilesPanel() {
        currentOption = Constants.OPTION_TILES;

        linEditOptions.setVisibility(View.GONE);
        rvBackgrounds.setVisibility(View.VISIBLE);
        relBlur.setVisibility(View.GONE);

        hideInput();

        // Choosing a tile only takes effect when an item is clicked in onItemClicked.
        rvBackgrounds.setAdapter(tilesAdapter);
    }

    @OnClick(R.id.img_gradients)
    public void showGradientsPanel() {
        currentOption = Constants.OPTION_GRADIENTS;

        linEditOptions.setVisibility(View.GONE);
        rvBackgrounds.setVisibility(View.VISIBLE);
        relBlur.setVisibility(View.GONE);

        hideInput();

        rvBackgrounds.setAdapter(gradientsAdapter);
    }

    @OnClick(R.id.img_shape_blur)
    public void showShapeBlur() {
        currentOption = Constants.OPTION_SHAPE_BLUR;

        linEditOptions.setVisibility(View.GONE);
        rvBackgrounds.setVisibility(View.VISIBLE);
        relBlur.setVisibility(View.GONE);

        hideInput();

        rvBackgrounds.setAdapter(blurShapesAdapter);
    }

    @OnClick(R.id.img_blur_number)
    public void showBlurNumber() {
        currentOption = Constants.OPTION_BLUR_NUMBER;

        linEditOptions.setVisibility(View.GONE);
        rvBackgrounds.setVisibility(View.GONE);
        relBlur.setVisibility(View.VISIBLE);

        hideInput();

        // Radius 10 gives 10/2+2 = 7 stacked layers.
        setStackedBlurBackground((currentRadius / 2) + 2);
    }

    @OnClick(R.id.img_mirror)
    public void showMirrorEffects() {
        currentOption = Constants.OPTION_MIRROR;

        linEditOptions.setVisibility(View.GONE);
        rvBackgrounds.setVisibility(View.VISIBLE);
        relBlur.setVisibility(View.GONE);

        hideInput();

        rvBackgrounds.setAdapter(mirrorEffectsAdapter);
    }

    @OnClick(R.id.img_back)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.img_restart)
    public void restart() {
        // Relaunching with the same intent makes the new instance load the same picture source
        // again, discarding all edits.
        Intent intent = getIntent();
        finish();
        startActivity(intent);

        MopubHelper.get().showMopubInterstitialRestart();
    }

    @OnClick({R.id.img_share2, R.id.img_share})
    public void share() {

        logEvent(Constants.EVENT_SHARE_IMAGE);

        MopubHelper.get().showMopubInterstitialShare();

        hideInput();

        // Captures relPhoto through its drawing cache: layout forces its bounds to the measured
        // size at the origin, and the bitmap is copied so the image survives the cache being
        // turned off.
        relPhoto.setDrawingCacheEnabled(true);
        relPhoto.layout(0, 0, relPhoto.getMeasuredWidth(), relPhoto.getMeasuredHeight());

        relPhoto.buildDrawingCache(true);
        Bitmap bitmap = Bitmap.createBitmap(relPhoto.getDrawingCache());
        relPhoto.setDrawingCacheEnabled(false);

        // Every share overwrites the same temporary file. When writing fails, the chooser still
        // opens, only without an attached stream.
        File pictureFile = saveBitmap(bitmap, Constants.TEMP_FOLDER, "temp_image.jpg");

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "");
        if (pictureFile != null)
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pictureFile));
        startActivity(Intent.createChooser(shareIntent, "Share image"));
    }

    @OnClick({R.id.img_save2, R.id.img_save})
    public void save() {
        logEvent(Constants.EVENT_SAVE_IMAGE);

        MopubHelper.get().showMopubInterstitialSave();

        hideInput();

        relPhoto.setDrawingCacheEnabled(true);
        relPhoto.layout(0, 0, relPhoto.getMeasuredWidth(), relPhoto.getMeasuredHeight());

        relPhoto.buildDrawingCache(true);
        Bitmap bitmap = Bitmap.createBitmap(relPhoto.getDrawingCache());
        relPhoto.setDrawingCacheEnabled(false);

        // The file name carries the time to the second, such as image_ followed by date,
        // underscore and time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String currentTime = sdf.format(new Date());

        saveBitmap(bitmap, Constants.APP_FOLDER, "image_" + currentTime + ".jpg");
    }

    @OnClick(R.id.img_zoom_in)
    public void zoomIn() {
        hideInput();
        // Steps by 0.1 from the current zoom.
        imgForeground.setZoom(imgForeground.getCurrentZoom() + .1f);
    }

    @OnClick(R.id.img_zoom_out)
    public void zoomOut() {
        hideInput();
        imgForeground.setZoom(imgForeground.getCurrentZoom() - .1f);
    }

    @OnClick(R.id.img_flip_horizontal)
    public void flipHorizontal() {
        hideInput();
        // Multiplying by -1 toggles the mirror on each tap while keeping any existing scale size.
        imgForeground.setScaleX(imgForeground.getScaleX() * -1);
    }

    @OnClick(R.id.img_rotate)
    public void rotate() {
        hideInput();
        // Rotation accumulates 5 degrees per tap until crop resets it.
        imgForeground.setRotation(imgForeground.getRotation() + 5);
    }

    @OnClick(R.id.img_crop)
    public void crop() {
        hideInput();
        // Resets zoom and rotation only; a horizontal flip stays in place.
        imgForeground.setZoom(1.0f);
        imgForeground.setRotation(0.0f);
    }

    @OnClick(R.id.img_text)
    public void showInput() {
        showEmojiconsFragment();
    }

    @OnClick(R.id.img_collage)
    public void openPhotosChooser() {
        Intent intent = new Intent(this, ChoosePhotosActivity.class);
        // The chooser's selection arrives in onActivityResult under PICK_IMAGE_MULTIPLE.
        startActivityForResult(intent, PICK_IMAGE_MULTIPLE);
    }

    @OnClick(R.id.img_frames)
    public void showFrames() {
        currentOption = Constants.OPTION_FRAMES;

        linEditOptions.setVisibility(View.GONE);
        rvBackgrounds.setVisibility(View.VISIBLE);
        relBlur.setVisibility(View.GONE);

        hideInput();

        rvBackgrounds.setAdapter(framesAdapter);
    }

    /**
     * hideEmojiconsFragment hides the keyboard only when the panel is visible, so the extra call
     * here hides it unconditionally. It runs before panel switches, transforms, save and share.
     */
    public void hideInput() {
        hideEmojiconsFragment();
        emojiPanel.hideSoftKeyboard();
    }

    /**
     * Decodes in two passes: the first reads only the bounds and the second decodes with a sample
     * size equal to the smaller integer ratio to targetSize. A 4000x3000 photo gives min(3, 2) =
     * 2, about 2000x1500. A photo under 1024 on a side gives 0, which BitmapFactory treats as 1.
     * The result is then rotated by orientation degrees with filtering, and null is returned when
     * decoding fails.
     */
    private Bitmap decodePicture(String pictureUrl, int targetSize, int orientation) {
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();

        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pictureUrl, bmOptions);

        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        int scaleFactor = Math.min(photoW / targetSize, photoH / targetSize);

        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;

        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);

        Bitmap bitmap = BitmapFactory.decodeFile(pictureUrl, bmOptions);
        if (bitmap != null)
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        else
            return null;
    }

    /**
     * Scales up or down so the shorter side equals targetSize. A 3000x4000 bitmap gives a ratio of
     * 1024/3000 ≈ 0.3413, which yields 1024x1365.
     */
    private Bitmap decodePicture(Bitmap bitmap, int targetSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float ratio = (float) targetSize/ (float) Math.min(width, height);

        return Bitmap.createScaledBitmap(bitmap, (int) (width * ratio), (int) (height * ratio), true);
    }

    /**
     * Blurs a mutable ARGB_8888 copy so rawBitmap itself is never altered, shows the picture, and
     * paints the first blurred background. It needs a loaded rawBitmap.
     */
    private void init() {
        blurBitmap = Utils.blur(this, rawBitmap.copy(Bitmap.Config.ARGB_8888, true), 15);
        imgForeground.setImageBitmap(rawBitmap);

        applyBlur(currentRadius);
    }

    /**
     * Routes a list click by currentOption, ignoring positions past the matching list. Options
     * without a branch, such as edit and blur, ignore clicks.
     */
    @Override
    public void onItemClicked(int position) {
        if (currentOption == Constants.OPTION_TILES && position < Constants.TILES.size()) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), Constants.TILES.get(position));
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            imgBackground.setBackgroundDrawable(drawable);
        }
        else if (currentOption == Constants.OPTION_GRADIENTS && position < Constants.GRADIENTS.size()) {
            imgBackground.setBackgroundResource(Constants.GRADIENTS.get(position));
        }
        else if (currentOption == Constants.OPTION_SHAPE_BLUR && rawBitmap != null && position < Constants.SHAPES_BLUR.size()){
            // Position 0 restores an unmasked copy. Mask entries are offset by one because the
            // first icon has no mask.
            if (position == 0)
                imgForeground.setImageBitmap(rawBitmap.copy(rawBitmap.getConfig(), true));
            else
                setMask(Constants.SHAPES_BLUR_MASKS.get(position - 1));
        }
        else if (currentOption == Constants.OPTION_MIRROR && rawBitmap != null && position < Constants.MIRROR_ICONS.size()) {
            applyMirrorEffect(position);
        }
        else if (currentOption == Constants.OPTION_COLLAGE && collageImages != null && position < getCollageIcons(collageImages.length).size()) {
            // Position 0 leaves collage mode and shows the single photo again; other positions
            // pick a layout.
            if (position == 0)
                removeCollageLayout();
            else
                addCollageLayout(collageImages.length, position);
        }
        else if (currentOption == Constants.OPTION_FRAMES && position < Constants.FRAMES.size()) {
            imgFrames.setImageResource(Constants.FRAMES.get(position));
        }
    }

    /**
     * Blurs the foreground's current bitmap rather than rawBitmap, so a mirrored or masked picture
     * is blurred as shown. The cast expects the foreground to hold a BitmapDrawable.
     */
    public void applyBlur(int radius) {
        if (rawBitmap == null)
            return;
        Bitmap mBitmap = ((BitmapDrawable)imgForeground.getDrawable()).getBitmap();
        Bitmap bitmap = Utils.blur(this, mBitmap.copy(Bitmap.Config.ARGB_8888, true), radius);
        imgBackground.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    /**************************************************
     * Seek Bar Listener *
     **************************************************/

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Acting only on release avoids recomputing the blur at every progress step. Progress 20 gives
     * a blur radius of 25, or 20/2+2 = 12 stacked layers.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (currentOption == Constants.OPTION_BLUR) {
            currentRadius = sbBlur.getProgress();
            applyBlur(currentRadius + 5);
        }
        else if (currentOption == Constants.OPTION_BLUR_NUMBER) {
            currentRadius = sbBlur.getProgress();
            setStackedBlurBackground((currentRadius / 2) + 2);
        }
    }

    /**
     * Writes a JPEG at quality 100 and registers it with the media scanner so galleries list it.
     * If writing fails, the error is printed and null is returned, so no caller gets a path that
     * was never written.
     */
    private File saveBitmap(Bitmap bitmap, String path, String filename) {
        File folder = new File(path);
        if (!folder.exists())
            folder.mkdirs();

        File pictureFile = new File(folder, filename);

        try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos))
                throw new IOException("JPEG not written: " + pictureFile);
            fos.flush();
            fos.close();

            // The same toast also appears when share writes its temporary file.
            Utils.showToastMessage(this, getString(R.string.image_saved));

            MediaScannerConnection.scanFile(this, new String[]{pictureFile.getPath()}, new String[]{"image/jpeg"}, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return pictureFile;
    }

    /**
     * Acts only when the panel is hidden, so repeated taps do not toggle the popup again or steal
     * focus a second time.
     */
    public void showEmojiconsFragment() {
        if (frameEmojis.getVisibility() == View.GONE) {
            frameEmojis.setVisibility(View.VISIBLE);
            emojiPanel.toggleEmojiPopUp();
            emojiPanel.toggleEmojiPopUp();
            emojiPanel.requestFocus();
            emojiPanel.showSoftKeyboard();
        }
    }

    /**
     * Acts only when the panel is visible; otherwise it leaves the keyboard alone.
     */
    public void hideEmojiconsFragment() {
        if (frameEmojis.getVisibility() == View.VISIBLE) {
            emojiPanel.dissmissEmojiPopup();
            emojiPanel.hideSoftKeyboard();
            frameEmojis.setVisibility(View.GONE);
        }
    }

    /**
     * Sends each event name to both the application's analytics and the Facebook app events
     * logger.
     */
    public void logEvent(String event) {
        ((PhotoApplication) getApplication()).sendGAEvent(event);
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        logger.logEvent(event);
    }

    /**
     * Makes the ten option buttons visible; the toolbar buttons without fields are not touched.
     */
    public void enableOptions() {
        imgOptionEdit.setVisibility(View.VISIBLE);
        imgOptionBlur.setVisibility(View.VISIBLE);
        imgOptionBlurNumber.setVisibility(View.VISIBLE);
        imgOptionTiles.setVisibility(View.VISIBLE);
        imgOptionGradients.setVisibility(View.VISIBLE);
        imgOptionShapeBlur.setVisibility(View.VISIBLE);
        imgOptionCollage.setVisibility(View.VISIBLE);
        imgOptionMirror.setVisibility(View.VISIBLE);
        imgOptionDownload.setVisibility(View.VISIBLE);
        imgOptionShare.setVisibility(View.VISIBLE);
    }

    /**
     * Draws levelCount copies of a radius-25 blur of the foreground onto an 800x800 canvas, each
     * inset further on every side, which gives nested frames. At 7 levels the padding is 200/7 =
     * 28, so the insets run 0, 28, … 168, and the innermost copy is 464 px square. If anything
     * throws, a copy of blurBitmap becomes the background instead.
     */
    private void setStackedBlurBackground(int levelCount) {
        if (rawBitmap == null)
            return;
        try {
            Bitmap mBitmap = ((BitmapDrawable)imgForeground.getDrawable()).getBitmap();
            Bitmap origBitmap = Utils.blur(this, mBitmap.copy(Bitmap.Config.ARGB_8888, true), 25);

            Bitmap bitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            // Callers pass currentRadius/2+2, which is at least 2 for a non-negative slider
            // progress, so this division always has a non-zero divisor.
            int paddingSize = 200 / levelCount;
            for (int i = 0; i < levelCount; i++) {
                // Each copy is stretched to its own bounds, so the inner layers show the whole
                // blurred picture at a smaller size.
                Drawable drawable = new BitmapDrawable(origBitmap);
                drawable.setBounds(i * paddingSize, i * paddingSize, 800 - i * paddingSize, 800 - i * paddingSize);
                drawable.draw(canvas);
            }
            imgBackground.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
        } catch (Exception e) {
            imgBackground.setBackgroundDrawable(new BitmapDrawable(getResources(), blurBitmap.copy(blurBitmap.getConfig(), true)));
        }
    }

    /**
     * Position 0 restores the plain picture. Positions 1-2 mirror a horizontal strip top to
     * bottom, 3-4 mirror a vertical strip side to side, and 5-8 tile a centre square into four
     * mirrored quadrants.
     */
    private void applyMirrorEffect(int position) {
        if (position == 0)
            imgForeground.setImageBitmap(rawBitmap.copy(rawBitmap.getConfig(), true));
        else if (position < 3) {
            // The strip spans the full width and is half the width tall, centred vertically. For
            // 1024x1365 this is rows 426 to 937, and the output is 1024x1024.
            int srcSize = rawBitmap.getWidth();
            int destSize = srcSize / 2;
            int topPadding = (rawBitmap.getHeight() - destSize) / 2;
            Bitmap bitmap = Bitmap.createBitmap(rawBitmap, 0, topPadding, srcSize, destSize);
            Matrix matrix = new Matrix();
            matrix.preScale(1.0f, -1.0f);
            Bitmap flipBitmap =  Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);

            Bitmap bmOverlay = Bitmap.createBitmap(srcSize, destSize * 2, bitmap.getConfig());
            Canvas canvas = new Canvas(bmOverlay);
            Paint paint = new Paint();

            // Position 1 puts the strip on top and its flip below; position 2 swaps them.
            if (position == 1) {
                canvas.drawBitmap(bitmap, 0, 0, paint);
                canvas.drawBitmap(flipBitmap, 0, destSize, paint);
            }
            else if (position == 2) {
                canvas.drawBitmap(bitmap, 0, destSize, paint);
                canvas.drawBitmap(flipBitmap, 0, 0, paint);
            }
            imgForeground.setImageBitmap(bmOverlay);
        }
        else if (position < 5) {
            // The same scheme turned sideways. For 1024x1365 the strip is 682 wide starting at x
            // 171, and the output is 1364x1365.
            int srcSize = rawBitmap.getHeight();
            int destSize = srcSize / 2;
            int leftPadding = (rawBitmap.getWidth() - destSize) / 2;
            Bitmap bitmap = Bitmap.createBitmap(rawBitmap, leftPadding, 0, destSize, srcSize);
            Matrix matrix = new Matrix();
            matrix.preScale(-1.0f, 1.0f);
            Bitmap flipBitmap =  Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);

            Bitmap bmOverlay = Bitmap.createBitmap(destSize * 2, srcSize, bitmap.getConfig());
            Canvas canvas = new Canvas(bmOverlay);
            Paint paint = new Paint();

            if (position == 3) {
                canvas.drawBitmap(bitmap, 0, 0, paint);
                canvas.drawBitmap(flipBitmap, destSize, 0, paint);
            }
            else if (position == 4) {
                canvas.drawBitmap(bitmap, destSize, 0, paint);
                canvas.drawBitmap(flipBitmap, 0, 0, paint);
            }
            imgForeground.setImageBitmap(bmOverlay);
        }
        else {

            // The centre square's side is half the shorter side, 512 for a 1024-wide picture, and
            // the four quadrants form a 1024x1024 image.
            int destSize = Math.min(rawBitmap.getWidth(), rawBitmap.getHeight()) / 2;
            Bitmap srcBitmap = Bitmap.createBitmap(rawBitmap, (rawBitmap.getWidth() - destSize) / 2, (rawBitmap.getHeight() - destSize) / 2, destSize, destSize);

            Bitmap bmOverlay = Bitmap.createBitmap(destSize * 2, destSize * 2, srcBitmap.getConfig());
            Canvas canvas = new Canvas(bmOverlay);
            Paint paint = new Paint();
            Matrix matrix;

            // The unflipped square sits top-left at 5, top-right at 6, bottom-left at 7 and
            // bottom-right at 8; the other quadrants get the flips, so neighbouring tiles mirror
            // each other along their shared edges.
            if (position == 5) {
                canvas.drawBitmap(srcBitmap, 0, 0, paint);

                matrix = new Matrix();
                matrix.preScale(-1.0f, 1.0f);
                Bitmap flipBitmap1 =  Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, false);
                canvas.drawBitmap(flipBitmap1, destSize, 0, paint);

                matrix = new Matrix();
                matrix.preScale(1.0f, -1.0f);
                Bitmap flipBitmap2 =  Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, false);
                canvas.drawBitmap(flipBitmap2, 0, destSize, paint);

                matrix = new Matrix();
                matrix.preScale(-1.0f, -1.0f);
                Bitmap flipBitmap3 =  Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, false);
                canvas.drawBitmap(flipBitmap3, destSize, destSize, paint);

                imgForeground.setImageBitmap(bmOverlay);
            }
            else if (position == 6) {
                matrix = new Matrix();
                matrix.preScale(-1.0f, 1.0f);
                Bitmap flipBitmap1 =  Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, false);
                canvas.drawBitmap(flipBitmap1, 0, 0, paint);

                canvas.drawBitmap(srcBitmap, destSize, 0, paint);

                matrix = new Matrix();
                matrix.preScale(-1.0f, -1.0f);
                Bitmap flipBitmap3 =  Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, false);
                canvas.drawBitmap(flipBitmap3, 0, destSize, paint);

                matrix = new Matrix();
                matrix.preScale(1.0f, -1.0f);
                Bitmap flipBitmap2 =  Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, false);
                canvas.drawBitmap(flipBitmap2, destSize, destSize, paint);

                imgForeground.setImageBitmap(bmOverlay);
            }
            else if (position == 7) {
                matrix = new Matrix();
                matrix.preScale(1.0f, -1.0f);
                Bitmap flipBitmap2 =  Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, false);
                canvas.drawBitmap(flipBitmap2, 0, 0, paint);

                matrix = new Matrix();
                matrix.preScale(-1.0f, -1.0f);
                Bitmap flipBitmap3 =  Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, false);
                canvas.drawBitmap(flipBitmap3, destSize, 0, paint);

                canvas.drawBitmap(srcBitmap, 0, destSize, paint);

                matrix = new Matrix();
                matrix.preScale(-1.0f, 1.0f);
                Bitmap flipBitmap1 =  Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, false);
                canvas.drawBitmap(flipBitmap1, destSize, destSize, paint);

                imgForeground.setImageBitmap(bmOverlay);
            }
            else if (position == 8) {
                matrix = new Matrix();
                matrix.preScale(-1.0f, -1.0f);
                Bitmap flipBitmap3 =  Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, false);
                canvas.drawBitmap(flipBitmap3, 0, 0, paint);

                matrix = new Matrix();
                matrix.preScale(1.0f, -1.0f);
                Bitmap flipBitmap2 =  Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, false);
                canvas.drawBitmap(flipBitmap2, destSize, 0, paint);

                matrix = new Matrix();
                matrix.preScale(-1.0f, 1.0f);
                Bitmap flipBitmap1 =  Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, false);
                canvas.drawBitmap(flipBitmap1, 0, destSize, paint);

                canvas.drawBitmap(srcBitmap, destSize, destSize, paint);

                imgForeground.setImageBitmap(bmOverlay);
            }
        }
    }

    /**
     * Scales a copy of the picture so its shorter side equals the mask width. It then draws the
     * mask with DST_IN, which keeps photo pixels only where the mask is opaque. For a 1024x1365
     * picture and a 600-wide mask, the ratio 0.586 gives 600x800, and the result takes the mask's
     * size, anchored at the top-left.
     */
    public void setMask(int resId) {
        Bitmap bitmapToChange = rawBitmap.copy(rawBitmap.getConfig(), true);
        Bitmap overlayMask = BitmapFactory.decodeResource(getResources(), resId);

        int minSize = Math.min(bitmapToChange.getWidth(), bitmapToChange.getHeight());
        float ratio = (float) overlayMask.getWidth() / minSize;

        Bitmap originalBitmap = Bitmap.createScaledBitmap(bitmapToChange, (int) (bitmapToChange.getWidth() * ratio), (int) (bitmapToChange.getHeight() * ratio), false);
        Bitmap resultBitmap = Bitmap.createBitmap(overlayMask.getWidth(), overlayMask.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas mCanvas = new Canvas(resultBitmap);
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        mCanvas.drawBitmap(originalBitmap, 0, 0, null);
        mCanvas.drawBitmap(overlayMask, 0, 0, mPaint);
        mPaint.setXfermode(null);

        imgForeground.setImageBitmap(resultBitmap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PICK_IMAGE_MULTIPLE && resultCode == RESULT_OK) {
            // The chooser returns paths joined by '|'; the pattern is escaped because split takes
            // a regular expression. The number of paths selects the collage icons and layouts.
            collageImages = data.getStringExtra("urls").split("\\|");
            showCollage(collageImages.length);
        }
    }

    /**
     * Switches to collage mode: it hides the single photo, sets a plain background and shows the
     * first layout for this photo count.
     */
    public void showCollage(int count) {
        collagesAdapter = new BackgroundTilesAdapter(this, getCollageIcons(count));
        collagesAdapter.setItemClickListener(this);
        rvBackgrounds.setAdapter(collagesAdapter);

        relCollage.setVisibility(View.VISIBLE);
        imgForeground.setVisibility(View.GONE);

        currentOption = Constants.OPTION_COLLAGE;

        linEditOptions.setVisibility(View.GONE);
        rvBackgrounds.setVisibility(View.VISIBLE);
        relBlur.setVisibility(View.GONE);

        hideInput();

        imgBackground.setBackgroundResource(R.drawable.plain_background);

        addCollageLayout(count, 1);
    }

    /**
     * Counts outside 2 to 5 fall back to the two-photo icons.
     */
    public List<Integer> getCollageIcons(int count) {
        switch (count) {
            case 2:
                return Constants.COLLAGE_ICONS_2;
            case 3:
                return Constants.COLLAGE_ICONS_3;
            case 4:
                return Constants.COLLAGE_ICONS_4;
            case 5:
                return Constants.COLLAGE_ICONS_5;
            default:
                return Constants.COLLAGE_ICONS_2;
        }
    }

    /**
     * Replaces the current layout and fills cells in the order of COLLAGE_IMAGEVIEWS_IDS.
     * findViewById searches the whole activity, so the first imageCount ids must exist in the
     * inflated layout.
     */
    public void addCollageLayout(int imageCount, int layoutIndex) {
        relCollage.removeAllViews();
        imgForeground.setVisibility(View.GONE);

        LayoutInflater layoutInflater = getLayoutInflater();
        SquareLinearLayout linearLayout = (SquareLinearLayout) layoutInflater.inflate(getCollageLayout(imageCount, layoutIndex), null);
        linearLayout.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        relCollage.addView(linearLayout);

        for(int i = 0; i < imageCount; i++) {
            TouchImageView imgPhoto = (TouchImageView) findViewById(Constants.COLLAGE_IMAGEVIEWS_IDS.get(i));
            // The paths are plain file paths, so the file scheme is added for Picasso.
            Picasso.with(this).load("file://" + collageImages[i]).into(imgPhoto);
        }
    }

    public void removeCollageLayout() {
        relCollage.removeAllViews();
        imgForeground.setVisibility(View.VISIBLE);
    }

    /**
     * Maps a photo count of 2 to 5 and a layout index of 2 to 6 to a layout. Index 1, or any other
     * index, gives that count's first layout, and any other count gives the two-photo first
     * layout.
     */
    public int getCollageLayout(int imageCount, int layoutIndex) {
        if (imageCount == 2) {
            switch (layoutIndex) {
                case 2:
                    return R.layout.layout_collage_202;
                case 3:
                    return R.layout.layout_collage_203;
                case 4:
                    return R.layout.layout_collage_204;
                case 5:
                    return R.layout.layout_collage_205;
                case 6:
                    return R.layout.layout_collage_206;
                default:
                    return R.layout.layout_collage_201;
            }
        }
        else if (imageCount == 3) {
            switch (layoutIndex) {
                case 2:
                    return R.layout.layout_collage_302;
                case 3:
                    return R.layout.layout_collage_303;
                case 4:
                    return R.layout.layout_collage_304;
                case 5:
                    return R.layout.layout_collage_305;
                case 6:
                    return R.layout.layout_collage_306;
                default:
                    return R.layout.layout_collage_301;
            }
        }
        else if (imageCount == 4) {
            switch (layoutIndex) {
                case 2:
                    return R.layout.layout_collage_402;
                case 3:
                    return R.layout.layout_collage_403;
                case 4:
                    return R.layout.layout_collage_404;
                case 5:
                    return R.layout.layout_collage_405;
                case 6:
                    return R.layout.layout_collage_406;
                default:
                    return R.layout.layout_collage_401;
            }
        }
        else if (imageCount == 5) {
            switch (layoutIndex) {
                case 2:
                    return R.layout.layout_collage_502;
                case 3:
                    return R.layout.layout_collage_503;
                case 4:
                    return R.layout.layout_collage_504;
                case 5:
                    return R.layout.layout_collage_505;
                case 6:
                    return R.layout.layout_collage_506;
                default:
                    return R.layout.layout_collage_501;
            }

        }
        return R.layout.layout_collage_201;
    }
}
