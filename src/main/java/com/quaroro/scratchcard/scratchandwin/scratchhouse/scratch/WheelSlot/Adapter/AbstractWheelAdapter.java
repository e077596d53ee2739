package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.WheelSlot.Adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the item views of a WheelView.
 */
public abstract class AbstractWheelAdapter {

    /**
     * WheelView takes indexes modulo this count, so it must be above zero.
     */
    public abstract int getItemsCount();

    /**
     * Returns the view for item index; convertView is an earlier item view to reuse, or null.
     */
    public abstract View getItem(int index, View convertView, ViewGroup parent);
}
