package com.lanrenia.sdk.market.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.chuanqu.common.ChannelLogoutCallback;
import com.chuanqu.common.ExitCallback;
import com.chuanqu.common.InitCallback;
import com.chuanqu.common.LoginCallback;
import com.chuanqu.common.LogoutCallback;
import com.chuanqu.common.PayCallback;
import com.chuanqu.common.data.IPayInfo;
import com.chuanqu.common.data.IUserInfo;
import com.lanrenia.sdk.market.data.model.GameRoleInfo;
import com.lanrenia.sdk.market.data.model.OrderInfo;

import java.util.UUID;

/**
 * Stand-in for the channel SDK (sign-in and billing), which can't be had here. Sign-in makes a
 * user of its own for each login; billing answers unpaid unless a test's own call sets it paid.
 */
public class MixSDKAPI {
    private static final String TAG = "MixSDKAPI";
    private static final MixSDKAPI instance = new MixSDKAPI();

    private boolean initialized;
    private boolean paid;
    private int logins;
    private IUserInfo user;
    private GameRoleInfo gameRoleInfo;
    private ChannelLogoutCallback channelLogoutCallback;

    public static MixSDKAPI getInstance() {
        return instance;
    }

    public String getChannel() {
        return "mix";
    }

    /** Starts a new session: nobody is signed in until login. */
    public void init(Activity activity, InitCallback callback, ChannelLogoutCallback logoutCallback) {
        initialized = true;
        user = null;
        channelLogoutCallback = logoutCallback;
        callback.onSuccess();
    }

    public void login(LoginCallback callback) {
        if (!initialized) {
            callback.onFaild(-1, "sdk not initialized");
            return;
        }
        String id = "u" + (++logins);
        String token = UUID.randomUUID().toString();
        user = new IUserInfo() {
            public String getUserId() { return id; }
            public String getUserToken() { return token; }
        };
        callback.onSuccess(user);
    }

    public void logout(LogoutCallback callback) {
        if (user == null) {
            callback.onFailed(-1, "not logged in");
            return;
        }
        user = null;
        callback.onSuccess();
    }

    /** What the channel's own account screen does when the user signs out there. */
    public void channelLogout() {
        user = null;
        if (channelLogoutCallback != null)
            channelLogoutCallback.channelLogout();
    }

    /** Billing is unpaid unless a test's own call sets it paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(Activity activity, GameRoleInfo roleInfo, OrderInfo orderInfo, PayCallback callback) {
        Log.i(TAG, "pay " + orderInfo + " for " + roleInfo);
        if (!paid) {
            callback.onFaild(-1, "unpaid");
            return;
        }
        String cpOrderId = orderInfo.getCPOrderID();
        callback.onSuccess(new IPayInfo() {
            public String getCpOrderId() { return cpOrderId; }
        });
    }

    public void setGameRoleInfo(GameRoleInfo roleInfo) {
        gameRoleInfo = roleInfo;
        Log.i(TAG, "setGameRoleInfo " + roleInfo);
    }

    public void exit(ExitCallback callback) {
        Log.i(TAG, "exit");
        callback.exitFinish();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) { Log.d(TAG, "onActivityResult"); }
    public void onConfigurationChanged(Configuration configuration) { Log.d(TAG, "onConfigurationChanged"); }
    public void onNewIntent(Intent intent) { Log.d(TAG, "onNewIntent"); }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { Log.d(TAG, "onRequestPermissionsResult"); }
    public void onStart(Activity activity) { Log.d(TAG, "onStart"); }
    public void onResume(Activity activity) { Log.d(TAG, "onResume"); }
    public void onPause(Activity activity) { Log.d(TAG, "onPause"); }
    public void onStop(Activity activity) { Log.d(TAG, "onStop"); }
    public void onRestart(Activity activity) { Log.d(TAG, "onRestart"); }
    public void onDestroy(Activity activity) { Log.d(TAG, "onDestroy"); }
}
