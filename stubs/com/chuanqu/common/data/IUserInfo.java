package com.chuanqu.common.data;

/** Stand-in for the channel SDK's signed-in user. */
public interface IUserInfo {
    String getUserId();
    String getUserToken();
}
