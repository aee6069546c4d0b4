package com.ixnezo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * <p>Some static methods to help handling with images.</p>
 *
 */
public final class ImageUtils {

    /** All static. */
    private ImageUtils() {}

    /**
     * <p>Takes a byte array and decodes it to a {@link Bitmap} via {@link BitmapFactory}.</p>
     *
     * <p>If <code>bytes</code> is <code>null</code> a 1x1 pixel transparent bitmap is created.
     * In case the decoding of the byte array leads to a <code>null</code> result of
     * {@link BitmapFactory#decodeByteArray(byte[], int, int)} also a 1x1 pixel transparent bitmap
     * is created.</p>
     *
     * @param bytes The byte array containing the png-decoded data.
     * @return The decoded bitmap.
     */
    public static Bitmap decodePNGBytes(byte[] bytes) {
        final Bitmap b;
        if (bytes == null) {
            b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (decoded != null) {
                b = decoded;
            } else {
                b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }
        }

        return b;
    }
}
