/*
 * Shows a list of drawable resource ids as image tiles in a RecyclerView and reports which
 * position was tapped. Each holder inflates item_background_tile and binds its square image view.
 * Binding sets the drawable and a click handler that forwards the position to the
 * ItemClickListener, if one has been set.
 */
package com.alnero.thephotoapps.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnero.thephotoapps.R;
import com.alnero.thephotoapps.widget.ItemClickListener;
import com.alnero.thephotoapps.widget.SquareImageView;

import java.util.List;

public class BackgroundTilesAdapter extends RecyclerView.Adapter<BackgroundTilesAdapter.ViewHolder> {

    /**
     * Drawable resource ids, held by reference, so getItemCount follows whatever size the caller's
     * list has.
     */
    private List<Integer> tiles;
    private LayoutInflater inflater;
    private ItemClickListener listener;

    public BackgroundTilesAdapter(Context context, List<Integer> tiles) {
        this.tiles = tiles;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public BackgroundTilesAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is not attached here because the RecyclerView adds it itself.
        View v = inflater.inflate(R.layout.item_background_tile, viewGroup, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BackgroundTilesAdapter.ViewHolder viewHolder, final int position) {

        int imageResId = tiles.get(position);
        viewHolder.imageView.setImageResource(imageResId);
        // A new handler on each bind captures this bind's position and replaces the one left from
        // the holder's previous item.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setItemClickListener, or while the listener is null, are
                // ignored.
                if (listener != null) {
                    listener.onItemClicked(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tiles.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img_background_tile)
        SquareImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
