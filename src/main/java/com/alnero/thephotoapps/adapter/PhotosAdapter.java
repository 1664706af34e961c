/*
 * Feeds a grid of photo thumbnails, each with a checkbox, and keeps the selection in a boolean
 * array shared with the caller. The caller must set photoUrls, selected and the listener before
 * the grid asks for views: getCount reads photoUrls, and every tap writes selected and calls the
 * listener without checks. getView reuses rows through a tagged PhotoViewHolder and stamps the
 * row's position as the id of both child views. The tap handlers read that id back to know which
 * entry to flip, and thumbnails load asynchronously from the file path.
 */
package com.alnero.thephotoapps.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.alnero.thephotoapps.R;
import com.alnero.thephotoapps.utils.GalleryImageListener;
import com.alnero.thephotoapps.widget.PhotoViewHolder;
import com.squareup.picasso.Picasso;

public class PhotosAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private String[] photoUrls;
    /**
     * Image ids that are parallel to photoUrls by index.
     */
    private int[] ids;
    /**
     * Set by the caller and handed back by getSelected as the same array, so any flip made here is
     * what the caller later reads.
     */
    private boolean[] selected;
    private GalleryImageListener listener;

    public PhotosAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int[] getIds() {
        return ids;
    }

    public void setIds(int[] ids) {
        this.ids = ids;
    }

    public boolean[] getSelected() {
        return selected;
    }

    public void setSelected(boolean[] selected) {
        this.selected = selected;
    }

    public String[] getPhotoUrls() {
        return photoUrls;
    }

    public void setPhotoUrls(String[] photoUrls) {
        this.photoUrls = photoUrls;
    }

    public void setGalleryImageListener(GalleryImageListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return photoUrls.length;
    }

    @Override
    public Object getItem(int i) {
        return photoUrls[i];
    }

    @Override
    public long getItemId(int i) {
        // Positions serve as ids because rows map one to one onto array indexes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final PhotoViewHolder viewHolder;
        if (view == null) {
            viewHolder = new PhotoViewHolder();

            // A new row is inflated only when the grid offers none to recycle.
            view = inflater.inflate(R.layout.grid_item_photo, null);
            viewHolder.imgThumbnail = (ImageView) view.findViewById(R.id.img_thumbnail);
            viewHolder.cbSelect = (CheckBox) view.findViewById(R.id.cb_select);
            view.setTag(viewHolder);
        } else {
            viewHolder = (PhotoViewHolder) view.getTag();
        }

        // Both handlers are replaced on every bind, so a recycled row never keeps one tied to its
        // previous photo.
        viewHolder.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox cb = (CheckBox) view;
                // The id was set to the row's position during binding, for example row 3's
                // checkbox has id 3 and flips selected[3].
                int id = cb.getId();
                if (selected[id]) {
                    // A CheckBox already toggles itself on click, and setting it from the array
                    // keeps the box and the array in agreement.
                    cb.setChecked(false);
                    selected[id] = false;
                    listener.onImageDeselected();
                } else {
                    cb.setChecked(true);
                    selected[id] = true;
                    listener.onImageSelected();
                }
            }
        });

        viewHolder.imgThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A thumbnail tap goes through the checkbox's id, so either child view flips the
                // same entry and notifies the listener once.
                int id = viewHolder.cbSelect.getId();
                if (selected[id]) {
                    viewHolder.cbSelect.setChecked(false);
                    selected[id] = false;
                    listener.onImageDeselected();
                } else {
                    viewHolder.cbSelect.setChecked(true);
                    selected[id] = true;
                    listener.onImageSelected();
                }
            }
        });

        viewHolder.id = position;
        viewHolder.imgThumbnail.setId(position);
        viewHolder.cbSelect.setId(position);
        // Restores the check state for this position, since a recycled row still shows the
        // previous photo's state.
        viewHolder.cbSelect.setChecked(selected[position]);

        try {
            // RGB_565 uses two bytes per pixel instead of four. fit and centerCrop scale the image
            // to fill the view's size, and the placeholder shows until the file is decoded.
            Picasso.with(context)
                    .load("file://" + photoUrls[position])
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(R.drawable.image_placeholder)
                    .fit()
                    .centerCrop()
                    .into(viewHolder.imgThumbnail);
        } catch (Exception ex) {
            // A failure to start the load is only logged, and the row is still returned.
            Log.i("BUGG", "ex: " + ex.getMessage());
        }

        return view;
    }
}
