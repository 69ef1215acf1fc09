// Stand-in for EasyPhotos' album screen (not served by any registry with this API): opens the
// system picker and returns the kept selection plus the picked files (content copied to the cache
// so each Photo has a file path) under EasyPhotos.RESULT_PHOTOS.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class EasyPhotosActivity extends Activity {
    public static final String EXTRA_COUNT = "count";
    public static final String EXTRA_VIDEO = "video";
    public static final String EXTRA_SELECTED = "selected";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        boolean video = getIntent().getBooleanExtra(EXTRA_VIDEO, false);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(video ? "*/*" : "image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_COUNT, 1) > 1);
        if (video) pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        startActivityForResult(pick, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<Photo> photos = getIntent().getParcelableArrayListExtra(EXTRA_SELECTED);
        if (photos == null) photos = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            try {
                photos.add(toPhoto(uris.get(i), i));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        finish();
    }

    private Photo toPhoto(Uri uri, int n) throws IOException {
        MimeTypeMap mimes = MimeTypeMap.getSingleton();
        String type = getContentResolver().getType(uri);
        if (type == null) type = mimes.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        if (type == null) type = "image/jpeg";
        File file;
        if ("file".equals(uri.getScheme())) {
            file = new File(uri.getPath());
        } else {
            String ext = mimes.getExtensionFromMimeType(type);
            file = new File(getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + n + "." + (ext == null ? "jpg" : ext));
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                if (in == null) throw new IOException("cannot open " + uri);
                byte[] buf = new byte[8192];
                for (int r; (r = in.read(buf)) != -1; ) out.write(buf, 0, r);
            }
        }
        Photo p = new Photo();
        p.uri = uri;
        p.path = file.getPath();
        p.type = type;
        p.size = file.length();
        p.time = file.lastModified();
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(p.path, o);
        // A video's bounds do not decode as a bitmap, so a video Photo gets width and height 0
        // here. The library's album fills them from the media store.
        p.width = Math.max(o.outWidth, 0);
        p.height = Math.max(o.outHeight, 0);
        if (type.startsWith("video")) {
            MediaMetadataRetriever r = new MediaMetadataRetriever();
            try {
                r.setDataSource(p.path);
                String d = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                p.duration = d == null ? 0 : Long.parseLong(d);
                r.release();
            } catch (Exception e) {
                p.duration = 0;
            }
        }
        return p;
    }
}
