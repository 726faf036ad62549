// Stand-in for OmRecorder (omrecorder), written from the app's calls: a recorder that writes what a
// PullTransport pulls into a WAV file; the header's sizes are filled in when the recording stops.
package omrecorder;

import android.media.AudioFormat;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * Records on one background thread: the first resumeRecording writes 44 placeholder bytes and lets
 * the transport stream PCM into the file, and stopRecording waits for that thread, then rewrites
 * the WAV header with the final sizes.
 */
public final class OmRecorder {

    private OmRecorder() {
    }

    public static Recorder wav(PullTransport transport, File file) {
        return new Wav(transport, file);
    }

    private static final class Wav implements Recorder {
        private final PullTransport transport;
        private final File file;
        private Thread thread;

        Wav(PullTransport transport, File file) {
            this.transport = transport;
            this.file = file;
        }

        /**
         * OmRecorder's Recorder has startRecording, but this stub has none; the first call here
         * starts the recording, and later calls only resume the transport.
         */
        @Override
        public synchronized void resumeRecording() {
            if (thread != null) {
                transport.resume();
                return;
            }
            thread = new Thread(() -> {
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(new byte[44]);
                    transport.start(out);
                } catch (IOException e) {
                    Log.e("OmRecorder", "recording failed", e);
                }
            }, "OmRecorder");
            thread.start();
        }

        @Override
        public synchronized void pauseRecording() {
            transport.pause();
        }

        @Override
        public synchronized void stopRecording() {
            transport.stop();
            if (thread == null) {
                return;
            }
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
            try {
                writeHeader();
            } catch (IOException e) {
                Log.e("OmRecorder", "cannot write the WAV header", e);
            }
        }

        private void writeHeader() throws IOException {
            AudioRecordConfig config = transport.source().config();
            int channels = config.channelPositionMask() == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
            int bits = config.audioEncoding() == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
            int rate = config.frequency();
            try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
                long dataSize = Math.max(0, raf.length() - 44);
                byte[] h = new byte[44];
                putAscii(h, 0, "RIFF");
                putInt(h, 4, (int) (dataSize + 36));
                putAscii(h, 8, "WAVE");
                putAscii(h, 12, "fmt ");
                putInt(h, 16, 16);
                putShort(h, 20, 1);
                putShort(h, 22, channels);
                putInt(h, 24, rate);
                putInt(h, 28, rate * channels * bits / 8);
                putShort(h, 32, channels * bits / 8);
                putShort(h, 34, bits);
                putAscii(h, 36, "data");
                putInt(h, 40, (int) dataSize);
                raf.seek(0);
                raf.write(h);
            }
        }

        private static void putAscii(byte[] b, int at, String s) {
            for (int i = 0; i < s.length(); i++) {
                b[at + i] = (byte) s.charAt(i);
            }
        }

        private static void putInt(byte[] b, int at, int v) {
            b[at] = (byte) v;
            b[at + 1] = (byte) (v >> 8);
            b[at + 2] = (byte) (v >> 16);
            b[at + 3] = (byte) (v >> 24);
        }

        private static void putShort(byte[] b, int at, int v) {
            b[at] = (byte) v;
            b[at + 1] = (byte) (v >> 8);
        }
    }
}
