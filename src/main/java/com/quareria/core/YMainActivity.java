/*
 * Host activity that relays each lifecycle, key, permission and activity-result callback to the
 * matching static method on YMain. Most overrides run the platform implementation first. onDestroy
 * and finish notify YMain first, so YMain acts while the activity is still intact.
 */
package com.quareria.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

public class YMainActivity  extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// YMain gets the activity before the keep-screen-on flag is added; the flag keeps the
		// display awake while this window is visible.
		YMain.onCreate(this, savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onStart() {
		super.onStart();
		YMain.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		YMain.onResume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		YMain.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The platform result is discarded; only YMain decides whether the key counts as handled.
		super.onKeyDown(keyCode, event);
		return YMain.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		super.onKeyUp(keyCode, event);
		return YMain.onKeyUp(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		// The default back handling may call finish(), which runs YMain.finish() before
		// YMain.onBackPressed() runs here.
		super.onBackPressed();
		YMain.onBackPressed();
	}

	@Override
	protected void onStop() {
		super.onStop();
		YMain.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		YMain.onPause();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		YMain.onNewIntent(intent);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		YMain.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		YMain.onRestart();
	}

	@Override
	protected void onDestroy()
	{
		YMain.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Forwards only to YMain, without calling the superclass.
		YMain.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode,resultCode,data);
		YMain.onActivityResult(requestCode,resultCode,data);
	}

	@Override
	public void finish()
	{
		YMain.finish();
		super.finish();
	}
}
