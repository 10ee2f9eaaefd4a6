/*
 * Replacement of SmartRefreshLayout 1.x for this build: a ViewGroup holding one content view
 * (and an optional header and footer child). Pulling the content down past the header's height
 * and releasing, or autoRefresh(), starts a refresh (onRefresh); pulling it up past the footer
 * while load-more is enabled, or scrolling a RecyclerView content to its end with auto load-more
 * on, starts loading more (onLoadMore). finishRefresh()/finishLoadMore() end them. Every move,
 * release, finish and state change is reported to the OnMultiPurposeListener.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int ANIM_DURATION = 300;
    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;

    private View content;
    private View headerView;
    private View footerView;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;
    private RefreshState state = RefreshState.None;
    /** Offset of the content: > 0 shows the header, < 0 shows the footer. */
    private int spinner;
    private ValueAnimator animator;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean pullingDown;
    private float dragStartY;
    private int dragStartSpinner;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupChildren();
    }

    /** Header and footer are the children marked as such; of the others, 1 = content, 2 = header + content, 3 = header + content + footer. */
    private void setupChildren() {
        List<View> plain = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && headerView == null) {
                headerView = child;
            } else if (child instanceof RefreshFooter && footerView == null) {
                footerView = child;
            } else {
                plain.add(child);
            }
        }
        if (plain.size() == 1) {
            content = plain.get(0);
        } else if (plain.size() >= 2) {
            if (headerView == null) headerView = plain.remove(0);
            content = plain.remove(0);
            if (footerView == null && !plain.isEmpty()) footerView = plain.remove(0);
        }
        if (headerView == null) {
            // With no header child the stub adds a bare ProgressBar frame, unlike the library,
            // which builds its own default header view that follows the pull and state changes.
            headerView = new DefaultHeader(getContext());
            addView(headerView, new MarginLayoutParams(LayoutParams.MATCH_PARENT, dp(60)));
        }
        if (footerView == null) {
            footerView = new DefaultFooter(getContext());
            addView(footerView, new MarginLayoutParams(LayoutParams.MATCH_PARENT, dp(50)));
        }
        headerView.setVisibility(INVISIBLE);
        footerView.setVisibility(INVISIBLE);
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && enableAutoLoadMore && canLoadMore() && !recyclerView.canScrollVertically(1)) {
                        post(() -> {
                            if (canLoadMore()) startLoadMore();
                        });
                    }
                }
            });
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---- API used by the app ----

    /** Starts a refresh as if the user had pulled: posted, so it runs once the layout is attached. */
    public boolean autoRefresh() {
        post(() -> {
            if (isIdle()) startRefresh();
        });
        // This answers true even when the posted check later finds the layout busy and starts
        // nothing; the library's autoRefresh returns false when it cannot start.
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        if (state != RefreshState.Refreshing) return this;
        setState(RefreshState.RefreshFinish);
        if (multiPurposeListener != null) multiPurposeListener.onHeaderFinish(header(), true);
        // The header collapses at once here; in the library the header's finish step returns a
        // delay, and the open header waits that long before closing.
        animateSpinner(0, () -> setState(RefreshState.None));
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    public SmartRefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        Runnable finish = () -> {
            this.noMoreData = noMoreData;
            if (state != RefreshState.Loading) return;
            setState(RefreshState.LoadFinish);
            if (multiPurposeListener != null) multiPurposeListener.onFooterFinish(footer(), success);
            // The footer also collapses at once, where the library first waits for the delay that
            // the footer's finish step returns.
            animateSpinner(0, () -> setState(RefreshState.None));
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    // ---- refresh / load-more machinery ----

    private boolean isIdle() {
        return state == RefreshState.None || state == RefreshState.RefreshFinish || state == RefreshState.LoadFinish;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && isIdle() && spinner == 0;
    }

    private RefreshHeader header() {
        return headerView instanceof RefreshHeader ? (RefreshHeader) headerView : null;
    }

    private RefreshFooter footer() {
        return footerView instanceof RefreshFooter ? (RefreshFooter) footerView : null;
    }

    private int headerHeight() {
        int h = headerView == null ? 0 : headerView.getMeasuredHeight();
        // When the header is unmeasured the height falls back to 60dp, and the stub's default
        // header is also 60dp tall; the library's default header height is 100dp.
        return h > 0 ? h : dp(60);
    }

    private int footerHeight() {
        int h = footerView == null ? 0 : footerView.getMeasuredHeight();
        return h > 0 ? h : dp(50);
    }

    private void startRefresh() {
        int h = headerHeight();
        noMoreData = false;
        setState(RefreshState.Refreshing);
        if (multiPurposeListener != null) {
            multiPurposeListener.onHeaderReleased(header(), h, (int) (h * MAX_DRAG_RATE));
            multiPurposeListener.onHeaderStartAnimator(header(), h, (int) (h * MAX_DRAG_RATE));
        }
        animateSpinner(h, null);
        if (refreshListener != null) refreshListener.onRefresh(this);
        if (multiPurposeListener != null && multiPurposeListener != refreshListener) {
            multiPurposeListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        int h = footerHeight();
        setState(RefreshState.Loading);
        if (multiPurposeListener != null) {
            multiPurposeListener.onFooterReleased(footer(), h, (int) (h * MAX_DRAG_RATE));
            multiPurposeListener.onFooterStartAnimator(footer(), h, (int) (h * MAX_DRAG_RATE));
        }
        animateSpinner(-h, null);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        if (multiPurposeListener != null && multiPurposeListener != loadMoreListener) {
            multiPurposeListener.onLoadMore(this);
        }
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) return;
        state = newState;
        // Only the multi-purpose listener hears the change; the library also passes each state
        // change to the header and footer views.
        if (multiPurposeListener != null) multiPurposeListener.onStateChanged(this, old, newState);
    }

    private void animateSpinner(int to, Runnable end) {
        ValueAnimator running = animator;
        animator = null;
        if (running != null) running.cancel();
        if (spinner == to) {
            if (end != null) end.run();
            return;
        }
        ValueAnimator a = ValueAnimator.ofInt(spinner, to);
        a.setDuration(ANIM_DURATION);
        a.addUpdateListener(animation -> {
            if (animator == animation) moveSpinner((Integer) animation.getAnimatedValue(), false);
        });
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator != animation) return;
                animator = null;
                moveSpinner(to, false);
                if (end != null) end.run();
            }
        });
        animator = a;
        a.start();
    }

    private void cancelAnimation() {
        ValueAnimator running = animator;
        animator = null;
        if (running != null) running.cancel();
    }

    /** Moves content, header and footer to the offset and tells the listener. */
    private void moveSpinner(int value, boolean isDragging) {
        int old = spinner;
        spinner = value;
        if (content != null) content.setTranslationY(value);
        if (headerView != null) {
            headerView.setTranslationY(value);
            headerView.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
        }
        if (footerView != null) {
            footerView.setTranslationY(value);
            footerView.setVisibility(value < 0 ? VISIBLE : INVISIBLE);
        }
        if (multiPurposeListener == null || old == value) return;
        if (value > 0 || old > 0) {
            int h = headerHeight();
            int offset = Math.max(value, 0);
            multiPurposeListener.onHeaderMoving(header(), isDragging, offset / (float) h, offset, h, (int) (h * MAX_DRAG_RATE));
        }
        if (value < 0 || old < 0) {
            int h = footerHeight();
            int offset = Math.max(-value, 0);
            multiPurposeListener.onFooterMoving(footer(), isDragging, offset / (float) h, offset, h, (int) (h * MAX_DRAG_RATE));
        }
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) tryStartDrag(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return isEnabled();
            case MotionEvent.ACTION_MOVE:
                if (!dragging) tryStartDrag(ev);
                if (dragging) {
                    // The drag follows half the finger distance in a straight line and is simply
                    // clamped at 2.5 times the header or footer height; the library damps the pull
                    // so it eases towards that limit.
                    int value = dragStartSpinner + (int) ((ev.getY() - dragStartY) * DRAG_RATE);
                    if (pullingDown) {
                        int h = headerHeight();
                        value = Math.max(0, Math.min(value, (int) (h * MAX_DRAG_RATE)));
                        setState(value >= h ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    } else {
                        int h = footerHeight();
                        value = Math.min(0, Math.max(value, (int) (-h * MAX_DRAG_RATE)));
                        setState(-value >= h ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                    }
                    moveSpinner(value, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void tryStartDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (!isEnabled() || Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx) || !isIdle()) return;
        boolean down = dy > 0;
        if (content != null) {
            float x = downX - content.getLeft() - content.getTranslationX();
            float y = downY - content.getTop() - content.getTranslationY();
            if (canScroll(content, down ? -1 : 1, x, y)) return;
        }
        if (!down && (!enableLoadMore || noMoreData)) return;
        cancelAnimation();
        dragging = true;
        pullingDown = down;
        dragStartY = ev.getY();
        dragStartSpinner = down ? Math.max(spinner, 0) : Math.min(spinner, 0);
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    private void release() {
        if (pullingDown) {
            if (spinner >= headerHeight()) {
                startRefresh();
            } else {
                animateSpinner(0, () -> setState(RefreshState.None));
            }
        } else {
            if (-spinner >= footerHeight()) {
                startLoadMore();
            } else {
                animateSpinner(0, () -> setState(RefreshState.None));
            }
        }
    }

    /** Whether the view under (x, y), or one of its ancestors up to view, can still scroll that way. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- measure / layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width = resolveSize(Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        for (View edge : new View[]{headerView, footerView}) {
            if (edge == null) continue;
            int lh = edge.getLayoutParams().height;
            int hs = lh > 0 ? MeasureSpec.makeMeasureSpec(lh, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            edge.measure(childWidth, hs);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            content.layout(cl, ct, cl + content.getMeasuredWidth(), ct + content.getMeasuredHeight());
        }
        if (headerView != null) {
            headerView.layout(left, top - headerView.getMeasuredHeight(), left + headerView.getMeasuredWidth(), top);
        }
        if (footerView != null) {
            int bottom = getHeight() - getPaddingBottom();
            footerView.layout(left, bottom, left + footerView.getMeasuredWidth(), bottom + footerView.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    /** Header used when the layout brings none: a spinner above the content. */
    private static class DefaultHeader extends FrameLayout implements RefreshHeader {
        DefaultHeader(Context context) {
            super(context);
            ProgressBar progressBar = new ProgressBar(context);
            int size = (int) (30 * context.getResources().getDisplayMetrics().density);
            addView(progressBar, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        }
    }

    /** Footer used when the layout brings none: a spinner below the content. */
    private static class DefaultFooter extends FrameLayout implements RefreshFooter {
        DefaultFooter(Context context) {
            super(context);
            ProgressBar progressBar = new ProgressBar(context);
            int size = (int) (24 * context.getResources().getDisplayMetrics().density);
            addView(progressBar, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        }
    }
}
