package com.alnero.thephotoapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.alnero.thephotoapps.activity.MainActivity;
import com.alnero.thephotoapps.activity.StartActivity;
import com.alnero.thephotoapps.widget.TouchImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void editorShowsPhoto() throws Exception {
        Activity start = Robolectric.setupActivity(StartActivity.class);
        File file = new File(start.getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFF0000);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();

        Intent intent = new Intent(start, MainActivity.class);
        intent.putExtra("picture_path", file.getPath());
        intent.putExtra("orientation", 90);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TouchImageView foreground = (TouchImageView) main.findViewById(R.id.img_foreground);
        Bitmap shown = ((BitmapDrawable) foreground.getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());
        assertEquals(300, shown.getHeight());
    }
}
