// Stand-in for OmRecorder's Recorder (omrecorder), written from the app's calls. resumeRecording
// also starts a recording that has not started yet.
package omrecorder;

public interface Recorder {

    void resumeRecording();

    void pauseRecording();

    void stopRecording();
}
