/*
 * Calls onLoadMore with the next page number when a LinearLayoutManager list scrolls near its end,
 * then waits until the item count grows before it can fire again.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.Add_Utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends
		RecyclerView.OnScrollListener {
	public static String TAG = EndlessRecyclerOnScrollListener.class
			.getSimpleName();

	private int current_page = 1;

	private LinearLayoutManager mLinearLayoutManager;

	private boolean loading = true;
	private int previousTotal = 0;
	private int visibleThreshold = 1;
	int firstVisibleItem, visibleItemCount, totalItemCount;

	public EndlessRecyclerOnScrollListener(
			LinearLayoutManager linearLayoutManager) {
		this.mLinearLayoutManager = linearLayoutManager;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);

		visibleItemCount = recyclerView.getChildCount();
		totalItemCount = mLinearLayoutManager.getItemCount();
		firstVisibleItem = mLinearLayoutManager
				.findFirstVisibleItemPosition();

		// An empty list resets the tracking, so loading restarts from a total of 0.
		if (visibleItemCount == 0) {
			previousTotal = 0;
			loading = true;
		}

		if (loading) {
			// The wait ends only when the total exceeds the last total by at least two. From 10, a
			// total of 11 keeps waiting and 12 ends the wait.
			if (totalItemCount > (previousTotal + 1)) {
				loading = false;
				previousTotal = totalItemCount;
			}
		}

		// Example: with 20 items, 5 visible and the first visible at 14, 20 − 5 = 15 ≤ 14 + 1, so
		// page 2 loads.
		if (!loading
				&& (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
			// End has been reached
			current_page += 1;

			onLoadMore(current_page);

			loading = true;
		}
	}

	public abstract void onLoadMore(int current_page);

}
