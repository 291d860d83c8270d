/*
 * Shows the privacy dialog on a started activity and works it as a user would. Each link word in
 * the dialog text must carry exactly one ClickableSpan that opens its URL through an ACTION_VIEW
 * intent. The agree button closes the dialog, answers true and stores AGREE_USER_PRIVACY, after
 * which a second request answers true at once. The other tests check PreferenceTools, whose get
 * picks the type to read from its default argument, and ReflectionTools, which finds fields and
 * methods by name.
 */
package com.quareria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.Button;
import android.widget.TextView;

import com.quareria.core.YMain;
import com.quareria.core.YMainActivity;
import com.quareria.core.YPrivacyDialog;
import com.quareria.plugin.PlatformProxy;
import com.quareria.util.PreferenceTools;
import com.quareria.util.ReflectionTools;
import com.quareria.ysdkcore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Jobs 13, 15 and 16: the privacy consent dialog, preferences and reflection. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAndToolsTest {

    @Test
    public void privacyDialogLinksAndConsent() {
        YMainActivity activity = Robolectric.buildActivity(YMainActivity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();
        YPrivacyDialog.ShowPrivacyDialog(activity, "https://example.com/terms", "https://example.com/privacy", answers::add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        TextView text = dialog.findViewById(R.id.userArgTv);
        Spanned content = (Spanned) text.getText();
        String[] words = {activity.getString(R.string.user_terms), activity.getString(R.string.user_privacy)};
        String[] urls = {"https://example.com/terms", "https://example.com/privacy"};
        for (int i = 0; i < 2; i++) {
            // indexOf finds the first occurrence, so a link word must not appear earlier as plain
            // text. The span must cover that range and start exactly at the word.
            int at = content.toString().indexOf(words[i]);
            ClickableSpan[] links = content.getSpans(at, at + words[i].length(), ClickableSpan.class);
            assertEquals(1, links.length);
            assertEquals(at, content.getSpanStart(links[0]));
            links[0].onClick(text);
            // getNextStartedActivity takes the intent off Robolectric's queue, so each click is
            // checked on its own.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(urls[i], opened.getDataString());
        }
        assertTrue(answers.isEmpty());

        Button agree = dialog.findViewById(R.id.agreeBtn);
        assertEquals("同意", agree.getText().toString());
        agree.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of(true), answers);
        assertEquals(true, PreferenceTools.get(activity, "AGREE_USER_PRIVACY", false));

        // With consent already stored, the new URLs are ignored: no new dialog appears and true
        // comes back immediately.
        YPrivacyDialog.ShowPrivacyDialog(activity, "t", "p", answers::add);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(List.of(true, true), answers);
    }

    @Test
    public void preferencesAreTypedByDefault() {
        YMainActivity activity = Robolectric.buildActivity(YMainActivity.class).setup().get();
        PreferenceTools.put(activity, "n", 5);
        PreferenceTools.put(activity, "l", 7L);
        PreferenceTools.put(activity, "d", 1.5d);
        // A value comes back in the default's type. An int default reads 5, a missing key gives
        // the default itself, and a String default turns the stored double into "1.5".
        assertEquals(5, PreferenceTools.get(activity, "n", 0));
        assertEquals(7L, PreferenceTools.get(activity, "l", 0L));
        assertEquals(2.5f, PreferenceTools.get(activity, "missing", 2.5f));
        assertEquals("1.5", PreferenceTools.get(activity, "d", ""));
        // A null default gives no type to read by, so even an existing key gives null.
        assertNull(PreferenceTools.get(activity, "n", null));
        PreferenceTools.remove(activity, "n");
        assertFalse(PreferenceTools.contains(activity, "n"));
        assertEquals(2, PreferenceTools.getAll(activity).size());
        PreferenceTools.clear(activity);
        assertTrue(PreferenceTools.getAll(activity).isEmpty());
    }

    @Test
    public void reflectionWalksUpTheClassChain() {
        Robolectric.buildActivity(YMainActivity.class).setup();
        PlatformProxy proxy = (PlatformProxy) YMain.getAdapter();
        // Fields are found by name on the object's class or its superclasses, and are read or
        // written whether private or not.
        assertEquals("ysdkAdapter", ReflectionTools.getFieldValue(proxy, "logTag"));
        ReflectionTools.setFieldValue(proxy, "mLastAdPlace", "chest");
        assertEquals("chest", ReflectionTools.getFieldValue(proxy, "mLastAdPlace"));
        assertTrue(ReflectionTools.isExistField(proxy, "config"));
        assertFalse(ReflectionTools.isExistField(proxy, "nothing"));
        assertTrue(ReflectionTools.isExistMethod(proxy, "heavenNotice"));
        // invokeMethod picks the method by its parameter types, with an empty array for none, and
        // returns the result boxed, so 100 comes back as an Integer.
        assertEquals(Boolean.FALSE, ReflectionTools.invokeMethod(proxy, "heavenIsLogin", new Class<?>[0]));
        assertEquals(100, ReflectionTools.invokeMethod(proxy, "callPluginRInt",
                new Class<?>[] {String.class, String.class, String.class, String.class}, "a", "n", "b", "c"));
        assertEquals("", ReflectionTools.invokeMethod(proxy, "getConfig", new Class<?>[] {String.class}, "x"));
    }
}
