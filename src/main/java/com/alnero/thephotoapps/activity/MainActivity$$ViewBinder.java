/*
 * Connects MainActivity's layout to the activity's view fields and click handlers. bind looks up
 * each view by id in the source, casts it to the field's type and stores it on the target. For the
 * option and toolbar buttons it also installs a click listener that forwards to one of the
 * activity's no-argument methods. bind has to run after the activity's content view is set,
 * because every lookup is required. unbind later clears the stored fields; buttons that only carry
 * a handler are never stored, so unbind has nothing to clear for them.
 */
package com.alnero.thephotoapps.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnero.thephotoapps.R;

/**
 * T is bounded by MainActivity, so the same binding serves subclasses too. Every field written
 * here is declared without an access modifier on MainActivity, which is what lets this class in
 * the same package assign it directly.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * target is final because each anonymous listener below captures it and calls back into it on
     * every click. source is the object the finder searches for the ids. The quoted descriptions
     * are only used in the error raised when a view is missing, naming the field or method that
     * needed it.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each cast or listener call reads it right after
        // the lookup that set it, so only the order within each pair of steps matters.
        View view;
        // findRequiredView fails instead of returning null, so a layout that lacks any of these
        // ids stops binding at that point, with the field name in the message.
        view = finder.findRequiredView(source, R.id.rel_photo, "field 'relPhoto'");
        // castView converts to the declared field type, here SquareRelativeLayout. Changing a
        // field's type in the activity therefore needs a matching view class in the layout.
        target.relPhoto = finder.castView(view, R.id.rel_photo, "field 'relPhoto'");
        view = finder.findRequiredView(source, R.id.img_background, "field 'imgBackground'");
        target.imgBackground = finder.castView(view, R.id.img_background, "field 'imgBackground'");
        view = finder.findRequiredView(source, R.id.img_foreground, "field 'imgForeground'");
        target.imgForeground = finder.castView(view, R.id.img_foreground, "field 'imgForeground'");
        view = finder.findRequiredView(source, R.id.rel_collage, "field 'relCollage'");
        target.relCollage = finder.castView(view, R.id.rel_collage, "field 'relCollage'");
        view = finder.findRequiredView(source, R.id.lin_edit_options, "field 'linEditOptions'");
        target.linEditOptions = finder.castView(view, R.id.lin_edit_options, "field 'linEditOptions'");
        view = finder.findRequiredView(source, R.id.rel_blur, "field 'relBlur'");
        target.relBlur = finder.castView(view, R.id.rel_blur, "field 'relBlur'");
        view = finder.findRequiredView(source, R.id.rv_backgrounds, "field 'rvBackgrounds'");
        target.rvBackgrounds = finder.castView(view, R.id.rv_backgrounds, "field 'rvBackgrounds'");
        // From here on several views get both a field and a handler. The description names both,
        // so a missing view reports every member that depends on it.
        view = finder.findRequiredView(source, R.id.img_edit, "field 'imgOptionEdit' and method 'showEditPanel'");
        target.imgOptionEdit = finder.castView(view, R.id.img_edit, "field 'imgOptionEdit'");
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // processed, so a rapid double tap on an option runs its handler once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        // The handler ignores the clicked view and calls a no-argument method,
                        // which lets one method serve several buttons, as save and share do below.
                        target.showEditPanel();

                    }

                });
        view = finder.findRequiredView(source, R.id.img_blur, "field 'imgOptionBlur' and method 'showBlurPanel'");
        target.imgOptionBlur = finder.castView(view, R.id.img_blur, "field 'imgOptionBlur'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.showBlurPanel();

                    }

                });
        view = finder.findRequiredView(source, R.id.img_blur_number, "field 'imgOptionBlurNumber' and method 'showBlurNumber'");
        target.imgOptionBlurNumber = finder.castView(view, R.id.img_blur_number, "field 'imgOptionBlurNumber'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.showBlurNumber();

                    }

                });
        view = finder.findRequiredView(source, R.id.img_tiles, "field 'imgOptionTiles' and method 'showTilesPanel'");
        target.imgOptionTiles = finder.castView(view, R.id.img_tiles, "field 'imgOptionTiles'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.showTilesPanel();

                    }

                });
        view = finder.findRequiredView(source, R.id.img_gradients, "field 'imgOptionGradients' and method 'showGradientsPanel'");
        target.imgOptionGradients = finder.castView(view, R.id.img_gradients, "field 'imgOptionGradients'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.showGradientsPanel();

                    }

                });
        view = finder.findRequiredView(source, R.id.img_shape_blur, "field 'imgOptionShapeBlur' and method 'showShapeBlur'");
        target.imgOptionShapeBlur = finder.castView(view, R.id.img_shape_blur, "field 'imgOptionShapeBlur'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.showShapeBlur();

                    }

                });
        // The collage button does not switch panels here. It starts the photo chooser, and the
        // chosen photos come back through the activity's result callback.
        view = finder.findRequiredView(source, R.id.img_collage, "field 'imgOptionCollage' and method 'openPhotosChooser'");
        target.imgOptionCollage = finder.castView(view, R.id.img_collage, "field 'imgOptionCollage'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.openPhotosChooser();

                    }

                });
        view = finder.findRequiredView(source, R.id.img_mirror, "field 'imgOptionMirror' and method 'showMirrorEffects'");
        target.imgOptionMirror = finder.castView(view, R.id.img_mirror, "field 'imgOptionMirror'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.showMirrorEffects();

                    }

                });
        // Save and share each have two buttons. This pair is also stored in fields so the activity
        // can change their visibility; img_save2 and img_share2 further down are handler-only and
        // call the same methods.
        view = finder.findRequiredView(source, R.id.img_save, "field 'imgOptionDownload' and method 'save'");
        target.imgOptionDownload = finder.castView(view, R.id.img_save, "field 'imgOptionDownload'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.save();

                    }

                });
        view = finder.findRequiredView(source, R.id.img_share, "field 'imgOptionShare' and method 'share'");
        target.imgOptionShare = finder.castView(view, R.id.img_share, "field 'imgOptionShare'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.share();

                    }

                });
        // The remaining field-only views (frame overlay, blur slider, text box, emoji container,
        // option bar, root) get their behaviour from the activity's own setup code, not from this
        // binder.
        view = finder.findRequiredView(source, R.id.img_frame, "field 'imgFrames'");
        target.imgFrames = finder.castView(view, R.id.img_frame, "field 'imgFrames'");
        view = finder.findRequiredView(source, R.id.sb_blur, "field 'sbBlur'");
        target.sbBlur = finder.castView(view, R.id.sb_blur, "field 'sbBlur'");
        view = finder.findRequiredView(source, R.id.rel_text, "field 'relText'");
        target.relText = finder.castView(view, R.id.rel_text, "field 'relText'");
        view = finder.findRequiredView(source, R.id.txt_emojicon, "field 'txtEmojicon'");
        target.txtEmojicon = finder.castView(view, R.id.txt_emojicon, "field 'txtEmojicon'");
        view = finder.findRequiredView(source, R.id.rel_options, "field 'relOptions'");
        target.relOptions = finder.castView(view, R.id.rel_options, "field 'relOptions'");
        view = finder.findRequiredView(source, R.id.rel_root, "field 'relRoot'");
        target.relRoot = finder.castView(view, R.id.rel_root, "field 'relRoot'");
        view = finder.findRequiredView(source, R.id.frame_emojis, "field 'frameEmojis'");
        target.frameEmojis = finder.castView(view, R.id.frame_emojis, "field 'frameEmojis'");
        // Views from here on are bound only to handlers. No reference is kept, so unbind does not
        // touch them, and their listeners stay attached for as long as the views live.
        view = finder.findRequiredView(source, R.id.img_back, "method 'goBack'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.goBack();

                    }

                });
        view = finder.findRequiredView(source, R.id.img_restart, "method 'restart'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.restart();

                    }

                });
        view = finder.findRequiredView(source, R.id.img_share2, "method 'share'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.share();

                    }

                });
        view = finder.findRequiredView(source, R.id.img_save2, "method 'save'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.save();

                    }

                });
        // Zoom, flip, rotate and crop all change the foreground image's current transform in
        // place, so each click builds on the state left by earlier clicks.
        view = finder.findRequiredView(source, R.id.img_zoom_in, "method 'zoomIn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.zoomIn();

                    }

                });
        view = finder.findRequiredView(source, R.id.img_zoom_out, "method 'zoomOut'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.zoomOut();

                    }

                });
        view = finder.findRequiredView(source, R.id.img_flip_horizontal, "method 'flipHorizontal'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.flipHorizontal();

                    }

                });
        view = finder.findRequiredView(source, R.id.img_rotate, "method 'rotate'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.rotate();

                    }

                });
        view = finder.findRequiredView(source, R.id.img_crop, "method 'crop'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.crop();

                    }

                });
        view = finder.findRequiredView(source, R.id.img_text, "method 'showInput'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.showInput();

                    }

                });
        view = finder.findRequiredView(source, R.id.img_frames, "method 'showFrames'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.showFrames();

                    }

                });
    }

    /**
     * Clears the same 24 fields that bind assigned, in the same order, so the activity holds no
     * view references afterwards. The click listeners installed by bind are not removed, so a
     * handler that runs after this sees null fields.
     */
    @Override
    public void unbind(T target) {
        target.relPhoto = null;
        target.imgBackground = null;
        target.imgForeground = null;
        target.relCollage = null;
        target.linEditOptions = null;
        target.relBlur = null;
        target.rvBackgrounds = null;
        target.imgOptionEdit = null;
        target.imgOptionBlur = null;
        target.imgOptionBlurNumber = null;
        target.imgOptionTiles = null;
        target.imgOptionGradients = null;
        target.imgOptionShapeBlur = null;
        target.imgOptionCollage = null;
        target.imgOptionMirror = null;
        target.imgOptionDownload = null;
        target.imgOptionShare = null;
        target.imgFrames = null;
        target.sbBlur = null;
        target.relText = null;
        target.txtEmojicon = null;
        target.relOptions = null;
        target.relRoot = null;
        target.frameEmojis = null;
    }
}
