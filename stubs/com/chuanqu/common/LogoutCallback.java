package com.chuanqu.common;

/** Stand-in for the channel SDK's callback of that name. */
public interface LogoutCallback {
    void onFailed(int code, String error);
    void onSuccess();
}
