// Stand-in for OkRx2's ObservableResponse (com.lzy.okrx2.adapter), written from the app's calls:
// makes a request into an RxJava 2 Observable that sends it when subscribed (on the subscribing
// thread) and emits the converted Response, or onError with the failure. Disposing cancels the call.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import io.reactivex.Observable;

public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {

    @Override
    public Observable<Response<T>> adapt(final Request<T, ? extends Request> request) {
        return Observable.create(emitter -> {
            emitter.setCancellable(request::cancel);
            Response<T> response = request.executeSync(request.getConverter(), null);
            if (emitter.isDisposed()) {
                return;
            }
            if (response.isSuccessful()) {
                emitter.onNext(response);
                emitter.onComplete();
            } else {
                emitter.tryOnError(response.getException());
            }
        });
    }
}
