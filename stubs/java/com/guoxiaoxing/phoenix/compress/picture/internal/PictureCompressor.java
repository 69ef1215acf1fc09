// Stand-in for guoxiaoxing Phoenix's picture compressor (not served by any registry): decodes the
// picture, scales it so its longest side is at most 1280 px and writes it as a JPEG into savePath.
package com.guoxiaoxing.phoenix.compress.picture.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PictureCompressor {
    private static final int MAX_SIDE = 1280;
    private String savePath;
    private File source;

    private PictureCompressor() {
    }

    public static PictureCompressor with(Context context) {
        return new PictureCompressor();
    }

    public PictureCompressor savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public PictureCompressor load(File file) {
        source = file;
        return this;
    }

    public File get() throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), o);
        int longest = Math.max(o.outWidth, o.outHeight);
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (longest / (o.inSampleSize * 2) >= MAX_SIDE) o.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), o);
        if (bitmap == null) throw new IOException("cannot decode " + source);
        float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        File dir = new File(savePath);
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File out = File.createTempFile("compress_", ".jpg", dir);
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
