/*
 * Calls onLoadMore with a rising page number as a RecyclerView nears its last items. A loading
 * flag blocks further calls until the item count grows past the count recorded at the last load.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.WheelSlot;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    public static String TAG = "EndlessRecyclerOnScrollListener";
    int visibleItemCount, totalItemCount, firstVisibleItem;
    private int current_page = 1;
    private boolean loading = true;
    private int previousTotal = 0;
    private int visibleThreshold = 1;
    private LinearLayoutManager mLinearLayoutManager;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    public abstract void onLoadMore(int current_page);


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();


        // No visible children means the list was emptied, so counting restarts.
        if (visibleItemCount == 0) {
            previousTotal = 0;
            loading = true;
        }

        if (loading) {
            // While loading, it waits for at least two new items. With previousTotal 20, a count
            // of 21 keeps waiting and 22 releases it.
            if (totalItemCount > previousTotal + 1) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }

        // This fires when the items left beyond the visible ones are within one of
        // firstVisibleItem, e.g. total 20, visible 5, first 14 gives 15 <= 15.
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + visibleThreshold)) {


            current_page++;

            onLoadMore(current_page);

            loading = true;
        }
    }
}
