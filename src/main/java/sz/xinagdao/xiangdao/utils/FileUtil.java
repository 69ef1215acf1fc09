package sz.xinagdao.xiangdao.utils;

import java.io.File;

import sz.xinagdao.xiangdao.app.App;

/**
 * The folder where picked images are compressed before upload.
 */
public class FileUtil {

    /**
     * Creates the folder if needed and returns its path with a trailing "/", so a file name can be
     * appended directly.
     */
    public static String getImageFilePath() {
        File dir = new File(App.getContext().getCacheDir(), "images");
        // The folder lives in the cache dir, so the system may clear it when storage runs low.
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Deletes the files in the folder (the folder itself stays).
     */
    public static void delImageFilePath() {
        File[] files = new File(App.getContext().getCacheDir(), "images").listFiles();
        // Null when the folder doesn't exist yet or can't be listed.
        if (files == null) return;
        for (File file : files) {
            // Subfolders are skipped, not deleted.
            if (file.isFile()) file.delete();
        }
    }
}
