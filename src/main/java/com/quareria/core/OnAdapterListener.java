/*
 * Defines the lifecycle, input and result callbacks that a plug-in receives, named after the
 * matching Activity methods. YAdapter implements each one by forwarding it to an overridable hook.
 */
package com.quareria.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

public interface OnAdapterListener {

    void onStart();
    void onResume();
    void onConfigurationChanged(Configuration newConfig);
    boolean onKeyDown(int keyCode, KeyEvent event);
    boolean onKeyUp(int keyCode, KeyEvent event);
    void onBackPressed();
    void onStop();
    void onPause();
    void onNewIntent(Intent intent);
    void onSaveInstanceState(Bundle outState);
    void onRestart();
    void onDestroy();
    void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults);

    /**
     * Takes the hosting activity and its saved state, which Android passes as null on a fresh
     * start.
     */
    void onCreate(Activity activity, Bundle savedInstanceState);
    void finish();
    void onActivityResult  (int requestCode, int resultCode, Intent data);
}
