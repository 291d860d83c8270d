package com.lanrenia.game.common;

/** Stand-in for the ad SDK's ad callback. */
public interface AdCallback {
    void onAdClicked(String adType, String adId, String msg);
    void onAdClose(String adType, String adId, String msg);
    void onAdCompleted(String adType, String adId, String msg);
    void onAdLoadSuccess(String adType, String adId);
    void onAdShow(String adType, String adId, String msg);
    void onAdShowFailed(String adType, String adId, String msg);
    void onAdSkippedVideo(String adType, String adId);
    void onError(String adType, String adId, String code, String msg);
}
