/*
 * Keeps the host activity, the adapter, the game callback and the logger in static fields that
 * every method shares, so onCreate must run first: before it, each lifecycle forwarder throws
 * NullPointerException on the null adapter. Each forwarder hands its arguments unchanged to the
 * adapter and returns the adapter's answer where there is one. Settings come in through
 * parseXmlConfig and results leave through sendUnityMessage, and the logger is built on first use.
 */
package com.quareria.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Static core between the host activity, the adapter and the Unity game. The activity hands its
 * lifecycle here, the adapter is created by class name, and results go back to the game through the
 * OnGameCallback that it registered.
 */
public class YMain
{
    private static final String TAG = "YMain";
    /**
     * Loaded by name, so the class must implement YAdapter and have an accessible no-argument
     * constructor. A missing class, a missing constructor or one that throws ends in
     * IllegalStateException, but a class that is not a YAdapter gives a plain ClassCastException.
     */
    private static final String ADAPTER_CLASS = "com.quareria.plugin.PlatformProxy";

    private static Activity activity;
    private static YAdapter adapter;
    private static OnGameCallback gameCallback;
    private static OnLoggerCallback logger;

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        // Set before the adapter is built so that its constructor and onCreate can already reach
        // the activity through getActivity.
        YMain.activity = activity;
        try {
            adapter = (YAdapter) Class.forName(ADAPTER_CLASS).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("adapter " + ADAPTER_CLASS + " can't be created", e);
        }
        adapter.onCreate(activity, savedInstanceState);
    }

    public static void onStart() {
        adapter.onStart();
    }

    public static void onResume() {
        adapter.onResume();
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        adapter.onConfigurationChanged(newConfig);
    }

    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        return adapter.onKeyDown(keyCode, event);
    }

    public static boolean onKeyUp(int keyCode, KeyEvent event) {
        return adapter.onKeyUp(keyCode, event);
    }

    public static void onBackPressed() {
        adapter.onBackPressed();
    }

    public static void onStop() {
        adapter.onStop();
    }

    public static void onPause() {
        adapter.onPause();
    }

    public static void onNewIntent(Intent intent) {
        adapter.onNewIntent(intent);
    }

    public static void onSaveInstanceState(Bundle outState) {
        adapter.onSaveInstanceState(outState);
    }

    public static void onRestart() {
        adapter.onRestart();
    }

    public static void onDestroy() {
        adapter.onDestroy();
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        adapter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        adapter.onActivityResult(requestCode, resultCode, data);
    }

    public static void finish() {
        adapter.finish();
    }

    public static Activity getActivity() {
        return activity;
    }

    /** The running adapter, whose heaven* and callPlugin* methods the game calls by name. */
    public static YAdapter getAdapter() {
        return adapter;
    }

    public static void setGameCallback(OnGameCallback callback) {
        gameCallback = callback;
    }

    public static void setLogger(OnLoggerCallback callback) {
        logger = callback;
    }

    public static OnLoggerCallback getLogger() {
        // setLogger(null) puts the field back to null, so the next call here builds a fresh
        // YLogger.
        if (logger == null)
            logger = new YLogger();
        return logger;
    }

    public static String getStackTrace(Exception ex) {
        return Log.getStackTraceString(ex);
    }

    /**
     * Reads the asset of that name through the activity and returns each element under the root
     * as element name to text. An unreadable asset gives an empty map.
     */
    public static Map<String, String> parseXmlConfig(String assetName) {
        Map<String, String> config = new HashMap<>();
        // Opening the asset happens inside the try, so a missing asset, or a null activity before
        // onCreate, is caught below and yields the empty map.
        try (InputStream in = activity.getAssets().open(assetName)) {
            // The document is parsed whole before the loop, so a malformed file gives an empty map
            // rather than a partial one; only the root's direct children are read.
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getDocumentElement().getChildNodes();
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                // Whitespace, text and comment nodes are skipped, and a repeated name keeps its
                // last value, so <a>1</a><a>2</a> maps a to "2".
                if (node.getNodeType() == Node.ELEMENT_NODE)
                    config.put(node.getNodeName(), node.getTextContent().trim());
            }
        } catch (Exception e) {
            getLogger().error(TAG, "parseXmlConfig " + assetName, e);
        }
        return config;
    }

    public static void sendUnityMessage(String funcName, String jsonData) {
        // Without a registered callback the message is only logged, so anything sent before
        // setGameCallback never reaches the game.
        if (gameCallback != null)
            gameCallback.OnCallUnity(funcName, jsonData);
        else
            getLogger().info(TAG, "no game callback for " + funcName + ": " + jsonData);
    }
}
