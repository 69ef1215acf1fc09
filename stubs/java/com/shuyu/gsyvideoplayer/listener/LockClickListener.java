package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

// Stand-in for GSYVideoPlayer 8.x (video renderer; nothing is decoded here).
public interface LockClickListener {
    void onClick(View view, boolean lock);
}
