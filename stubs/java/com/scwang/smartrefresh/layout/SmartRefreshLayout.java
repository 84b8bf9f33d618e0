package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.b.b_2;
import com.scwang.smartrefresh.layout.b.d;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, which no registry serves), written
 * from the callers under their shortened names. It wraps one content view. The refresh listener
 * runs on autoRefresh (j()) or when the user pulls the content down from its top; the load-more
 * listener runs on autoLoadMore (k()) or when a RecyclerView content is scrolled to its end. The
 * page that asked finishes each with i() (finishRefresh) or b(success) (finishLoadMore); a(true)
 * (setNoMoreData) stops load-more until h() (resetNoMoreData).
 */
public class SmartRefreshLayout extends FrameLayout {
    private d refreshListener;
    private b_2 loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private final int touchSlop;
    /** How far the content must be pulled down for a refresh. */
    private final int refreshDistance;
    private float downY;
    private boolean pulling;

    private final RecyclerView.OnScrollListener endListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                k();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child == getContent() && child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(endListener);
        }
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** setOnRefreshListener */
    public void a(d listener) {
        refreshListener = listener;
    }

    /** setOnLoadMoreListener */
    public void a(b_2 listener) {
        loadMoreListener = listener;
    }

    /** setNoMoreData */
    public void a(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    /** finishLoadMore(success): a failed page may be asked for again by the next load-more. */
    public void b(boolean success) {
        loading = false;
    }

    /** closeHeaderOrFooter: ends a refresh or load-more that is showing, without calling anyone. */
    public void g() {
        i();
        loading = false;
    }

    /** resetNoMoreData */
    public void h() {
        a(false);
    }

    /** finishRefresh */
    public void i() {
        refreshing = false;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(0);
        }
    }

    /** autoRefresh: runs the refresh listener unless a refresh or load-more is under way. */
    public boolean j() {
        if (refreshing || loading || refreshListener == null) {
            return false;
        }
        refreshing = true;
        refreshListener.i_();
        return true;
    }

    /** autoLoadMore: runs the load-more listener unless busy or told there is no more data. */
    public boolean k() {
        if (refreshing || loading || noMoreData || loadMoreListener == null) {
            return false;
        }
        loading = true;
        loadMoreListener.a();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return trackPull(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackPull(event);
        return event.getActionMasked() == MotionEvent.ACTION_DOWN || pulling || super.onTouchEvent(event);
    }

    /**
     * Follows a pull-down that starts while the content is at its top: the content follows the
     * finger at half its speed, and a release past refreshDistance starts a refresh.
     */
    private boolean trackPull(MotionEvent event) {
        View content = getContent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float distance = event.getY() - downY - touchSlop;
                if (!pulling && distance > 0 && content != null && !content.canScrollVertically(-1)
                        && !refreshing && !loading && refreshListener != null) {
                    pulling = true;
                }
                if (pulling) {
                    content.setTranslationY(Math.max(0, distance) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    boolean released = event.getActionMasked() == MotionEvent.ACTION_UP
                            && content.getTranslationY() >= refreshDistance;
                    content.setTranslationY(0);
                    if (released) {
                        j();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return pulling;
    }
}
