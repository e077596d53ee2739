/*
 * Callback for an item click on a WheelView, given the wheel and an int.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.WheelSlot;

public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheelView, int i);
}
