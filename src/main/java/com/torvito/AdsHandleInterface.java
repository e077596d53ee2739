package com.torvito;

/**
 * Callbacks that AdWebView sends for clicks, close navigations and page loads.
 */
interface AdsHandleInterface {
	void onClick();
	void onClose();
	void onLoad();
}
