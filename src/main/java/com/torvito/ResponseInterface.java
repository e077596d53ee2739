/*
 * Single callback that hands one AdResult to its receiver.
 */
package com.torvito;

interface ResponseInterface {
	void onResponse(AdResult adResult);
}
