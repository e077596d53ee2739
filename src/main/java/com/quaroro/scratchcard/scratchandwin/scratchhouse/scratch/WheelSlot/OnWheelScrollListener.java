/*
 * Callback pair marking when a WheelView's scrolling starts and finishes.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.WheelSlot;

public interface OnWheelScrollListener {
    void onScrollingFinished(WheelView wheelView);

    void onScrollingStarted(WheelView wheelView);
}
