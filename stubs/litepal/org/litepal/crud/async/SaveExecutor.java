// Stand-in for LitePal's SaveExecutor (org.litepal.crud.async), written from the app's calls:
// reports whether the save went through.
package org.litepal.crud.async;

import org.litepal.crud.callback.SaveCallback;

import java.util.concurrent.Callable;

public class SaveExecutor extends AsyncExecutor<Boolean, SaveCallback> {

    public SaveExecutor(Callable<Boolean> task) {
        super(task);
    }

    public void listen(SaveCallback callback) {
        setListener(callback);
    }

    @Override
    protected void deliver(SaveCallback listener, Boolean result) {
        listener.onFinish(result);
    }
}
