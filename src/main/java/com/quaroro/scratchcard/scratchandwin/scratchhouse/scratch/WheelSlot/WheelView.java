package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.WheelSlot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.WheelSlot.Adapter.AbstractWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel showing visibleItems item views from its adapter, the current item in the
 * middle. scroll() turns it by a number of items over a given time on the main looper.
 */
public class WheelView extends LinearLayout {

    private AbstractWheelAdapter viewAdapter;
    private int currentItem = 0;
    /**
     * 5 shows two items above and two below the current one; count / 2 is used on both sides, so
     * an even 4 still shows 5.
     */
    private int visibleItems = 5;
    private boolean isCyclic = false;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Centred also vertically: the middle item view, the current one, sits in the middle of the
        // view, with its neighbours above and below cut off at the edges.
        setGravity(Gravity.CENTER);
    }

    public void setViewAdapter(AbstractWheelAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        showItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Any index is taken modulo the item count, so 7 with five items gives item 2.
     */
    public void setCurrentItem(int index) {
        int count = viewAdapter.getItemsCount();
        // The double modulo keeps negative indexes in range: -1 with five items gives 4. A count
        // of 0 throws ArithmeticException.
        index = ((index % count) + count) % count;
        // The same index causes no relayout and no change event, so repeated animation frames cost
        // nothing.
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        showItems();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
    }

    /**
     * A cyclic wheel goes on past its last item to the first; a non-cyclic one stops at the ends.
     */
    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        showItems();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        showItems();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /**
     * Turns the wheel by itemsToScroll items (negative turns backwards) over time ms, slowing down
     * at the end; reports onScrollingStarted now and onScrollingFinished when it stops.
     */
    public void scroll(int itemsToScroll, int time) {
        final int start = currentItem;
        int end = start + itemsToScroll;
        if (!isCyclic) {
            // Non-cyclic turns are clamped to the first and last item; cyclic ones may pass either
            // end and setCurrentItem wraps them.
            end = Math.max(0, Math.min(viewAdapter.getItemsCount() - 1, end));
        }
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(time);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Every frame goes through setCurrentItem, so change listeners see each item
                // passed and repeated values are dropped.
                setCurrentItem((Integer) animation.getAnimatedValue());
            }
        });
        final int target = end;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after a cancel, so the wheel still lands on the target
                // before the finish is reported.
                setCurrentItem(target);
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(WheelView.this);
                }
            }
        });
        // Started is reported before start(), so listeners hear of it before the first change.
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
        animator.start();
    }

    /**
     * Lays out the visible item views around the current item, reusing the views shown before.
     */
    private void showItems() {
        int count = viewAdapter.getItemsCount();
        List<View> recycled = new ArrayList<>();
        // Children are gathered before removeAllViews so the adapter can refill them instead of
        // building new ones.
        for (int i = 0; i < getChildCount(); i++) {
            recycled.add(getChildAt(i));
        }
        removeAllViews();
        for (int i = currentItem - visibleItems / 2; i <= currentItem + visibleItems / 2; i++) {
            int index = i;
            if (isCyclic) {
                // Cyclic: positions past the ends wrap, so the last items show above item 0.
                index = ((i % count) + count) % count;
            } else if (i < 0 || i >= count) {
                // Non-cyclic: positions past the ends are left out, so fewer views show near the
                // ends.
                continue;
            }
            View convertView = recycled.isEmpty() ? null : recycled.remove(0);
            addView(viewAdapter.getItem(index, convertView, this));
        }
    }
}
