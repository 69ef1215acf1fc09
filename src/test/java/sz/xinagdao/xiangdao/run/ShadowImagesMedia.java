package sz.xinagdao.xiangdao.run;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * MediaStore.Images.Media.getBitmap as the platform does it: the picture at the Uri, decoded
 * (Robolectric's gives a blank bitmap without reading the Uri).
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowImagesMedia {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
        // The stream is closed after decoding, even if decoding throws.
        try (InputStream in = cr.openInputStream(url)) {
            // decodeStream gives null, not an exception, when the data is not a decodable image.
            return BitmapFactory.decodeStream(in);
        }
    }
}
