/*
 * Fills a BackgroundTilesAdapter.ViewHolder's imageView from its item view, failing if the layout
 * lacks img_background_tile, and clears the field on unbind.
 */
package com.alnero.thephotoapps.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.alnero.thephotoapps.R;

public class BackgroundTilesAdapter$ViewHolder$$ViewBinder<T extends com.alnero.thephotoapps.adapter.BackgroundTilesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_background_tile, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.img_background_tile, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
  }
}
