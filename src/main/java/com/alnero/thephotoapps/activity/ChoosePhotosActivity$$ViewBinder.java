/*
 * Binds a ChoosePhotosActivity's grid and counter label to its fields and routes taps on the done
 * button to onDoneClicked. unbind clears the two fields again and leaves the click listener on the
 * view.
 */
package com.alnero.thephotoapps.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnero.thephotoapps.R;

public class ChoosePhotosActivity$$ViewBinder<T extends com.alnero.thephotoapps.activity.ChoosePhotosActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of the three ids fails here, and the message
   * names the field or method involved.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_photos, "field 'gvPhotos'");
    target.gvPhotos = finder.castView(view, R.id.gv_photos, "field 'gvPhotos'");
    view = finder.findRequiredView(source, R.id.txt_selected_images, "field 'txtSelectedImages'");
    target.txtSelectedImages = finder.castView(view, R.id.txt_selected_images, "field 'txtSelectedImages'");
    view = finder.findRequiredView(source, R.id.txt_button_done, "method 'onDoneClicked'");
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so one tap leads to one onDoneClicked call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onDoneClicked();
        }
      });
  }

  @Override public void unbind(T target) {
    target.gvPhotos = null;
    target.txtSelectedImages = null;
  }
}
