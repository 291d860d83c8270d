package com.lanrenia.sdk;

import android.app.Application;
import android.util.Log;

/** Stand-in for the channel SDK's application class, which the game's application extends. */
public class MixSDKApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("MixSDKApplication", "onCreate");
    }
}
