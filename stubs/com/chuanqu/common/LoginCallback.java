package com.chuanqu.common;

import com.chuanqu.common.data.IUserInfo;

/** Stand-in for the channel SDK's callback of that name. */
public interface LoginCallback {
    void onFaild(int code, String error);
    void onSuccess(IUserInfo userInfo);
}
