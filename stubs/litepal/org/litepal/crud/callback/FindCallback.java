// Stand-in for LitePal's FindCallback (org.litepal.crud.callback), written from the app's calls.
package org.litepal.crud.callback;

public interface FindCallback {

    <T> void onFinish(T t);
}
