/*
 * Unlike Unity's own player activity, this stub creates no Unity player view when it starts.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the Unity engine's player activity: only the member the plug-in calls. */
public class UnityPlayerActivity extends Activity {
    public void setWatchdogPause(boolean paused) {
        Log.d("UnityPlayerActivity", "setWatchdogPause " + paused);
    }
}
