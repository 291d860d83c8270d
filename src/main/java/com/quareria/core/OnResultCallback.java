/*
 * Single callback method that delivers a YResultInfo to the caller.
 */
package com.quareria.core;

public interface OnResultCallback {
    void onResult(YResultInfo result);
}
