/*
 * Plays one video chosen by the starting intent, on a VideoView. initData picks the source: a url
 * is parsed as given, and a vid plays its downloaded file if there is one, otherwise the server
 * URL unless local-only was asked for. The prepare, completion and error callbacks set the state
 * text and the prepared flag, and once prepared, a tap on the video toggles play and pause.
 * onPause pauses playback, and the user resumes it with a tap.
 */
package polvy_player;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.activity.BaseActivityN;

import java.io.File;

/**
 * The video screen. A vid plays from its downloaded file when there is one, otherwise from the video
 * server (unless the caller asks for the local file only); a url plays as given. The player itself is
 * Android's VideoView, standing in for the ijk renderer: the screen shows the title and the player's
 * state, and a tap on the video plays or pauses it.
 */
public class IjkVideoActicity extends BaseActivityN {

    /**
     * Carried in the intent by name() and compared back as strings.
     */
    public enum PlayMode {
        landScape, portrait
    }

    public enum PlayType {
        vid, url
    }

    /** Bitrate of the downloads that CacheDialogActivity starts, and of online play. */
    private static final int BITRATE = 1;

    private VideoView videoView;
    private TextView tvState;
    /**
     * True only between a successful prepare and an error; taps outside that span are ignored.
     */
    private boolean prepared;

    /**
     * Adds isMustFromLocal, which makes a vid without a downloaded file show a not-cached notice
     * instead of streaming.
     */
    public static void intentTo1(Context context, PlayMode playMode, PlayType playType, String value, boolean startNow,
                                 String title, int videoType, boolean isMustFromLocal) {
        context.startActivity(newIntent(context, playMode, playType, value, startNow, title, videoType)
                .putExtra("isMustFromLocal", isMustFromLocal));
    }

    /**
     * Like intentTo1, but adds a classId extra and leaves isMustFromLocal unset, so it reads as
     * false.
     */
    public static void intentTo2(Context context, PlayMode playMode, PlayType playType, String value, boolean startNow,
                                 String title, int videoType, String classId) {
        context.startActivity(newIntent(context, playMode, playType, value, startNow, title, videoType)
                .putExtra("classId", classId));
    }

    private static Intent newIntent(Context context, PlayMode playMode, PlayType playType, String value,
                                    boolean startNow, String title, int videoType) {
        return new Intent(context, IjkVideoActicity.class)
                .putExtra("playMode", playMode.name())
                .putExtra("playType", playType.name())
                .putExtra("value", value)
                .putExtra("startNow", startNow)
                .putExtra("title", title)
                .putExtra("videoType", videoType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ijk_video;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Any playMode other than portrait, including a missing one, gives landscape.
        setRequestedOrientation(PlayMode.portrait.name().equals(intent.getStringExtra("playMode"))
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ((TextView) findViewById(R.id.tv_video_title)).setText(intent.getStringExtra("title"));
        tvState = findViewById(R.id.tv_video_state);
        videoView = findViewById(R.id.video_view);

        String value = intent.getStringExtra("value");
        Uri uri;
        // Any playType other than url is treated as a vid.
        if (PlayType.url.name().equals(intent.getStringExtra("playType"))) {
            uri = Uri.parse(value);
        } else {
            // The same bitrate is used both to find the downloaded file and to build the online
            // URL.
            File file = PolyvSDKClient.getInstance().getVideoFile(value, BITRATE);
            if (file != null && file.exists()) {
                uri = Uri.fromFile(file);
            } else if (intent.getBooleanExtra("isMustFromLocal", false)) {
                tvState.setText(R.string.video_not_cached);
                // Returning here sets no player listeners, so prepared stays false and taps do
                // nothing.
                return;
            } else {
                uri = Uri.parse(PolyvSDKClient.getInstance().getVideoUrl(value, BITRATE));
            }
        }
        final boolean startNow = intent.getBooleanExtra("startNow", false);
        tvState.setText(R.string.video_loading);
        // The listeners are set before the URI, so they are in place when preparing starts.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                // With startNow false, the prepared video waits for a tap.
                if (startNow) {
                    play();
                } else {
                    tvState.setText(R.string.video_tap_to_play);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                tvState.setText(R.string.video_finished);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                prepared = false;
                tvState.setText(R.string.video_error);
                // Returning true marks the error as handled, so VideoView shows no dialog of its
                // own and the completion listener is not called.
                return true;
            }
        });
        videoView.setVideoURI(uri);
    }

    @Override
    public void setListener() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.video_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!prepared) {
                    return;
                }
                if (videoView.isPlaying()) {
                    videoView.pause();
                    tvState.setText(R.string.video_paused);
                } else {
                    play();
                }
            }
        });
    }

    private void play() {
        videoView.start();
        tvState.setText(R.string.video_playing);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check guards against videoView not yet being set when the pause comes.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            tvState.setText(R.string.video_paused);
        }
    }
}
