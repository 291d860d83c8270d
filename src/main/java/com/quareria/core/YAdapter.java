/*
 * Base class for plug-ins that follow the host activity's lifecycle. Each public OnAdapterListener
 * method is final and only calls a matching protected On* hook, which is empty by default, so
 * subclasses override the hooks rather than the interface methods. Logging, the current activity
 * and Unity messages are delegated to static methods of YMain. Settings are loaded by
 * parseXmlConfig and read back by getConfig, so lookups return empty strings until parseXmlConfig
 * has run.
 */
package com.quareria.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Toast;

import java.util.Map;

public class YAdapter implements OnAdapterListener
{
    /**
     * Set in onCreate to the runtime subclass name, not to this base class name.
     */
    private String className;
    protected String logTag = "ysdkAdapter";
    /**
     * Key-value settings from parseXmlConfig; null until that method runs.
     */
    protected Map<String, String> config;

    /**
     * 预留接口，创建时回调，重写此方法可修改activity（如setContentView）
     */
    protected void OnCreate(Activity activity) {
    }

    /**
     * 预留接口，退出程序前回调
     */
    protected void OnFinish() {
    }

    protected void OnStart() {
    }

    protected void OnResume() {
    }

    protected void OnConfigurationChanged(Configuration newConfig) {
    }

    /**
     * onKeyDown returns this boolean unchanged; the default false reports the key as not consumed.
     */
    protected boolean OnKeyDown(int keyCode, KeyEvent event){
        return false;
    }

    protected boolean OnKeyUp(int keyCode, KeyEvent event){
        return false;
    }

    protected void OnBackPressed() {
    }

    protected void OnStop() {
    }

    protected void OnPause() {
    }

    protected void OnNewIntent(Intent intent) {
    }

    protected void OnSaveInstanceState(Bundle outState) {
    }

    protected void OnRestart() {
    }

    protected void OnDestroy() {
    }

    protected void OnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
    protected void OnActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void debug(String tag, String msg) {
        YMain.getLogger().debug(tag, msg);
    }

    public void info(String tag, String msg) {
        YMain.getLogger().info(tag, msg);
    }

    public void error(String tag, String msg, Exception ex) {
        YMain.getLogger().error(tag, msg, ex);
    }

    /**
     * Replaces the whole map, so keys from an earlier call are dropped rather than merged.
     */
    protected void parseXmlConfig(String xmlData)
    {
        config = YMain.parseXmlConfig(xmlData);
    }

    /**
     * Returns an empty string both when no config is loaded and when the key is absent, e.g.
     * getConfig("x") before parseXmlConfig gives "". A key that is present but mapped to null
     * returns null.
     */
    public String getConfig(String key)
    {
        if (config != null && config.containsKey(key))
            return config.get(key);
        else
            return "";
    }

    public Activity getActivity(){
        return YMain.getActivity();
    }

    protected void sendUnityMessage(String funcName, String jsonData) {
        YMain.sendUnityMessage(funcName, jsonData);
    }

    /**
     * Final so subclasses cannot skip the className assignment; they customise startup through
     * OnCreate, which gets the activity but not the saved state.
     */
    @Override
    public final void onCreate(Activity activity, Bundle savedInstanceState) {
        className = getClass().getName();
        OnCreate(activity);
    }

    @Override
    public final void finish() {
        OnFinish();
    }

    @Override
    public final void onStart() {
        OnStart();
    }

    @Override
    public final void onResume() {
        OnResume();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        OnConfigurationChanged(newConfig);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return OnKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        return OnKeyUp(keyCode, event);
    }

    @Override
    public final void onBackPressed() {
        OnBackPressed();
    }

    @Override
    public final void onStop() {
        OnStop();
    }

    @Override
    public final void onPause() {
        OnPause();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        OnNewIntent(intent);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        OnSaveInstanceState(outState);
    }

    @Override
    public final void onRestart() {
        OnRestart();
    }

    @Override
    public final void onDestroy() {
        OnDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        OnRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        OnActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a short toast at the bottom of the current activity. Toast.makeText needs a thread
     * with a Looper, so call this from the UI thread.
     */
    public void toast(String msg) {
        Toast t = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        t.setGravity(Gravity.BOTTOM,0,0);
        t.show();
    }
}
