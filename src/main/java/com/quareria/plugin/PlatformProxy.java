/*
 * Bridges a Unity game to two SDKs: MixSDKAPI handles init, login, logout, payment, role reporting
 * and exit, and YXSDK handles rewarded ads. Activity lifecycle events are forwarded to one or both
 * SDKs. The game's heaven* requests each build the SDK's input, post the SDK call to the UI thread
 * and hand over a callback. Callback outcomes go through proxyResult into onResult, which turns
 * the result code into a Unity message, a toast or both. mUserInfo is the shared login state:
 * login sets it, and init, logout, channel logout and exit clear it. Role reports read the user id
 * from it, so they need a prior successful login.
 */
package com.quareria.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.hutool.core.convert.Convert;
import cn.hutool.core.text.CharSequenceUtil;

import com.chuanqu.common.ChannelLogoutCallback;
import com.chuanqu.common.ExitCallback;
import com.chuanqu.common.InitCallback;
import com.chuanqu.common.LoginCallback;
import com.chuanqu.common.LogoutCallback;
import com.chuanqu.common.PayCallback;
import com.chuanqu.common.data.IPayInfo;
import com.chuanqu.common.data.IUserInfo;
import com.unity3d.player.UnityPlayerActivity;
import com.quareria.core.OnResultCallback;
import com.quareria.core.YAdapter;
import com.quareria.core.YFixedEventType;
import com.quareria.core.YResultCode;
import com.quareria.core.YResultInfo;
import com.lanrenia.game.common.AdCallback;
import com.lanrenia.game.sdk.YXSDK;
import com.lanrenia.sdk.market.api.MixSDKAPI;
import com.lanrenia.sdk.market.data.model.GameRoleInfo;
import com.lanrenia.sdk.market.data.model.OrderInfo;

import org.json.JSONObject;

public class PlatformProxy extends YAdapter implements OnResultCallback {

    private static String TAG = PlatformProxy.class.getSimpleName();
    private final String CONFIG_XML = "PlatinumHarvest.xml";
    private static String TALKING_DATA_PROXY = "com.quareria.plugin.TalkingDataProxy";

    /**
     * User from the last successful login. Null means logged out, and heavenIsLogin reports
     * exactly that.
     */
    private IUserInfo mUserInfo = null;
    /**
     * Placement from the most recent heavenRewardedAd. It is echoed back as result data when the
     * ad completes or fails to show, and each terminal ad callback resets it to empty.
     */
    private String mLastAdPlace = "";

    public PlatformProxy() {
    }

