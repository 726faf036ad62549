// Stand-in for LitePal's FindExecutor (org.litepal.crud.async), written from the app's calls: the
// first row found, or null.
package org.litepal.crud.async;

import org.litepal.crud.callback.FindCallback;

import java.util.concurrent.Callable;

public class FindExecutor extends AsyncExecutor<Object, FindCallback> {

    public FindExecutor(Callable<Object> task) {
        super(task);
    }

    public void listen(FindCallback callback) {
        setListener(callback);
    }

    @Override
    protected void deliver(FindCallback listener, Object result) {
        listener.onFinish(result);
    }
}
