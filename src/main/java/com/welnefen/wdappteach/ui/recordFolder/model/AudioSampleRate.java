/*
 * One rate, 8000 Hz, handed by getSampleRate to Util.getMic as samples per second.
 */
package com.welnefen.wdappteach.ui.recordFolder.model;

/**
 * The sample rate of a recording.
 */
public enum AudioSampleRate {
    HZ_8000(8000);

    private final int sampleRate;

    AudioSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getSampleRate() {
        return sampleRate;
    }
}
