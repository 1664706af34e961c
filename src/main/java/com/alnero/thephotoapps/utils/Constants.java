/*
 * Holds fixed app-wide settings: storage folders, remote locations, on/off switches for styles and
 * option buttons, numeric option ids, and ordered lists of drawable and view resource ids. Each
 * group is a set of static final values, so changing one means a rebuild. The folder paths are
 * computed once, when the class first loads, from the external storage root at that moment.
 */
package com.alnero.thephotoapps.utils;

import android.os.Environment;

import com.alnero.thephotoapps.R;

import java.util.Arrays;
import java.util.List;

public class Constants {

    /**
     * Application settings
     */

    public static final String APP_FOLDER = Environment.getExternalStorageDirectory().getAbsolutePath()+"/MultiPhotos/";
    /**
     * Uses the same root as APP_FOLDER with a dot-prefixed subfolder, which file browsers usually
     * hide. Both paths end in a slash so that file names can be appended directly.
     */
    public static final String TEMP_FOLDER = Environment.getExternalStorageDirectory().getAbsolutePath()+"/MultiPhotos/.temp/";

    //Online settings - if images stored on server
    public static final String URL_IMAGES = "http://photoapp-host.example/photoapp/10112/";
    /**
     * Built by appending count.txt to URL_IMAGES, so changing the image base address moves this
     * one too.
     */
    public static final String URL_IMAGES_COUNT = URL_IMAGES+"count.txt";

    /**
     * App Design settings
     */

    //Frames
    public static final boolean OPTION_FRAMES_ENABLED = true;

    //Style options
    public static final boolean OPTION_TILES_ENABLED = true;
    /**
     * Each style switch is set true here and fixed at build time, like the others in this group.
     */
    public static final boolean OPTION_GRADIENTS_ENABLED = true;
    public static final boolean OPTION_BLUR_ENABLED = true;
    public static final boolean OPTION_SHAPE_BLUR_ENABLED = true;
    public static final boolean OPTION_COLLAGE_ENABLED = true;
    public static final boolean OPTION_MIRROR_ENABLED = true;

    //Option buttons
    public static final boolean OPTION_DOWNLOAD_ENABLED = true;
    public static final boolean OPTION_BLUR_NUMBER_ENABLED = true;
    /**
     * The option id of the stacked blur panel, kept beside OPTION_BLUR_NUMBER_ENABLED.
     */
    public static final int    OPTION_BLUR_NUMBER = 2;
    public static final boolean OPTION_EDIT_ENABLED = true;
    public static final boolean OPTION_SHARE_ENABLED = true;


    /**
     * Options
     */

    //Options IDs
    public static final int    OPTION_EDIT = 0;
    /**
     * Id 2 is OPTION_BLUR_NUMBER, above with the option buttons.
     */
    public static final int    OPTION_BLUR = 1;
    /**
     * Option ids run from 0 to 8 with no repeats, with id 2 defined in the option buttons group. A
     * new option needs a number not already taken.
     */
    public static final int    OPTION_TILES = 3;
    public static final int    OPTION_GRADIENTS = 4;
    public static final int    OPTION_SHAPE_BLUR = 5;
    public static final int    OPTION_COLLAGE = 6;
    public static final int    OPTION_MIRROR = 7;
    public static final int    OPTION_FRAMES = 8;



    /**
     * Twenty tile drawables in display order. Arrays.asList gives a fixed-size list, so add or
     * remove throws while set still works, and the same holds for every list below.
     */
    public static final List<Integer> TILES = Arrays.asList(R.drawable.tile_1,
            R.drawable.tile_2,
            R.drawable.tile_3,
            R.drawable.tile_4,
            R.drawable.tile_5,
            R.drawable.tile_6,
            R.drawable.tile_7,
            R.drawable.tile_8,
            R.drawable.tile_9,
            R.drawable.tile_10,
            R.drawable.tile_11,
            R.drawable.tile_12,
            R.drawable.tile_13,
            R.drawable.tile_14,
            R.drawable.tile_15,
            R.drawable.tile_16,
            R.drawable.tile_17,
            R.drawable.tile_18,
            R.drawable.tile_19,
            R.drawable.tile_20);

    /**
     * Ten gradient drawables in display order.
     */
    public static final List<Integer> GRADIENTS = Arrays.asList(R.drawable.gradient_1,
            R.drawable.gradient_2,
            R.drawable.gradient_3,
            R.drawable.gradient_4,
            R.drawable.gradient_5,
            R.drawable.gradient_6,
            R.drawable.gradient_7,
            R.drawable.gradient_8,
            R.drawable.gradient_9,
            R.drawable.gradient_10);

    /**
     * Eight icons against seven masks in SHAPES_BLUR_MASKS. The two lists differ in length, so
     * index 7 exists here but not in the masks.
     */
    public static final List<Integer> SHAPES_BLUR = Arrays.asList(R.drawable.shape_icon_0,
            R.drawable.shape_icon_1,
            R.drawable.shape_icon_2,
            R.drawable.shape_icon_3,
            R.drawable.shape_icon_4,
            R.drawable.shape_icon_5,
            R.drawable.shape_icon_6,
            R.drawable.shape_icon_7);

