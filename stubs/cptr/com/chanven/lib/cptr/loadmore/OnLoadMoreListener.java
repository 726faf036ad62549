/*
 * Stand-in for the CommonPullToRefresh library (com.chanven.lib.cptr), written from the app's
 * calls: told when the list in a PtrFrameLayout has been scrolled to its last row.
 */
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {
    void loadMore();
}
