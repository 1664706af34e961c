package com.alnero.thephotoapps.widget;

import android.widget.CheckBox;
import android.widget.ImageView;

/**
 * The views of one grid_item_photo row, kept in the row's tag.
 */
public class PhotoViewHolder {

    /**
     * Public fields, filled by whoever inflates the row; nothing here sets them.
     */
    public ImageView imgThumbnail;
    public CheckBox cbSelect;
    public int id;
}
