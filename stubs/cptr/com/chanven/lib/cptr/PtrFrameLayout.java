/*
 * Stand-in for the CommonPullToRefresh library (com.chanven.lib.cptr), written from the app's
 * calls: a ViewGroup holding one content view (a list) under a refresh header. Pulling the content
 * down past the header's height while the PtrHandler allows it (or autoRefresh) starts a refresh
 * through the handler until refreshComplete. When load-more is enabled and the content is a list
 * (AbsListView or RecyclerView), reaching its last row calls the OnLoadMoreListener once, showing a
 * footer, until loadMoreComplete.
 */
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

public class PtrFrameLayout extends ViewGroup {

    private final TextView header;
    private final TextView footer;
    private final int headerHeight;
    private final int touchSlop;
    private View content;
    private PtrHandler ptrHandler;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnable;
    private boolean loadingMore;
    private boolean hasMore = true;
    private boolean refreshing;
    private int offset;
    private float downY;
    private float lastY;
    private boolean dragging;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (56 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(0xff666666);
        header.setText("下拉刷新");
        addView(header);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(0xff666666);
        footer.setMinHeight(headerHeight);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != header && content == null) {
            content = child;
            attachLoadMore();
        }
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        hasMore = true;
        loadingMore = false;
        updateFooter();
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    /** Ends a load-more; with hasMore false the list shows it has no more rows and stops asking. */
    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        this.hasMore = hasMore;
        updateFooter();
    }

    public void refreshComplete() {
        refreshing = false;
        header.setText("下拉刷新");
        // The header snaps back with no animation in this stub, whereas the library scrolls it
        // back to the top.
        setOffset(0);
    }

    /** Shows the refreshing header and starts a refresh through the handler. */
    public void autoRefresh(boolean atOnce) {
        // The atOnce argument is ignored here: the header jumps into place and the handler starts
        // at once either way. The library scrolls the header down instead and, with atOnce false,
        // begins the refresh only when the header reaches the refresh position.
        if (!refreshing) {
            startRefresh();
        }
    }

    private void startRefresh() {
        refreshing = true;
        header.setText("正在刷新...");
        setOffset(headerHeight);
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    private void setOffset(int value) {
        offset = Math.max(0, value);
        requestLayout();
    }

    private void attachLoadMore() {
        if (content instanceof ListView) {
            ((ListView) content).addFooterView(footer, null, false);
            ((ListView) content).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    if (visible > 0 && first + visible >= total) {
                        checkLoadMore();
                    }
                }
            });
        } else if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    RecyclerView.LayoutManager lm = rv.getLayoutManager();
                    if (lm instanceof LinearLayoutManager && rv.getAdapter() != null
                            && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= rv.getAdapter().getItemCount() - 1) {
                        checkLoadMore();
                    }
                }
            });
        }
        updateFooter();
    }

    private void checkLoadMore() {
        if (loadMoreEnable && hasMore && !loadingMore && !refreshing && onLoadMoreListener != null) {
            loadingMore = true;
            updateFooter();
            onLoadMoreListener.loadMore();
        }
    }

    private void updateFooter() {
        footer.setVisibility(loadMoreEnable ? VISIBLE : GONE);
        footer.setText(loadingMore ? "正在加载..." : hasMore ? "加载更多" : "没有更多了");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                break;
            default:
                break;
        }
        return dragging;
    }

    /** A pull starts once the finger has moved down past the touch slop and the handler allows it. */
    private void checkDrag(MotionEvent ev) {
        if (!dragging && !refreshing && ev.getY() - downY > touchSlop && content != null
                && (ptrHandler == null || ptrHandler.checkCanDoRefresh(this, content, header))) {
            dragging = true;
            lastY = ev.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                if (dragging) {
                    setOffset(offset + (int) ((ev.getY() - lastY) / 2));
                    header.setText(offset >= headerHeight ? "释放刷新" : "下拉刷新");
                    lastY = ev.getY();
                }
                return true;
            default:
                if (dragging) {
                    dragging = false;
                    if (offset >= headerHeight && ptrHandler != null) {
                        startRefresh();
                    } else {
                        setOffset(0);
                    }
                }
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth(), height = getMeasuredHeight();
        header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop() + offset;
        header.layout(0, top - headerHeight, r - l, top);
        if (content != null) {
            content.layout(getPaddingLeft(), top, getPaddingLeft() + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
    }
}
