// Stand-in for Aliyun's one-click carrier login SDK (a carrier service that can't be had here): the
// login page style; no page is shown, so the builder keeps nothing.
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class AuthUIConfig {
    /**
     * Every setter here returns the builder without keeping its value, and create() gives an empty
     * config, unlike the SDK, whose builder carries each setting to the login page it shows.
     */
    public static class Builder {
        public Builder setLogBtnText(String text) {
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            return this;
        }

        public Builder setLogBtnBackgroundDrawable(Drawable drawable) {
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            return this;
        }

        public Builder setNavColor(int color) {
            return this;
        }

        public Builder setNavReturnImgDrawable(Drawable drawable) {
            return this;
        }

        public Builder setNavReturnScaleType(ImageView.ScaleType scaleType) {
            return this;
        }

        public Builder setNavReturnImgHeight(int height) {
            return this;
        }

        public Builder setNavReturnImgWidth(int width) {
            return this;
        }

        public Builder setNavText(String text) {
            return this;
        }

        public Builder setNavTextColor(int color) {
            return this;
        }

        public Builder setNumberColor(int color) {
            return this;
        }

        public Builder setCheckboxHidden(boolean hidden) {
            return this;
        }

        public Builder setNumberSize(int size) {
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig();
        }
    }
}
