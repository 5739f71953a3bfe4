package com.solritor.parenting;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class ImageHelper {
    // Longest side of a picked picture once loaded
    private static final int MAX_SIDE = 1024;

    /**
     * Decodes the picture behind the uri, halving its size until its longest side is at most
     * MAX_SIDE; null when it can't be read.
     */
    public static Bitmap loadSizeLimitedBitmapFromUri(Uri uri, ContentResolver resolver) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size, without allocating pixels.
            options.inJustDecodeBounds = true;
            // An unreadable uri throws an IOException here, and the method returns null.
            InputStream in = resolver.openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            // For an undecodable picture the sizes are -1, the loop is skipped and the second
            // decode gives null.
            int side = Math.max(options.outWidth, options.outHeight);
            options.inSampleSize = 1;
            // Example: side 3000 gives 3000 > 1024, then 1500 > 1024, then 750, so inSampleSize is
            // 4.
            while (side / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            in = resolver.openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
