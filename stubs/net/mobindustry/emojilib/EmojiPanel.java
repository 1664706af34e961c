// A small stand-in, written for this project, for the EmojiPanel of the net.mobindustry emojilib
// library. It has only the members MainActivity calls.
package net.mobindustry.emojilib;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text field with emoji toggle, send and size buttons, and an emoji grid below it that takes
 * the keyboard's place while it is shown.
 */
public class EmojiPanel {

    private static final String[] EMOJIS = {"\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE09",
            "\uD83D\uDE0E", "\uD83D\uDE22", "\uD83D\uDE21", "\uD83D\uDC4D", "\u2764", "\uD83C\uDF89",
            "\uD83D\uDD25", "\u2B50"};

    public interface EmojiClickCallback {

        void sendClicked(Spannable spannable);

        void stickerClicked(String s);

        void emojiPopupRemoved();
    }

    private Activity activity;
    private FrameLayout container;
    private EmojiClickCallback callback;
    private int[] icons;
    private View.OnClickListener sizeListener;
    private EditText editText;
    private GridLayout grid;
    private boolean attached;

    public EmojiPanel(Activity activity, FrameLayout container, EmojiClickCallback callback) {
        this.activity = activity;
        this.container = container;
        this.callback = callback;
    }

    public void iconsInit(int emojiIcon, int sendIcon, int sizeIcon) {
        icons = new int[]{emojiIcon, sendIcon, sizeIcon};
    }

    /**
     * Must be called before init().
     */
    public void setIconSizeClickListener(View.OnClickListener listener) {
        sizeListener = listener;
    }

    public void init() {
        int size = Math.round(48 * activity.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(activity);
        editText = new EditText(activity);
        row.addView(editText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        View.OnClickListener[] listeners = {new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEmojiPopUp();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.sendClicked(new SpannableString(editText.getText()));
            }
        }, sizeListener};
        for (int i = 0; i < 3; i++) {
            ImageView button = new ImageView(activity);
            button.setImageResource(icons[i]);
            button.setPadding(size / 6, size / 6, size / 6, size / 6);
            button.setOnClickListener(listeners[i]);
            row.addView(button, new LinearLayout.LayoutParams(size, size));
        }

        // A tapped emoji replaces the selection, or is inserted at the cursor.
        View.OnClickListener emojiListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int start = editText.getSelectionStart();
                int end = editText.getSelectionEnd();
                editText.getText().replace(Math.min(start, end), Math.max(start, end), ((TextView) v).getText());
            }
        };
        grid = new GridLayout(activity);
        grid.setColumnCount(6);
        grid.setVisibility(View.GONE);
        for (String emoji : EMOJIS) {
            TextView cell = new TextView(activity);
            cell.setText(emoji);
            cell.setTextSize(28);
            cell.setGravity(Gravity.CENTER);
            cell.setMinimumWidth(size);
            cell.setMinimumHeight(size);
            cell.setOnClickListener(emojiListener);
            grid.addView(cell);
        }

        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.addView(row);
        panel.addView(grid);
        container.addView(panel);
    }

    /**
     * Shows the emoji grid in place of the keyboard, or the keyboard in place of the grid. The
     * panel counts as attached from then until dissmissEmojiPopup().
     */
    public void toggleEmojiPopUp() {
        attached = true;
        if (grid.getVisibility() == View.VISIBLE) {
            grid.setVisibility(View.GONE);
            showSoftKeyboard();
        } else {
            grid.setVisibility(View.VISIBLE);
            hideSoftKeyboard();
        }
    }

    public void dissmissEmojiPopup() {
        grid.setVisibility(View.GONE);
        attached = false;
        callback.emojiPopupRemoved();
    }

    public boolean isEmojiAttached() {
        return attached;
    }

    public void requestFocus() {
        editText.requestFocus();
    }

    public void showSoftKeyboard() {
        inputMethodManager().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideSoftKeyboard() {
        inputMethodManager().hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