    /**
     * Logs the result, then hands it to both SDKs, MixSDKAPI first and YXSDK second.
     */
    @Override
    protected void OnActivityResult(int requestCode, int resultCode, Intent data) {
        super.OnActivityResult(requestCode, resultCode, data);
        info(TAG, "requestCode -->" + requestCode + ",data -->" + data);
        MixSDKAPI.getInstance().onActivityResult(requestCode, resultCode, data);
        YXSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void OnConfigurationChanged(Configuration newConfig) {
        super.OnConfigurationChanged(newConfig);
        MixSDKAPI.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * Parses the CONFIG_XML file first, then lets YXSDK hook the activity. MixSDKAPI gets no
     * create call here and is only initialized later through heavenInit.
     */
    @Override
    public void OnCreate(Activity activity) {
        super.OnCreate(activity);
        info(TAG, "OnCreate ");
        parseXmlConfig(CONFIG_XML);
        YXSDK.getInstance().onActivityCreate(getActivity());

    }


    @Override
    public void OnDestroy() {
        super.OnDestroy();
        info(TAG, "OnDestroy ");
        MixSDKAPI.getInstance().onDestroy(getActivity());
    }

    @Override
    protected boolean OnKeyDown(int keyCode, KeyEvent event) {
        return super.OnKeyDown(keyCode, event);
    }

    @Override
    protected void OnNewIntent(Intent intent) {
        super.OnNewIntent(intent);
        MixSDKAPI.getInstance().onNewIntent(intent);
    }

    /**
     * Pause and resume go to both SDKs. Start, stop, restart, destroy, new intent and
     * configuration changes go only to MixSDKAPI.
     */
    @Override
    protected void OnPause() {
        super.OnPause();
        info(TAG, "OnPause ");
        MixSDKAPI.getInstance().onPause(getActivity());
        YXSDK.getInstance().onActivityPause(getActivity());
    }

    @Override
    protected void OnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.OnRequestPermissionsResult(requestCode, permissions, grantResults);
        MixSDKAPI.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        YXSDK.getInstance().onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }

    @Override
    protected void OnRestart() {
        super.OnRestart();
        MixSDKAPI.getInstance().onRestart(getActivity());
    }

    @Override
    protected void OnResume() {
        super.OnResume();
        info(TAG, "OnResume ");
        MixSDKAPI.getInstance().onResume(getActivity());
        YXSDK.getInstance().onActivityResume(getActivity());
    }

    @Override
    protected void OnStart() {
        super.OnStart();
        MixSDKAPI.getInstance().onStart(getActivity());
    }

    @Override
    protected void OnStop() {
        super.OnStop();
        MixSDKAPI.getInstance().onStop(getActivity());
    }

    /**
     * Only the first argument reaches Unity, sent under the method's own name; name is only
     * logged, and the other arguments are not read.
     */
    public void callPlugin(String a, String name, String b, String c) {
        info(TAG, "callPlugin " + name);
        this.sendUnityMessage("callPlugin", a);
    }

    public boolean callPluginRBool(String a, String name, String b, String c) {
        info(TAG, "callPluginRBool ");
        this.sendUnityMessage("callPluginRBool", a);
        return true;
    }

    public float callPluginRFloat(String a, String name, String b, String c) {
        info(TAG, "callPluginRFloat ");
        this.sendUnityMessage("callPluginRFloat", a);
        return 1.11f;
    }

    public int callPluginRInt(String a, String name, String b, String c) {
        info(TAG, "callPluginRInt ");
        this.sendUnityMessage("callPluginRInt", a);
        return 100;
    }

    public String callPluginRString(String a, String name, String b, String c) {
        info(TAG, "callPluginRString ");
        this.sendUnityMessage("callPluginRString", a);
        return "callPluginRString";
    }

    /**
     * The role report methods use the same JSON shape and differ only in the type they pass:
     * create role 1, upgrade 2, enter game 3, exit 4.
     */
    public void heavenCreateRole(String data) {
        info(TAG, "heavenCreateRole");
        this.setUserInfo(1,data);
    }

    public void heavenEnterGame(String data) {
        info(TAG, "heavenEnterGame");
        this.setUserInfo(3,data);
    }

    public void heavenEvent(String typeText, String event, String param) {
        // Convert.toInt falls back to 0 for null or non-numeric text, so "abc" becomes
        // fromValue(0). The event is only logged and never reaches an SDK.
        YFixedEventType fixedType = YFixedEventType.fromValue(Convert.toInt(typeText,0));
        info(TAG, "heavenEvent: type=" + typeText + " event=" + event + " data=" + param + " fixedType=" + fixedType);
    }

    public void heavenExit(String data) {
        info(TAG, "heavenExit " + data);
        // The exit role report is sent only for non-empty data. A null or empty string skips the
        // report but still starts the exit flow.
        if (CharSequenceUtil.isNotEmpty(data)) {
            this.setUserInfo(4,data);
        }
        ExitCallback callback = new ExitCallback() {
            @Override
            public void exitFinish() {
                // Clears login state, then ends the whole process with status 0, so nothing after
                // this callback runs.
                mUserInfo = null;
                System.exit(0);
            }
        };

        getActivity().runOnUiThread(() -> MixSDKAPI.getInstance().exit(callback));
    }

    public void heavenHarvest(String data) {
        info(TAG, "heavenHarvest " + data);

        // The config value is converted with a default of false. A missing or unparsable
        // enableHarvest therefore blocks payment and reports code 7 with a fixed message, without
        // touching the SDK.
        Boolean enablePay = Convert.toBool(getConfig("enableHarvest"),false);
        if (!enablePay) {
            proxyResult(7,"不计费测试，暂不开放充值功能","");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            GameRoleInfo roleInfo = new GameRoleInfo();
            OrderInfo orderInfo = new OrderInfo();

            roleInfo.setServerID(jsonObject.optString("areaId"));
            roleInfo.setServerName(jsonObject.optString("areaName"));
            roleInfo.setGameRoleName(jsonObject.optString("roleName"));
            roleInfo.setGameRoleID(jsonObject.optString("roleId"));
            roleInfo.setGameRoleLevel(jsonObject.optInt("roleLevel"));
            roleInfo.setnGameRolePower(jsonObject.optInt("roleLevel"));
            roleInfo.setChapter("暂无关卡");

            // The game's remark field becomes the CP order id, and the product name also serves as
            // the description.
            orderInfo.setCPOrderID(jsonObject.optString("remark"));
            orderInfo.setProductID(jsonObject.optString("productId"));
            orderInfo.setProductName(jsonObject.optString("productName"));
            orderInfo.setProductDesc(jsonObject.optString("productName"));

            // Cost arrives in whole units and is sent in hundredths. Math.round matters here: 0.29
            // times 100 is 28.999999999999996, which rounds to 29 where a plain cast would give
            // 28. The rounded value is used for both amount (as int) and price.
            double cost = jsonObject.optDouble("productCost")*100;
            long price = Math.round(cost);
            orderInfo.setAmount((int)price);
            orderInfo.setPrice(price);
            orderInfo.setCount(1);
            info(TAG, "订单信息：" + orderInfo);

            PayCallback payCallback = new PayCallback() {
                @Override
                public void onFaild(int i, String s) {
                    info(TAG, "pay failed:" + s);
                    proxyResult(7,s,"");
                }

                @Override
                public void onSuccess(IPayInfo iPayInfo) {
                    info(TAG, "pay success:" + iPayInfo.getCpOrderId());
                    // Success hands the game's original request JSON back as data, not the SDK's
                    // pay info.
                    proxyResult(6,"",data);
                }
            };

            getActivity().runOnUiThread(() -> MixSDKAPI.getInstance().pay(getActivity(), roleInfo, orderInfo, payCallback));
        } catch (Exception e) {
            e.printStackTrace();
            proxyResult(7, e.getMessage(), "");
        }
    }

    public void heavenHarvestRetry() {
        info(TAG, "heavenHarvestRetry ");
    }

    public void heavenHarvestSucces(String data) {
        info(TAG, "heavenHarvestSucces");
        // Reports HarvestCheckSuccess, which onResult turns into a toast plus a Unity message
        // carrying empty data.
        proxyResult(YResultCode.HarvestCheckSuccess,"","");
    }

    public void heavenInit() {
        info(TAG, "heavenInit ："
                + "ad=" + getConfig("showAd") + " Har=" + getConfig("enableHarvest") + " lang=" + getConfig("switchLanguage"));
        // Drops any previous login before starting SDK init, so heavenIsLogin returns false until
        // the next successful login.
        mUserInfo = null;
        init();
    }

    public boolean heavenIsLogin() {
        info(TAG, "heavenIsLogin ");
        return mUserInfo != null;
    }

    public void heavenLogin() {
        info(TAG, "heavenLogin ");
        LoginCallback loginCallback = new LoginCallback() {
            @Override
            public void onFaild(int code, String error) {
                proxyResult(YResultCode.LoginFailed, error, "");
            }

            @Override
            public void onSuccess(IUserInfo userInfo) {
                mUserInfo = userInfo;
                String acct = userInfo.getUserId();
                String channel = MixSDKAPI.getInstance().getChannel();
                // token handed to the game carries the channel after a '|'
                String token = userInfo.getUserToken() + "|" + channel;
                // For example, user id "42", token "t" and channel "c" produce
                // {"uid":"42","token":"t|c"}, which onResult forwards to Unity as the data field.
                proxyResult(YResultCode.LoginSuccess, "Login sucess", "{\"uid\":\"" + acct + "\",\"token\":\"" + token + "\"}");
            }
        };

        getActivity().runOnUiThread(() -> MixSDKAPI.getInstance().login(loginCallback));
    }

    public void heavenLogout() {
        info(TAG, "heavenLogout ");
        LogoutCallback logoutCallback = new LogoutCallback() {
            @Override
            public void onFailed(int code, String error) {
                // A logout failure only shows a toast. The game gets no result, and mUserInfo
                // keeps the current user.
                showMsg("heavenLogout failed:" + error);
            }

            @Override
            public void onSuccess() {
                mUserInfo = null;
                proxyResult(YResultCode.LogoutSuccess,"","");
            }
        };

        getActivity().runOnUiThread(() -> MixSDKAPI.getInstance().logout(logoutCallback));
    }

    public void heavenNotice() {
        info(TAG, "heavenNotice ");
    }

    public void heavenRewardedAd(String placement, String param) {
        info(TAG, "heavenRewardedAd："+ placement+ " "+param);
        // The placement is stored before the ad starts, so whichever callback ends the ad can echo
        // it back.
        mLastAdPlace = placement;
        this.showRewardAd();
    }

    public void heavenShare(String a) {
        info(TAG, "heavenShare " + a);
    }

    public void heavenSwitch() {
        info(TAG, "heavenSwitch ");
        // Account switching is acknowledged immediately with SwitchSuccess, and no SDK is called.
        proxyResult(YResultCode.SwitchSuccess,"","");
    }

    public void heavenUpgradeRole(String data) {
        info(TAG, "heavenUpgradeRole");
        this.setUserInfo(2, data);
    }

    public void initPlugins() {

    }

    /**
     * On success, the ad SDK is initialized and initPlugins runs before InitSuccess is reported,
     * so the game hears of success only after both. Failure shows a toast, logs, and reports
     * InitFailed with the SDK's message.
     */
    private void init() {
        InitCallback initCallback = new InitCallback() {
            @Override
            public void onFaild(int code, String error) {
                toast("sdk init failed:" + error);
                info(TAG, "sdk init failed:" + error);
                proxyResult(YResultCode.InitFailed, error, "");
            }

            @Override
            public void onSuccess() {
                info(TAG, "init success");
                YXSDK.getInstance().initMixADSdk(getActivity());
                initPlugins();
                proxyResult(YResultCode.InitSuccess, "", "");
            }
        };

        // Passed to init so that a logout started from the channel side also clears login state.
        // It reports LogoutSuccess, and onResult forwards the data field for that code. The game
        // therefore receives an empty string, while "channelLogout" stays in msg.
        ChannelLogoutCallback channelLogoutCallback = new ChannelLogoutCallback() {
            @Override
            public void channelLogout() {
                info(TAG,"sdk channel logout");
                mUserInfo = null;
                proxyResult(YResultCode.LogoutSuccess,"channelLogout","");
            }
        };
        getActivity().runOnUiThread(() -> MixSDKAPI.getInstance().init(getActivity(), initCallback, channelLogoutCallback));
    }

    /**
     * Toggles the Unity player's watchdog pause while an ad covers the game. Nothing happens when
     * the activity is not a UnityPlayerActivity, and exceptions are logged instead of thrown.
     */
    private void setAdShowing(boolean showing) {
        try {
            Activity activity = getActivity();
            if (activity instanceof UnityPlayerActivity) {
                ((UnityPlayerActivity) activity).setWatchdogPause(showing);
                info(TAG, "setAdShowing: " + showing);
            }
        }
        catch (Exception e) {
            error(TAG, "setAdShowing error", e);
        }
    }

    /**
     * Builds a GameRoleInfo from the game's JSON and posts it to MixSDKAPI on the UI thread.
     * Missing keys become empty strings or 0 through optString and optInt. The user id comes from
     * mUserInfo, so before login this throws inside the try and the report is only logged as an
     * error.
     */
    private void setUserInfo(int type, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            GameRoleInfo roleInfo = new GameRoleInfo();
            roleInfo.setServerID(jsonObject.optString("areaId"));
            roleInfo.setServerName(jsonObject.optString("areaName"));
            roleInfo.setGameRoleName(jsonObject.optString("roleName"));
            roleInfo.setGameRoleID(jsonObject.optString("roleId"));
            roleInfo.setGameRoleLevel(jsonObject.optInt("roleLevel"));
            roleInfo.setnGameRolePower(jsonObject.optInt("roleLevel"));
            roleInfo.setChapter(jsonObject.optString("rolePVELevel"));
            roleInfo.setGameRoleCTime(jsonObject.optInt("roleCreateTime"));
            roleInfo.setUserId(mUserInfo.getUserId());
            roleInfo.setTotalPayAmount(jsonObject.optString("totalPayAmount"));
            roleInfo.setTotalPayTimes(jsonObject.optInt("totalPayCount"));
            roleInfo.setLastLoginTime(jsonObject.optInt("lastLoginTime"));
            roleInfo.setFirstPayTime(jsonObject.optInt("firstPayTime"));
            roleInfo.setLastPayTime(jsonObject.optInt("lastPayTime"));
            roleInfo.setType(type);
            getActivity().runOnUiThread(() -> MixSDKAPI.getInstance().setGameRoleInfo(roleInfo));
            info(TAG, "上报信息：" + roleInfo);
        } catch (Exception e) {
            e.printStackTrace();
            error(TAG,"上报信息:"+type, e);
        }
    }

