/*
 * Builds a fresh activity before each test with a game callback that appends "funcName:jsonData"
 * to the game list. Each test then calls PlatformProxy directly and checks that list in order,
 * along with the latest toast and the log text captured by tag. Most flows first go through login,
 * which runs heavenInit and heavenLogin and then empties the list. MixSDKAPI and YMain hold static
 * state, so the paid flag and any custom logger are reset after each test.
 */
package com.quareria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanrenia.game.common.helper.CacheHelper;
import com.lanrenia.sdk.market.api.MixSDKAPI;
import com.quareria.core.YLogger;
import com.quareria.core.YMain;
import com.quareria.core.YMainActivity;
import com.quareria.core.YResultInfo;
import com.quareria.plugin.PlatformProxy;
import com.quareria.util.ReflectionTools;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Jobs 4 to 12 and 14: the game's calls through PlatformProxy and the results it gets back. */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
    private static final String ROLE = "{\"areaId\":\"1\",\"roleId\":\"r9\",\"roleName\":\"Hero\",\"roleLevel\":7}";
    /**
     * The productCost of 0.29 is expected to reach the channel's pay log as price=29. In double
     * arithmetic 0.29 × 100 is just under 29, so a conversion that truncates fails that check.
     */
    private static final String ORDER = "{\"remark\":\"cp1\",\"productId\":\"p1\",\"productName\":\"Gems\",\"productCost\":0.29}";

    private final List<String> game = new ArrayList<>();
    private YMainActivity activity;
    private PlatformProxy proxy;

    @Before
    public void start() {
        // Registered before the activity is built so that messages sent during startup are
        // captured too.
        YMain.setGameCallback((funcName, jsonData) -> game.add(funcName + ":" + jsonData));
        activity = Robolectric.buildActivity(YMainActivity.class).setup().get();
        proxy = (PlatformProxy) YMain.getAdapter();
    }

    @After
    public void reset() {
        MixSDKAPI.getInstance().setPaid(false);
        YMain.setLogger(null);
    }

    /**
     * Messages are joined with newlines, so contains matches text anywhere inside one message,
     * such as "type=3" inside a GameRoleInfo dump.
     */
    private String logged(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            text.append(item.msg).append('\n');
        return text.toString();
    }

    private void login() {
        proxy.heavenInit();
        proxy.heavenLogin();
        game.clear();
    }

    @Test
    public void onResultForwardsByCodeTable() {
        // Codes 3 and 2 are expected to forward the data and the message, and code 17 nothing, so
        // three calls leave exactly "3:data" and "2:msg". An unknown code such as 99 is expected
        // to send nothing and toast its number, and 401 to finish the activity.
        proxy.onResult(new YResultInfo(3, "msg", "data"));
        proxy.onResult(new YResultInfo(2, "msg", "data"));
        proxy.onResult(new YResultInfo(17, "msg", "data"));
        assertEquals(List.of("3:data", "2:msg"), game);
        proxy.onResult(new YResultInfo(99, "msg", "data"));
        assertEquals(2, game.size());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("code=99"));
        assertFalse(activity.isFinishing());
        proxy.onResult(new YResultInfo(401, "", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void initSendsOneAndLoadsAds() {
        CacheHelper.getInstance().setAdParamListIsReady(false);
        proxy.heavenInit();
        assertEquals(List.of("1:"), game);
        assertTrue(CacheHelper.getInstance().getAdParamListIsReady());
    }

    @Test
    public void loginSendsUidAndChannelToken() throws Exception {
        proxy.heavenInit();
        proxy.heavenLogin();
        // Index 1 is read because init sent "1:" first; the one-character prefix and substring(2)
        // assume a one-digit code followed by a colon.
        assertEquals("3", game.get(1).substring(0, 1));
        JSONObject user = new JSONObject(game.get(1).substring(2));
        assertTrue(user.getString("uid").length() > 0);
        assertTrue(user.getString("token").endsWith("|" + MixSDKAPI.getInstance().getChannel()));
        assertTrue(proxy.heavenIsLogin());
    }

    @Test
    public void loginBeforeInitFails() {
        // MixSDKAPI is one shared instance that earlier tests may have initialized, so the private
        // flag is cleared by reflection to make its login fail. That error is expected both as
        // code 4 and as a toast.
        ReflectionTools.setFieldValue(MixSDKAPI.getInstance(), "initialized", false);
        proxy.heavenLogin();
        assertEquals(List.of("4:sdk not initialized"), game);
        assertEquals("sdk not initialized", ShadowToast.getTextOfLatestToast());
        assertFalse(proxy.heavenIsLogin());
    }

    @Test
    public void logoutAndChannelLogout() {
        proxy.heavenInit();
        proxy.heavenLogout();
        assertEquals("heavenLogout failed:not logged in", ShadowToast.getTextOfLatestToast());
        login();
        proxy.heavenLogout();
        assertEquals(List.of("13:"), game);
        assertFalse(proxy.heavenIsLogin());
        login();
        MixSDKAPI.getInstance().channelLogout();
        assertEquals(List.of("13:"), game);
        assertFalse(proxy.heavenIsLogin());
    }

    @Test
    public void switchSendsEleven() {
        proxy.heavenSwitch();
        assertEquals(List.of("11:"), game);
    }

    @Test
    public void roleReportReachesChannelOnlyAfterLogin() {
        proxy.heavenCreateRole(ROLE);
        assertFalse(logged("MixSDKAPI").contains("setGameRoleInfo"));
        assertTrue(logged("PlatformProxy").contains("上报信息:1"));
        login();
        proxy.heavenUpgradeRole(ROLE);
        proxy.heavenEnterGame(ROLE);
        String reports = logged("MixSDKAPI");
        // MixSDKAPI.login numbers its users u1, u2 and so on across all logins, so only the "u"
        // prefix is checked.
        assertTrue(reports.contains("setGameRoleInfo GameRoleInfo{type=2, userId=u"));
        assertTrue(reports.contains("type=3"));
        assertTrue(reports.contains("gameRoleID=r9"));
    }

    @Test
    public void payFollowsConfigAndBilling() {
        // Billing starts unpaid, so the first harvest comes back as code 7 with MixSDKAPI's
        // "unpaid". After setPaid(true) the game gets code 6 with the order JSON unchanged, and
        // heavenHarvestSucces then adds code 9 as the third message.
        proxy.heavenHarvest(ORDER);
        assertTrue(logged("MixSDKAPI").contains("price=29"));
        MixSDKAPI.getInstance().setPaid(true);
        proxy.heavenHarvest(ORDER);
        assertEquals(List.of("7:unpaid", "6:" + ORDER), game);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        proxy.heavenHarvestSucces("{}");
        assertEquals("9:", game.get(2));
        assertEquals("发货成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payRefusedWhenConfigOff() {
        // Replacing the config map drops enableHarvest, so the payment is expected to be refused
        // with code 7 before MixSDKAPI.pay is reached, which leaves no "pay" line in its log.
        ReflectionTools.setFieldValue(proxy, "config", new HashMap<String, String>());
        proxy.heavenHarvest(ORDER);
        assertEquals(List.of("7:不计费测试，暂不开放充值功能"), game);
        assertFalse(logged("MixSDKAPI").contains("pay"));
    }

    @Test
    public void rewardedAdNeedsReadyAds() {
        CacheHelper.getInstance().setAdParamListIsReady(false);
        proxy.heavenRewardedAd("chest", "");
        proxy.heavenInit();
        proxy.heavenRewardedAd("chest", "");
        assertEquals(List.of("21:ad params not ready", "1:", "20:chest"), game);
    }

    @Test
    public void exitReportsRoleThenEndsProcess() {
        login();
        SecurityManager before = System.getSecurityManager();
        // checkExit turns System.exit into a catchable exception, so exit(0) surfaces as "exit 0".
        // checkPermission allows everything else, including putting the old manager back. A JVM
        // that disallows security managers by default throws UnsupportedOperationException here
        // unless java.security.manager=allow is set.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            proxy.heavenExit(ROLE);
            fail("exit expected");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(logged("MixSDKAPI").contains("type=4"));
        assertFalse(proxy.heavenIsLogin());
    }

    @Test
    public void loggedOnlyCallsAndPluginCalls() {
        proxy.heavenEvent("7", "buy", "{}");
        proxy.heavenEvent("x", "other", "{}");
        String log = logged("PlatformProxy");
        assertTrue(log.contains("fixedType=Pay"));
        assertTrue(log.contains("fixedType=None"));
        assertEquals(100, proxy.callPluginRInt("a", "n", "b", "c"));
        assertEquals("callPluginRString", proxy.callPluginRString("s", "n", "b", "c"));
        assertEquals(List.of("callPluginRInt:a", "callPluginRString:s"), game);
    }

    @Test
    public void errorsGoToTheGameOnlyWhenAsked() {
        // Without setLogger, errors are expected to stay out of the game. A YLogger built with
        // both flags true sends code 400 with the message, a newline and the stack trace, and it
        // logs under the given tag with this test's frames.
        proxy.error("t", "quiet", new Exception("one"));
        assertTrue(game.isEmpty());
        YMain.setLogger(new YLogger(true, true));
        proxy.error("t", "boom", new IllegalStateException("two"));
        assertTrue(game.get(0).startsWith("400:boom\njava.lang.IllegalStateException: two"));
        assertTrue(logged("t").contains("at com.quareria.GameCallsTest"));
    }
}
