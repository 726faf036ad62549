// Stand-in for LitePal's UpdateOrDeleteExecutor (org.litepal.crud.async), written from the app's
// calls: reports how many rows were changed.
package org.litepal.crud.async;

import org.litepal.crud.callback.UpdateOrDeleteCallback;

import java.util.concurrent.Callable;

public class UpdateOrDeleteExecutor extends AsyncExecutor<Integer, UpdateOrDeleteCallback> {

    public UpdateOrDeleteExecutor(Callable<Integer> task) {
        super(task);
    }

    public void listen(UpdateOrDeleteCallback callback) {
        setListener(callback);
    }

    @Override
    protected void deliver(UpdateOrDeleteCallback listener, Integer result) {
        listener.onFinish(result);
    }
}
