/*
 * Writes messages to Android's Log when logging is enabled, and can also forward errors, with
 * their stack traces, to Unity through YMain.
 */
package com.quareria.core;

import android.util.Log;

public class YLogger implements OnLoggerCallback {
    protected String logTag = "ysdkLogger";
    protected boolean logEnabled = false;
    protected boolean sendToUnity = false;

    /**
     * Default setup: logging on, Unity forwarding off.
     */
    public YLogger() {
        this.logEnabled = true;
        this.sendToUnity = false;
    }

    public YLogger(boolean logEnabled, boolean sendToUnity) {
        this.logEnabled = logEnabled;
        this.sendToUnity = sendToUnity;
    }

    @Override
    public void debug(String tag, String msg) {
        if(!this.logEnabled)
            return;
        Log.d(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        if(!this.logEnabled)
            return;
        Log.i(tag, msg);
    }

    /**
     * The stack trace is appended before either check, and forwarding ignores logEnabled, so
     * errors still reach Unity when logging is off.
     */
    @Override
    public void error(String tag, String msg, Exception ex) {
        msg = msg + "\n" + YMain.getStackTrace(ex);
        if(this.logEnabled)
            Log.e(tag, msg);
        if (this.sendToUnity) {
            YMain.sendUnityMessage(String.valueOf(YResultCode.ErrorOccurred), msg);
        }
    }
}
