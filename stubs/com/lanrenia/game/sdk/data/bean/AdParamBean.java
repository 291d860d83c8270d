package com.lanrenia.game.sdk.data.bean;

/** Stand-in for the ad SDK's placement, as read from assets/adParam.json. */
public class AdParamBean {
    private String adType;
    private String adId;

    public String getAdType() { return adType; }
    public String getAdId() { return adId; }
}
