// Stand-in for OmRecorder's PullTransport (omrecorder), written from the app's calls: pulls PCM
// chunks from an AudioSource on the recording thread, writes them out and hands each to the
// listener on the main thread. While paused the AudioRecord is stopped and nothing is written.
package omrecorder;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Default's start loop reads the AudioRecord on the caller's thread and writes each read to the
 * stream. It posts a copy of each read to the listener on the main thread. While paused it stops
 * the recorder and waits on lock until resume or stop. On exit it stops the recorder if running
 * and releases it.
 */
public interface PullTransport {

    AudioSource source();

    /** Runs on the calling thread until stop(). */
    void start(OutputStream out) throws IOException;

    void pause();

    void resume();

    void stop();

    interface OnAudioChunkPulledListener {
        void onAudioChunkPulled(AudioChunk audioChunk);
    }

    class Default implements PullTransport {
        private final AudioSource source;
        private final OnAudioChunkPulledListener listener;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Object lock = new Object();
        private boolean paused;
        private boolean stopped;

        public Default(AudioSource source, OnAudioChunkPulledListener listener) {
            this.source = source;
            this.listener = listener;
        }

        @Override
        public AudioSource source() {
            return source;
        }

        @Override
        public void start(OutputStream out) throws IOException {
            AudioRecord record = source.audioRecorder();
            byte[] buffer = new byte[source.minimumBufferSize()];
            boolean running = false;
            try {
                while (true) {
                    synchronized (lock) {
                        while (paused && !stopped) {
                            if (running) {
                                record.stop();
                                running = false;
                            }
                            try {
                                lock.wait();
                            } catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                                return;
                            }
                        }
                        if (stopped) {
                            return;
                        }
                    }
                    if (!running) {
                        record.startRecording();
                        running = true;
                    }
                    int read = record.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        out.write(buffer, 0, read);
                        if (listener != null) {
                            final byte[] bytes = Arrays.copyOf(buffer, read);
                            handler.post(() -> listener.onAudioChunkPulled(() -> bytes));
                        }
                    } else if (read < 0) {
                        throw new IOException("AudioRecord.read failed: " + read);
                    }
                }
            } finally {
                if (running) {
                    record.stop();
                }
                record.release();
            }
        }

        @Override
        public void pause() {
            synchronized (lock) {
                paused = true;
            }
        }

        @Override
        public void resume() {
            synchronized (lock) {
                paused = false;
                lock.notifyAll();
            }
        }

        @Override
        public void stop() {
            synchronized (lock) {
                stopped = true;
                lock.notifyAll();
            }
        }
    }
}
