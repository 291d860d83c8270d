/*
 * Process-wide singleton that holds shared SDK state: the application context, a weakly held
 * current activity, the init params, the version name and code, the screen resolution and the ad
 * parameter list. Callers must set the application context before calling setActivity, because
 * setActivity recomputes the resolution from that context's display metrics. The ad list comes
 * either from setAdParamBeanList, which also raises the ready flag, or is loaded lazily from the
 * bundled adParam.json asset through Gson.
 */
package com.lanrenia.game.common.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrenia.game.common.InitParams;
import com.lanrenia.game.sdk.data.bean.AdParamBean;
import com.lanrenia.game.sdk.utils.AssetsUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class CacheHelper {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private volatile static CacheHelper instance;

    private Context applicationContext = null;

    private List<AdParamBean> adParamBeanList;
    private InitParams params;
    /**
     * Held weakly so the cache does not keep an activity alive; getActivity returns null once the
     * activity has been collected.
     */
    private WeakReference<Activity> activity = null;
    private String VERSION;
    private int VERSION_CODE;
    private String resolution = "";
    /**
     * Set to true only by setAdParamBeanList or setAdParamListIsReady; the lazy asset load in
     * getAdParamBeanList leaves it unchanged.
     */
    private Boolean adParamListIsReady = false;
    private CacheHelper() {
    }

    public static CacheHelper getInstance() {
        if (instance == null) {
            synchronized (CacheHelper.class) {
                // The second check inside the lock means only one instance is created when several
                // threads pass the first check together.
                if (instance == null)
                    instance = new CacheHelper();
            }
        }
        return instance;
    }

    private void initClientEnv(){
        DisplayMetrics metrics = applicationContext.getResources().getDisplayMetrics();
        // For example, a width of 1080 and a height of 2400 give "1080*2400".
        resolution = metrics.widthPixels + "*" +metrics.heightPixels; //获取分辨率


    }

    public Activity getActivity() {
        return activity == null ? null : activity.get();
    }

    public List<AdParamBean> getAdParamBeanList(Activity act) {
        // Parses only while the list is null, so an injected or earlier list is returned as it is;
        // if reading or parsing throws, the exception is logged, the field stays null and the next
        // call tries again.
        if (adParamBeanList == null){
            try {
                adParamBeanList = new Gson().fromJson(AssetsUtil.getAssetsJson("adParam.json", act),
                        new TypeToken<List<AdParamBean>>() {
                        }.getType());
            }catch (Exception e){
                Log.e("CacheHelper", "get adParam.json exception: " + e.getMessage());
            }
        }
        return adParamBeanList;
    }

    public Boolean getAdParamListIsReady() {
        return adParamListIsReady;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getOperatorName() {
        String operatorName = "未知";
        Context context = applicationContext;
        // The fixed placeholder is returned when there is no context, the API level is below M,
        // the service is not a TelephonyManager, or the SIM operator name is null or empty.
        if (context != null && Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            Object tmObj = context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tmObj instanceof TelephonyManager) {
                TelephonyManager tm = (TelephonyManager) tmObj;
                operatorName = tm.getSimOperatorName();
                if (TextUtils.isEmpty(operatorName)) {
                    return "未知";
                }
            }
        }
        return operatorName;
    }

    public InitParams getParams() {
        return params;
    }

    public String getResolution() {
        return resolution;
    }

    public String getVERSION() {
        return VERSION;
    }

    public int getVERSION_CODE() {
        return VERSION_CODE;
    }

    public void setActivity(Activity activity) {
        // A null, finishing or destroyed activity keeps the previous reference, but the resolution
        // is still recomputed below.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            this.activity = new WeakReference<>(activity);
        }
        // Needs a non-null applicationContext, because it reads display metrics from that context.
        initClientEnv();
    }

    public void setAdParamBeanList(List<AdParamBean> adParamBeanList) {
        // A null list is ignored, so neither the list nor the ready flag can be cleared here.
        if (adParamBeanList != null) {
            this.adParamBeanList = adParamBeanList;
            setAdParamListIsReady(true);
        }
    }

    public void setAdParamListIsReady(Boolean adParamListIsReady) {
        this.adParamListIsReady = adParamListIsReady;
    }

    public void setApplicationContext(Context applicationContext) {
        // A null context is ignored and the previous one stays.
        if (applicationContext == null)
            return;

        this.applicationContext = applicationContext;
    }

    public void setParams(InitParams params) {
        this.params = params;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }
    public void setVERSION_CODE(int VERSION_CODE) {
        this.VERSION_CODE = VERSION_CODE;
    }
    public void setVersionCode(String version, int versionCode) {
        this.VERSION = version;
        this.VERSION_CODE = versionCode;
    }
}
