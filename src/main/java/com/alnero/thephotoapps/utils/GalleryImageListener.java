/*
 * Callbacks fired when one gallery photo's selection turns on or off.
 */
package com.alnero.thephotoapps.utils;

public interface GalleryImageListener {

    void onImageSelected();

    void onImageDeselected();
}
