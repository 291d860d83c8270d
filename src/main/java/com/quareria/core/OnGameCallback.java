/*
 * Receives a function name and a JSON payload bound for Unity.
 */
package com.quareria.core;

public interface OnGameCallback {
    void OnCallUnity(String funcName, String jsonData);
}
