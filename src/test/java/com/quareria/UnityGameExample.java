/*
 * Sends every Android log line to standard output, starts the activity as the system would and
 * then replays the calls file against the adapter. For each line it prints the call, the returned
 * value and any toast that call showed, and the callback prints each message the game receives. It
 * asserts nothing, so it serves as a runnable trace rather than a check.
 */
package com.quareria;

import com.quareria.core.YMain;
import com.quareria.core.YMainActivity;
import com.quareria.util.ReflectionTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * Plays the Unity game's part: starts the app as Android does, registers the game callback and
 * calls the adapter's methods by name, one line of the calls file (-Dcalls) each:
 * the method name, then its string arguments, separated by tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        YMain.setGameCallback((funcName, jsonData) -> System.out.println("game <- " + funcName + " " + jsonData));
        Robolectric.buildActivity(YMainActivity.class).setup();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "examples/calls.txt")), StandardCharsets.UTF_8)) {
            if (line.isBlank())
                continue;
            // split drops trailing empty strings, so "heavenRewardedAd\tchest\t" yields the name
            // and only one argument, and a one-String method is looked up.
            String[] parts = line.split("\t");
            Object[] args = Arrays.copyOfRange(parts, 1, parts.length);
            Class<?>[] types = new Class<?>[args.length];
            Arrays.fill(types, String.class);
            // The count taken before the call ensures that only a toast shown by this call gets
            // printed.
            int toasts = ShadowToast.shownToastCount();
            System.out.println("game -> " + line.replace('\t', ' '));
            Object result = ReflectionTools.invokeMethod(YMain.getAdapter(), parts[0], types, args);
            System.out.println("returned " + result);
            if (ShadowToast.shownToastCount() > toasts)
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
