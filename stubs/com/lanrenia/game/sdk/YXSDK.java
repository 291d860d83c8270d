package com.lanrenia.game.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.lanrenia.game.common.AdCallback;
import com.lanrenia.game.common.helper.CacheHelper;
import com.lanrenia.game.sdk.data.bean.AdParamBean;

/**
 * Stand-in for the ad SDK, which can't be had here. It keeps its state in the project's
 * CacheHelper, and a rewarded ad "plays" at once once the ad params are ready.
 */
public class YXSDK {
    private static final String TAG = "YXSDK";
    private static final YXSDK instance = new YXSDK();

    public static YXSDK getInstance() {
        return instance;
    }

    public void initApplication(Application application) {
        CacheHelper cache = CacheHelper.getInstance();
        cache.setApplicationContext(application.getApplicationContext());
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            cache.setVersionCode(info.versionName, info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "no package info", e);
        }
    }

    public void onActivityCreate(Activity activity) {
        CacheHelper.getInstance().setActivity(activity);
    }

    public void initMixADSdk(Activity activity) {
        CacheHelper cache = CacheHelper.getInstance();
        cache.setAdParamBeanList(cache.getAdParamBeanList(activity));
    }

    public void showRewardAd(Activity activity, String adId, AdCallback callback) {
        CacheHelper cache = CacheHelper.getInstance();
        if (!cache.getAdParamListIsReady() || cache.getAdParamBeanList(activity).isEmpty()) {
            callback.onAdShowFailed("reward", adId, "ad params not ready");
            return;
        }
        AdParamBean ad = cache.getAdParamBeanList(activity).get(0);
        callback.onAdShow(ad.getAdType(), ad.getAdId(), "");
        callback.onAdCompleted(ad.getAdType(), ad.getAdId(), "");
        callback.onAdClose(ad.getAdType(), ad.getAdId(), "");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) { Log.d(TAG, "onActivityResult"); }
    public void onActivityPause(Activity activity) { Log.d(TAG, "onActivityPause"); }
    public void onActivityResume(Activity activity) { Log.d(TAG, "onActivityResume"); }
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) { Log.d(TAG, "onRequestPermissionsResult"); }
}
