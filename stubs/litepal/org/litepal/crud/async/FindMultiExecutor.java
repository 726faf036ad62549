// Stand-in for LitePal's FindMultiExecutor (org.litepal.crud.async), written from the app's calls:
// all rows found, as a list.
package org.litepal.crud.async;

import org.litepal.crud.callback.FindMultiCallback;

import java.util.List;
import java.util.concurrent.Callable;

public class FindMultiExecutor extends AsyncExecutor<List<?>, FindMultiCallback> {

    @SuppressWarnings("unchecked")
    public <T> FindMultiExecutor(Callable<List<T>> task) {
        super((Callable<List<?>>) (Callable<?>) task);
    }

    public void listen(FindMultiCallback callback) {
        setListener(callback);
    }

    @Override
    protected void deliver(FindMultiCallback listener, List<?> result) {
        listener.onFinish(result);
    }
}