    /**
     * Seven mask drawables numbered 1 to 7.
     */
    public static final List<Integer> SHAPES_BLUR_MASKS = Arrays.asList(R.drawable.shape_1,
            R.drawable.shape_2,
            R.drawable.shape_3,
            R.drawable.shape_4,
            R.drawable.shape_5,
            R.drawable.shape_6,
            R.drawable.shape_7);

    /**
     * Each collage list has seven entries: the shared collage_icon_0 first, then six layouts
     * numbered for that list's photo count.
     */
    public static final List<Integer> COLLAGE_ICONS_2 = Arrays.asList(R.drawable.collage_icon_0,
            R.drawable.collage_icon_2_1,
            R.drawable.collage_icon_2_2,
            R.drawable.collage_icon_2_3,
            R.drawable.collage_icon_2_4,
            R.drawable.collage_icon_2_5,
            R.drawable.collage_icon_2_6);

    public static final List<Integer> COLLAGE_ICONS_3 = Arrays.asList(R.drawable.collage_icon_0,
            R.drawable.collage_icon_3_1,
            R.drawable.collage_icon_3_2,
            R.drawable.collage_icon_3_3,
            R.drawable.collage_icon_3_4,
            R.drawable.collage_icon_3_5,
            R.drawable.collage_icon_3_6);

    public static final List<Integer> COLLAGE_ICONS_4 = Arrays.asList(R.drawable.collage_icon_0,
            R.drawable.collage_icon_4_1,
            R.drawable.collage_icon_4_2,
            R.drawable.collage_icon_4_3,
            R.drawable.collage_icon_4_4,
            R.drawable.collage_icon_4_5,
            R.drawable.collage_icon_4_6);

    /**
     * The collage lists cover two to five photos, the same range that ChoosePhotosActivity
     * accepts.
     */
    public static final List<Integer> COLLAGE_ICONS_5 = Arrays.asList(R.drawable.collage_icon_0,
            R.drawable.collage_icon_5_1,
            R.drawable.collage_icon_5_2,
            R.drawable.collage_icon_5_3,
            R.drawable.collage_icon_5_4,
            R.drawable.collage_icon_5_5,
            R.drawable.collage_icon_5_6);

    /**
     * Nine mirror icons, numbered 0 to 8.
     */
    public static final List<Integer> MIRROR_ICONS = Arrays.asList(R.drawable.mirror_icon_0,
            R.drawable.mirror_icon_1,
            R.drawable.mirror_icon_2,
            R.drawable.mirror_icon_3,
            R.drawable.mirror_icon_4,
            R.drawable.mirror_icon_5,
            R.drawable.mirror_icon_6,
            R.drawable.mirror_icon_7,
            R.drawable.mirror_icon_8);

    /**
     * Five view ids, one for each photo at the largest count the chooser accepts.
     */
    public static final List<Integer> COLLAGE_IMAGEVIEWS_IDS = Arrays.asList(R.id.img_collage_1,
            R.id.img_collage_2,
            R.id.img_collage_3,
            R.id.img_collage_4,
            R.id.img_collage_5);

    /**
     * Eleven icons, with the no-frame icon at entry 0.
     */
    public static final List<Integer> FRAMES_ICONS = Arrays.asList(R.drawable.no_frame,
            R.drawable.frame1_icon,
            R.drawable.frame2_icon,
            R.drawable.frame3_icon,
            R.drawable.frame4_icon,
            R.drawable.frame5_icon,
            R.drawable.frame6_icon,
            R.drawable.frame7_icon,
            R.drawable.frame8_icon,
            R.drawable.frame9_icon,
            R.drawable.frame10_icon);

    /**
     * Eleven frames, equal in length to FRAMES_ICONS, with a transparent drawable at entry 0
     * alongside the no-frame icon.
     */
    public static final List<Integer> FRAMES = Arrays.asList(R.drawable.transparent,
            R.drawable.frame1,
            R.drawable.frame2,
            R.drawable.frame3,
            R.drawable.frame4,
            R.drawable.frame5,
            R.drawable.frame6,
            R.drawable.frame7,
            R.drawable.frame8,
            R.drawable.frame9,
            R.drawable.frame10);

    //Onlaunch settings
    public static final String ONLAUNCH_FILE_URL = "http://photoapp-host.example/onlaunch/10112/onlaunch.txt";

    //Events
    public static final String EVENT_SHARE_IMAGE = "Share Image";
    /**
     * Event names are human-readable strings, used as given.
     */
    public static final String EVENT_SAVE_IMAGE = "Save Image";

    //Screens
    public static final String SCREEN_MENU = "Main Menu Screen";
    /**
     * Screen names, like the event names, are plain strings rather than resource ids.
     */
    public static final String SCREEN_SAMPLE_PHOTOS = "Sample Photos Screen";
    public static final String SCREEN_PHOTO_EDIT = "Photo Edit Screen";
}
