package com.chuanqu.common;

import com.chuanqu.common.data.IPayInfo;

/** Stand-in for the channel SDK's callback of that name. */
public interface PayCallback {
    void onFaild(int code, String error);
    void onSuccess(IPayInfo payInfo);
}
