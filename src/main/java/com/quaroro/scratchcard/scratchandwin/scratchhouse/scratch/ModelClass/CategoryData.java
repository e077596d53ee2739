package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass;

import java.io.Serializable;

/**
 * One video of a category list: its thumbnail and video addresses. Serializable, so a list of them
 * travels in an Intent extra to the player.
 */
public class CategoryData implements Serializable {
    /**
     * Final String fields: an item is fixed once built and stays serializable for the Intent
     * extra.
     */
    private final String thumburl;
    private final String videourl;

    public CategoryData(String thumburl, String videourl) {
        this.thumburl = thumburl;
        this.videourl = videourl;
    }

    public String getThumburl() {
        return thumburl;
    }

    public String getVideourl() {
        return videourl;
    }
}
