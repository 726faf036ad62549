/*
 * Stand-in for the Polyv VOD SDK's Video (the SDK is not served), written from the app's calls
 * (CacheDialogActivity, own IjkUtil). loadVideo reads the vid's info from the video server set in
 * PolyvSDKClient ({base}videos/{vid}.json, e.g. {"vid":"..","title":"..","duration":"00:10:05"}) and hands
 * the Video, or null when it can't be had, to the callback on the main thread.
 */
package com.easefun.polyvsdk;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class Video {

    public enum HlsSpeedType {
        SPEED_1X("1x"), SPEED_1_5X("1.5x");

        private final String name;

        HlsSpeedType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public interface OnVideoLoaded {
        void onloaded(Video video);
    }

    private final String duration;

    private Video(String duration) {
        this.duration = duration;
    }

    public String getDuration() {
        return duration;
    }

    public static void loadVideo(final String vid, final OnVideoLoaded listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        Request request = new Request.Builder().url(client.getVideoInfoUrl(vid)).build();
        client.getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Video video = null;
                try {
                    if (response.isSuccessful()) {
                        JSONObject json = new JSONObject(response.body().string());
                        video = new Video(json.optString("duration"));
                    }
                } catch (Exception e) {
                    video = null;
                } finally {
                    response.close();
                }
                deliver(video);
            }

            private void deliver(final Video video) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onloaded(video);
                    }
                });
            }
        });
    }
}
