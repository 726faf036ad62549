/*
 * One value, stereo input, whose AudioFormat constant Util.getMic passes to the recorder as the
 * channel mask.
 */
package com.welnefen.wdappteach.ui.recordFolder.model;

import android.media.AudioFormat;

/**
 * The channel layout of a recording.
 */
public enum AudioChannel {
    STEREO(AudioFormat.CHANNEL_IN_STEREO);

    private final int channel;

    AudioChannel(int channel) {
        this.channel = channel;
    }

    public int getChannel() {
        return channel;
    }
}
