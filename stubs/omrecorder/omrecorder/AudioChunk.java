// Stand-in for OmRecorder's AudioChunk (omrecorder), written from the app's calls: one block of
// PCM bytes read from the microphone.
package omrecorder;

public interface AudioChunk {

    byte[] toBytes();
}
