package com.torvito;

/**
 * Why an ad request failed: the HTTP status (-1 when no answer came or it held no ad of the requested
 * type, as with an HTTP error) and its message.
 */
public class AdErrorCode {
	public final int status;
	public final String message;
	
	/**
	 * Both fields are final, so an error code never changes once built.
	 */
	public AdErrorCode(int status, String message) {
		this.status = status;
		this.message = message;
	}
}
