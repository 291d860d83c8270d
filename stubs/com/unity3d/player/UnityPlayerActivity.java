package com.unity3d.player;

import android.app.Activity;

/** Stand-in for the Unity engine's player activity: only the member the plug-in calls. */
public class UnityPlayerActivity extends Activity {
    private boolean watchdogPaused;

    public void setWatchdogPause(boolean paused) {
        watchdogPaused = paused;
    }
}
