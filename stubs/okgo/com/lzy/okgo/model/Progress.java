// Stand-in for OkGo's Progress (com.lzy.okgo.model), written from the app's calls: how much of an
// upload has been sent.
package com.lzy.okgo.model;

public class Progress {

    public long currentSize;
    public long totalSize;
    public float fraction;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.fraction = totalSize > 0 ? (float) currentSize / totalSize : 0;
    }
}
