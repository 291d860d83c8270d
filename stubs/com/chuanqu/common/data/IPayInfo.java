package com.chuanqu.common.data;

/** Stand-in for the channel SDK's payment result. */
public interface IPayInfo {
    String getCpOrderId();
}
