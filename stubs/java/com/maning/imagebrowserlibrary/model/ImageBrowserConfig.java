// Stand-in for maning0303 MNImageBrowser (not served by any registry): the orientation choice the app passes.
package com.maning.imagebrowserlibrary.model;

public class ImageBrowserConfig {
    /**
     * Only portrait exists here; the library's enum has more orientations.
     */
    public enum ScreenOrientationType {
        ScreenOrientation_Portrait
    }
}
