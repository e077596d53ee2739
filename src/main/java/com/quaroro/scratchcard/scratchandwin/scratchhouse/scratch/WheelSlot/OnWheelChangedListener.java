/*
 * Callback reporting a WheelView's value moving from oldValue to newValue.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.WheelSlot;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheelView, int oldValue, int newValue);
}