    private void showMsg(String msg) {
        // The activity is read once and captured, so the Runnable shows the toast on the same
        // activity it was posted to.
        Activity activity = getActivity();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * YXSDK receives null in place of a placement. The placement lives only in mLastAdPlace and is
     * returned to the game through the result data.
     */
    private void showRewardAd() {
        info(TAG, "showRewardAd() called "+ mLastAdPlace);
        AdCallback callback = new AdCallback() {
            @Override
            public void onAdClicked(String s, String s1, String s2) {
                info(TAG, "onAdClicked() called with: [" + s + "], [" + s1 + "], [" + s2 + "]");
            }

            @Override
            public void onAdClose(String s, String s1, String s2) {
                info(TAG, "onAdClose called with: [" + s + "], [" + s1 + "], [" + s2 + "]");
                // Closing ends the watchdog pause but sends nothing to the game. Only
                // onAdCompleted reports a finished ad.
                setAdShowing(false);
                mLastAdPlace = "";
            }

            @Override
            public void onAdCompleted(String s, String s1, String s2) {
                info(TAG, "onAdCompleted() called with: [" + s + "], [" + s1 + "], [" + s2 + "]");
                proxyResult(YResultCode.AdShowSuccess, "AdShowSuccess", mLastAdPlace);
                mLastAdPlace = "";
            }

            @Override
            public void onAdLoadSuccess(String s, String s1) {
                info(TAG, "onAdLoadSuccess() called with: [" + s + "], [" + s1 + "]");
            }

            @Override
            public void onAdShow(String s, String s1, String s2) {
                info(TAG, "onAdShow() called with: [" + s + "], [" + s1 + "], [" + s2 + "]");
                setAdShowing(true);
            }

            @Override
            public void onAdShowFailed(String s, String s1, String s2) {
                info(TAG, "onAdShowFailed() called with: [" + s + "], [" + s1 + "], [" + s2 + "]");
                setAdShowing(false);
                // Reports the third callback argument as the message and the stored placement as
                // data.
                proxyResult(YResultCode.AdShowFailed, s2, mLastAdPlace);
                mLastAdPlace = "";
            }

            @Override
            public void onAdSkippedVideo(String s, String s1) {
                info(TAG, "onAdSkippedVideo() called with: [" + s + "], [" + s1 + "]");
                // A skipped video only clears the placement. It neither reports a result nor ends
                // the watchdog pause.
                mLastAdPlace = "";
            }

            @Override
            public void onError(String s, String s1, String s2, String s3) {
                info(TAG, "onError() called with: [" + s + "], [" + s1 + "], [" + s2 + "], [" + s3 + "]");
                setAdShowing(false);
                // Unlike onAdShowFailed, data here is empty instead of the placement.
                proxyResult(YResultCode.AdShowFailed, s3, "");
                mLastAdPlace = "";
            }
        };
        YXSDK.getInstance().showRewardAd(getActivity(),null, callback);
    }

    @Override
    public void onResult(YResultInfo resultInfo) {
        info(TAG, "result-->" + resultInfo);
        // The code is sent to Unity as its decimal string, so a code of 5 would go out as "5".
        String code = String.valueOf(resultInfo.code);
        switch (resultInfo.code) {
            case YResultCode.LoginSuccess:
            case YResultCode.SwitchSuccess:
            case YResultCode.LogoutSuccess:
            case YResultCode.DeleteSuccess:
                // These codes forward the data field, such as the login JSON. Most codes in the
                // next group forward msg instead.
                sendUnityMessage(code, resultInfo.data);
                break;
            case YResultCode.InitSuccess:
            case YResultCode.InitFailed:
            case YResultCode.LoginCancel:
            case YResultCode.HarvestFailed:
            case YResultCode.HarvestCancel:
            case YResultCode.HarvestCheckFailed:
            case YResultCode.SwitchFailed:
            case YResultCode.AdShowFailed:
                sendUnityMessage(code, resultInfo.msg);
                break;
            // ShareFailed is dropped, with no Unity message and no toast.
            case YResultCode.ShareFailed:
                break;
            // A login failure both notifies the game and shows the same message as a toast.
            case YResultCode.LoginFailed: {
                sendUnityMessage(code, resultInfo.msg);
                showMsg(resultInfo.msg);
                break;
            }
            case YResultCode.HarvestSuccess:
                showMsg("支付成功");
                sendUnityMessage(code, resultInfo.data);
                break;
            case YResultCode.HarvestCheckSuccess:
                showMsg("发货成功");
                sendUnityMessage(code, resultInfo.data);
                break;
            case YResultCode.AdShowSuccess:
                sendUnityMessage(code, resultInfo.data);
                break;
            case YResultCode.ShareCancel:
                showMsg("分享取消");
                break;
            case YResultCode.PermissionFailed:
                // A permission failure closes the activity instead of notifying the game.
                getActivity().finish();
                break;
            case YResultCode.ShareSuccess:
                showMsg("分享成功");
                break;
            default:
                // Any code not listed above, including the raw 6 and 7 from heavenHarvest unless
                // they equal a listed code, is shown as a toast of the whole result and not sent
                // to the game.
                showMsg(resultInfo.toString());
                break;
        }

    }

    /**
     * Calls onResult directly on the calling thread, so results reach Unity on whatever thread the
     * SDK callback runs on.
     */
    protected void proxyResult(int code, String msg, String data) {
        onResult(new YResultInfo(code,msg,data));
    }
}
