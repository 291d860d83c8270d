/*
 * Application subclass that runs the base setup, logs its creation, then initializes the YXSDK
 * singleton with this application.
 */
package com.quareria.plugin;

import android.util.Log;

import com.lanrenia.game.sdk.YXSDK;
import com.lanrenia.sdk.MixSDKApplication;

public class GameApplication extends MixSDKApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("GameApplication", "onCreate() called");
        YXSDK.getInstance().initApplication(this);
    }
}
