// Stand-in for LitePal's async executors (org.litepal.crud.async), written from the app's calls:
// runs one database task on LitePal's background thread and hands its result to the listener set
// with listen(), on the main thread. A failed task is logged and reports no result.
package org.litepal.crud.async;

import android.util.Log;

import org.litepal.LitePal;

import java.util.concurrent.Callable;

public abstract class AsyncExecutor<R, L> {

    private volatile L listener;

    protected AsyncExecutor(final Callable<R> task) {
        LitePal.getExecutor().execute(() -> {
            final R result;
            try {
                result = task.call();
            } catch (Exception e) {
                Log.e("LitePal", "database task failed", e);
                return;
            }
            LitePal.getHandler().post(() -> {
                L l = listener;
                if (l != null) {
                    deliver(l, result);
                }
            });
        });
    }

    protected void setListener(L listener) {
        this.listener = listener;
    }

    protected abstract void deliver(L listener, R result);
}
