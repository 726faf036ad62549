package com.welnefen.wdappteach.ui.recordFolder.model;

import android.media.MediaRecorder;

/**
 * Where a recording takes its sound from.
 */
public enum AudioSource {
    MIC(MediaRecorder.AudioSource.MIC);

    private final int source;

    AudioSource(int source) {
        this.source = source;
    }

    public int getSource() {
        return source;
    }
}
