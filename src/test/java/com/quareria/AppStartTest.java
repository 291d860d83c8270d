/*
 * Starts the app and its activity under Robolectric and checks the outcome through YMain's static
 * getters, the CacheHelper singleton and the log lines that ShadowLog captures. The application is
 * built before each test, so its log line and version data are already there, and setup() then
 * takes an activity through create, start and resume. The logged helper returns the messages for
 * one tag, and these serve as proof that each SDK callback ran.
 */
package com.quareria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.lanrenia.game.common.helper.CacheHelper;
import com.quareria.core.YMain;
import com.quareria.core.YMainActivity;
import com.quareria.plugin.GameApplication;
import com.quareria.plugin.PlatformProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Jobs 1, 2, 3 and 17: the app and its activity start and hand their lifecycle on. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Whole messages are kept, so the contains checks below need an exact match such as "onStart",
     * not a substring.
     */
    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            messages.add(item.msg);
        return messages;
    }

    @Test
    public void applicationStartReachesCacheHelper() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        // MixSDKApplication.onCreate logs this, so the check holds only if the game's application
        // calls super.onCreate.
        assertTrue(logged("MixSDKApplication").contains("onCreate"));
        CacheHelper cache = CacheHelper.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), cache.getApplicationContext());
        // YXSDK.initApplication copies the package's versionName and versionCode into CacheHelper,
        // so these values must follow the build's version.
        assertEquals("1.0.26", cache.getVERSION());
        assertEquals(5, cache.getVERSION_CODE());
    }

    @Test
    public void activityStartCreatesProxyWithConfig() {
        YMainActivity activity = Robolectric.buildActivity(YMainActivity.class).setup().get();
        assertSame(activity, YMain.getActivity());
        assertTrue(YMain.getAdapter() instanceof PlatformProxy);
        assertEquals("true", YMain.getAdapter().getConfig("enableHarvest"));
        // An unknown key is expected to give an empty string, not null.
        assertEquals("", YMain.getAdapter().getConfig("missing"));
        assertSame(activity, CacheHelper.getInstance().getActivity());
        assertTrue(CacheHelper.getInstance().getResolution().matches("\\d+\\*\\d+"));
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void lifecycleReachesBothSdks() {
        ActivityController<YMainActivity> controller = Robolectric.buildActivity(YMainActivity.class).setup();
        YMainActivity activity = controller.get();
        controller.pause().stop().restart().start().resume()
                .newIntent(new Intent()).configurationChange(new Configuration())
                .saveInstanceState(new android.os.Bundle());
        activity.onActivityResult(1, 0, null);
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        controller.pause().stop().destroy();

        // MixSDKAPI logs each lifecycle call under its tag, with the bare method name as the
        // message.
        List<String> mix = logged("MixSDKAPI");
        for (String call : new String[] {"onStart", "onResume", "onPause", "onStop", "onRestart", "onNewIntent",
                "onConfigurationChanged", "onActivityResult", "onRequestPermissionsResult", "onDestroy"})
            assertTrue(call, mix.contains(call));
        // YXSDK uses its own names, such as onActivityResume, and logs nothing for start, stop or
        // destroy, so only these four calls can be checked.
        List<String> ads = logged("YXSDK");
        for (String call : new String[] {"onActivityResume", "onActivityPause", "onActivityResult",
                "onRequestPermissionsResult"})
            assertTrue(call, ads.contains(call));
    }

    @Test
    public void cacheHelperReadsAdParamsAndOperator() {
        YMainActivity activity = Robolectric.buildActivity(YMainActivity.class).setup().get();
        CacheHelper cache = CacheHelper.getInstance();
        assertEquals("reward_video_1", cache.getAdParamBeanList(activity).get(0).getAdId());
        // With no SIM operator name set, a fixed fallback text is expected. A name set later must
        // show up at once, so the name is read anew on each call.
        assertEquals("未知", cache.getOperatorName());
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimOperatorName("CMCC");
        assertEquals("CMCC", cache.getOperatorName());
    }

    @Test
    public void cacheHelperLetsAnActivityGo() throws InterruptedException {
        // Only CacheHelper and the local variable refer to this activity, so once the variable is
        // cleared the test passes only if CacheHelper does not hold it strongly.
        Activity activity = new Activity();
        CacheHelper.getInstance().setActivity(activity);
        WeakReference<Activity> ref = new WeakReference<>(activity);
        activity = null;
        // System.gc only requests a collection, so the check is retried up to 50 times, 20 ms
        // apart, for about one second in all.
        for (int i = 0; i < 50 && ref.get() != null; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertNull(ref.get());
    }
}
