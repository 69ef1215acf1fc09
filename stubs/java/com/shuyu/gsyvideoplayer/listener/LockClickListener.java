// Stand-in for GSYVideoPlayer 8.x (video renderer; nothing is decoded here).
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
