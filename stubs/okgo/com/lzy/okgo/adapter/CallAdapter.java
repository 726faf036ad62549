// Stand-in for OkGo's CallAdapter (com.lzy.okgo.adapter), written from the app's calls: turns a
// prepared request into another form of call (an Rx Observable in okrx2).
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.base.Request;

public interface CallAdapter<T, R> {

    R adapt(Request<T, ? extends Request> request);
}
