package sz.xinagdao.xiangdao.model;

/**
 * File type of a mime type, in the numbering of MediaEntity.fileType: 1 picture, 2 video.
 */
public class MimeType {
    public static int ofVideo() {
        return 2;
    }

    public static int getFileType(String mimeType) {
        // Null, or any type not starting with "video", counts as a picture.
        return mimeType != null && mimeType.startsWith("video") ? ofVideo() : 1;
    }
}
