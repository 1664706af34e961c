package com.alnero.thephotoapps.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.widget.Toast;

import java.io.IOException;

public class Utils {

    /**
     * Blurs a mutable bitmap in place with a box blur of the given radius, run once along the rows
     * and once along the columns, and returns it. A radius below 1 leaves it as it is.
     */
    public static Bitmap blur(Context context, Bitmap bitmap, int radius) {
        if (radius < 1)
            return bitmap;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The second pass reads transposed and writes back into pixels, so no third buffer is
        // needed.
        int[] pixels = new int[width * height];
        int[] transposed = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        blurRows(pixels, transposed, width, height, radius);
        // Width and height swap, because transposed holds height rows of width pixels; transposing
        // twice restores the row-major order that setPixels expects.
        blurRows(transposed, pixels, height, width, radius);

        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each pixel of src (width x height) with radius neighbours on its row, edges
     * repeated, and writes the result transposed into dst, so a second call blurs the columns.
     */
    private static void blurRows(int[] src, int[] dst, int width, int height, int radius) {
        // Window length: radius 2 averages 5 pixels.
        int size = radius * 2 + 1;
        int[] sums = new int[4];
        for (int y = 0; y < height; y++) {
            int row = y * width;
            sums[0] = sums[1] = sums[2] = sums[3] = 0;
            // The start window for x = 0 clamps indices below 0 to the edge pixel, so with radius
            // 2 pixel 0 counts three times, then pixels 1 and 2 once each.
            for (int i = -radius; i <= radius; i++)
                addPixel(sums, src[row + Math.min(Math.max(i, 0), width - 1)], 1);

            for (int x = 0; x < width; x++) {
                // Integer division truncates; each sum is at most 255 * size, so every channel
                // stays within 0..255.
                dst[x * height + y] = (sums[0] / size) << 24 | (sums[1] / size) << 16 | (sums[2] / size) << 8 | sums[3] / size;
                // Slide the window one step: add the pixel entering on the right and drop the one
                // leaving on the left, both clamped to the row.
                addPixel(sums, src[row + Math.min(x + radius + 1, width - 1)], 1);
                addPixel(sums, src[row + Math.max(x - radius, 0)], -1);
            }
        }
    }

    private static void addPixel(int[] sums, int color, int sign) {
        // >>> keeps the alpha byte unsigned; the others are masked with 0xFF, so >> is enough.
        sums[0] += sign * (color >>> 24);
        sums[1] += sign * ((color >> 16) & 0xFF);
        sums[2] += sign * ((color >> 8) & 0xFF);
        sums[3] += sign * (color & 0xFF);
    }

    /**
     * Turns the bitmap by the EXIF orientation of the file it came from: 90, 180 or 270 degrees.
     * Any other orientation, or a file without EXIF, gives the bitmap back unchanged.
     */
    public static Bitmap imageOreintationValidator(Bitmap bitmap, String path) {
        int orientation;
        try {
            // A file without the tag counts as ORIENTATION_NORMAL and is returned untouched.
            orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            return bitmap;
        }

        int degrees;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            default:
                return bitmap;
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Returns a new bitmap; for 90 and 270 its width and height are swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static int dpToPx(Context context, int dp) {
        // Rounded to the nearest pixel: 10 dp at density 1.5 gives 15 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void showToastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
