package com.chuanqu.common;

/** Stand-in for the channel SDK's callback of that name. */
public interface InitCallback {
    void onFaild(int code, String error);
    void onSuccess();
}
