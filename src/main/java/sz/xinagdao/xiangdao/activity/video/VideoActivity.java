/*
 * Shows one SwitchVideo4 player as the whole screen and starts it at once on the "url" extra. It
 * pauses and resumes the player with the activity and releases it when the activity is destroyed.
 */
package sz.xinagdao.xiangdao.activity.video;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import sz.xinagdao.xiangdao.activity.video.switchplay.SwitchVideo4;

/**
 * Plays the video at the "url" extra on a screen of its own.
 */
public class VideoActivity extends AppCompatActivity {

    private SwitchVideo4 videoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoPlayer = new SwitchVideo4(this);
        setContentView(videoPlayer);
        videoPlayer.setUpLazy(getIntent().getStringExtra("url"), true, null, null, "");
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume(false);
    }

    @Override
    protected void onDestroy() {
        // Frees the player before the activity itself is torn down.
        videoPlayer.release();
        super.onDestroy();
    }
}
