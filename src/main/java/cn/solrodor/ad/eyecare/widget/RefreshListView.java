/*
 * The header and footer are zero-height TextViews added as non-selectable list rows. Pulling sets
 * the header's layout height directly, and a load-more shows the footer at bar height.
 * onTouchEvent measures the pull from the finger-down point, and onScrollStateChanged checks for
 * the end when scrolling stops. The refreshing and loading flags clear only in finishRefresh, so
 * the owner must call it after every onRefresh or onLoadMore, or neither will fire again.
 */
package cn.solrodor.ad.eyecare.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-to-refresh and load-more: pulling down at the top past the header's height
 * calls RefreshListener.onRefresh(), coming to rest at the last row calls onLoadMore(). Both stay
 * busy (no second call) until finishRefresh().
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    private RefreshListener refreshListener;
    private TextView headerView;
    private TextView footerView;
    private int barHeight;
    /**
     * -1 means no gesture is being tracked; a move without an earlier down takes its start from
     * that move.
     */
    private float downY = -1;
    /**
     * Half the finger's downward travel, in pixels.
     */
    private int pullHeight;
    /**
     * Stays set until the next finger-down, so a scroll settling after a pull does not start a
     * load-more.
     */
    private boolean pulled;
    private boolean refreshing;
    private boolean loading;

    public RefreshListView(Context context) {
        super(context);
        init(context);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Both the release threshold and the shown bar height: 50dp, which is 150 px at density 3.
        barHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        headerView = createBar(context);
        footerView = createBar(context);
        // Passing false for isSelectable keeps the bars from taking clicks. They count in getCount
        // and in the header and footer view counts.
        addHeaderView(headerView, null, false);
        addFooterView(footerView, null, false);
        setOnScrollListener(this);
    }

    private TextView createBar(Context context) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(0xFF666666);
        // Height 0 hides a bar while keeping it in the list.
        bar.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        return bar;
    }

    private void setBarHeight(TextView bar, int height) {
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) bar.getLayoutParams();
        // Negative heights are clamped to 0.
        params.height = Math.max(0, height);
        bar.setLayoutParams(params);
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Ends a refresh or a load-more: hides the header and footer and allows the next one.
     */
    public void finishRefresh() {
        refreshing = false;
        loading = false;
        setBarHeight(headerView, 0);
        setBarHeight(footerView, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulled = false;
                pullHeight = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY < 0) {
                    downY = ev.getY();
                }
                float dy = ev.getY() - downY;
                if (!refreshing && dy > 0 && isAtTop()) {
                    pulled = true;
                    // Halving makes the header grow at half the finger's speed: a 300 px drag
                    // gives 150 px, which reaches the threshold at density 3.
                    pullHeight = (int) (dy / 2);
                    setBarHeight(headerView, pullHeight);
                    headerView.setText(pullHeight >= barHeight ? "松开刷新" : "下拉刷新");
                    // Consumes the move so the list does not scroll while the header stretches.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                if (pulled && !refreshing) {
                    // Only a finger lift past the threshold triggers a refresh. Short pulls and
                    // cancels collapse the header.
                    if (pullHeight >= barHeight && ev.getAction() == MotionEvent.ACTION_UP) {
                        refreshing = true;
                        setBarHeight(headerView, barHeight);
                        headerView.setText("正在刷新...");
                        if (refreshListener != null) {
                            // refreshing is set first, so further pulls and load-mores are ignored
                            // until finishRefresh.
                            refreshListener.onRefresh();
                        }
                    } else {
                        setBarHeight(headerView, 0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isAtTop() {
        // The list is at the top when the header at position 0 is first and its top edge is not
        // above the list. A list with no children also counts as the top.
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE || pulled || refreshing || loading || refreshListener == null) {
            return;
        }
        // the end is reached when the last row (not the hidden footer) is on screen
        int lastRow = getCount() - 1 - getFooterViewsCount();
        // With 10 data rows, one header and one footer, getCount is 12 and lastRow is 10, so the
        // check passes once position 10 is visible. With no data rows lastRow is 0, which is below
        // the header count, so an empty list never loads more.
        if (lastRow >= getHeaderViewsCount() && getLastVisiblePosition() >= lastRow) {
            loading = true;
            setBarHeight(footerView, barHeight);
            footerView.setText("正在加载...");
            refreshListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
