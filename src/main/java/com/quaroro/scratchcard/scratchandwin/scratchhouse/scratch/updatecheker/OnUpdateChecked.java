package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.updatecheker;

/**
 * Told by GetVersionCode when the store has a newer version than the installed one.
 */
public interface OnUpdateChecked {
    /**
     * Called on the UI thread with the version string read from the store page.
     */
    void onVersionReceived(String playStoreVersion);
}
