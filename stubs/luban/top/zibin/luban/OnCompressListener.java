// Stand-in for Luban's OnCompressListener (top.zibin.luban), written from the app's calls: told on
// the main thread when a compression starts, succeeds or fails.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
