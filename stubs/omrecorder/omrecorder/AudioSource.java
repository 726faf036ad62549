// Stand-in for OmRecorder's AudioSource (omrecorder), written from the app's calls: the microphone
// a PullTransport reads, an android.media.AudioRecord made from an AudioRecordConfig.
package omrecorder;

import android.media.AudioRecord;

public interface AudioSource {

    AudioRecordConfig config();

    int minimumBufferSize();

    AudioRecord audioRecorder();

    class Smart implements AudioSource {
        private final AudioRecordConfig config;
        private AudioRecord audioRecord;

        public Smart(int audioSource, int audioEncoding, int channelPositionMask, int frequency) {
            this(new AudioRecordConfig.Default(audioSource, audioEncoding, channelPositionMask, frequency));
        }

        public Smart(AudioRecordConfig config) {
            this.config = config;
        }

        @Override
        public AudioRecordConfig config() {
            return config;
        }

        @Override
        public int minimumBufferSize() {
            int size = AudioRecord.getMinBufferSize(config.frequency(), config.channelPositionMask(), config.audioEncoding());
            // When getMinBufferSize returns one of its negative error codes for an unsupported
            // setting, this stub uses 4096 instead, whereas OmRecorder passes that value on
            // unchanged.
            return size > 0 ? size : 4096;
        }

        @Override
        public synchronized AudioRecord audioRecorder() {
            if (audioRecord == null) {
                audioRecord = new AudioRecord(config.audioSource(), config.frequency(), config.channelPositionMask(),
                        config.audioEncoding(), minimumBufferSize());
            }
            return audioRecord;
        }
    }
}
