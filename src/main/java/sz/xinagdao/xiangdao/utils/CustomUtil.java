package sz.xinagdao.xiangdao.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Bitmap helpers for sharing and watermarking, and the QR code drawn on the posters.
 */
public class CustomUtil {

    /** A unique WeChat request id: type followed by the current time. */
    public static String buildTransaction(String type) {
        // A null type would otherwise be concatenated as the text "null", so only the timestamp is
        // used.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * JPEG bytes of at most maxKb kilobytes (the WeChat thumbnail limit): the quality steps down
     * from 100 to 10, then the bitmap is halved and tried again.
     */
    public static byte[] compressBitmapToData(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int quality = 100; quality >= 10; quality -= 10) {
            // Each attempt must measure only its own output, not the bytes of the previous
            // quality.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            // The limit is in bytes: a maxKb of 32 allows 32768 bytes.
            if (out.size() <= maxKb * 1024) return out.toByteArray();
        }
        // Halving a side of 1 would give 0, which createScaledBitmap rejects. Here the quality-10
        // bytes are returned even if still over the limit.
        if (bitmap.getWidth() < 2 || bitmap.getHeight() < 2) return out.toByteArray();
        // Both sides are halved each round, e.g. 1080x1920 becomes 540x960, about a quarter of the
        // bytes.
        return compressBitmapToData(Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true), maxKb);
    }

    /** JPEG bytes at quality 80, for uploading. */
    public static byte[] compressBitmapToData2(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    /**
     * A copy of photo with the watermark stretched over the whole of it. A null watermark gives a
     * plain copy; a null photo gives null.
     */
    public static Bitmap mergeBitmap(Bitmap photo, Bitmap watermark) {
        if (photo == null) return null;
        // The copy must be mutable for a Canvas to draw on it; the passed photo is left unchanged.
        Bitmap result = photo.copy(Bitmap.Config.ARGB_8888, true);
        if (watermark != null) {
            // A null source rect takes the whole watermark, scaled to the photo's size without
            // keeping its aspect ratio.
            new Canvas(result).drawBitmap(watermark, null, new Rect(0, 0, result.getWidth(), result.getHeight()), null);
        }
        return result;
    }

    /**
     * A size x size bitmap of the QR code of content (UTF-8), black on white; null when content
     * is empty or can't be encoded.
     */
    public static Bitmap createQRImage(String content, int size) {
        if (content == null || content.isEmpty() || size <= 0) return null;
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // Quiet zone of 2 modules around the code.
            hints.put(EncodeHintType.MARGIN, 2);
            BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major: index y * size + x, matching the stride of size in setPixels.
                    pixels[y * size + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }
}
