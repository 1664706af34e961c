package com.alnero.thephotoapps.widget;

/**
 * Told the adapter position of a tapped list item.
 */
public interface ItemClickListener {

    /**
     * Positions count from 0 in adapter order.
     */
    void onItemClicked(int position);
}
