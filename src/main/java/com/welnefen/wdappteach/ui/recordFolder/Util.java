package com.welnefen.wdappteach.ui.recordFolder;

import android.media.AudioFormat;
import android.os.Handler;
import android.os.Looper;

import com.welnefen.wdappteach.ui.recordFolder.model.AudioChannel;
import com.welnefen.wdappteach.ui.recordFolder.model.AudioSampleRate;
import com.welnefen.wdappteach.ui.recordFolder.model.AudioSource;

import java.util.Locale;

/**
 * Helpers of the audio recorder screen.
 */
public class Util {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Runs runnable on the main thread after millis milliseconds.
     */
    public static void wait(int millis, Runnable runnable) {
        HANDLER.postDelayed(runnable, millis);
    }

    /**
     * The recorder's microphone: 16-bit PCM from source, with the given channels and sample rate.
     */
    public static omrecorder.AudioSource getMic(AudioSource source, AudioChannel channel, AudioSampleRate sampleRate) {
        return new omrecorder.AudioSource.Smart(source.getSource(), AudioFormat.ENCODING_PCM_16BIT,
                channel.getChannel(), sampleRate.getSampleRate());
    }

    /**
     * The recording time shown while recording: "正在录制" and minutes′seconds″, e.g. 75 gives
     * "正在录制01′15″" (the time is characters 4 to 10).
     */
    public static String formatSeconds(int seconds) {
        return String.format(Locale.CHINA, "正在录制%02d′%02d″", seconds / 60, seconds % 60);
    }
}
