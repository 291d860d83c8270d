/*
 * Logging sink with debug, info and error levels, implemented by YLogger.
 */
package com.quareria.core;

public interface OnLoggerCallback {
    void debug(String tag, String msg);
    void info(String tag, String msg);
    void error(String tag, String msg, Exception ex);
}
