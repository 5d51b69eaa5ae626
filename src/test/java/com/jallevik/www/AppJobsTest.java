/*
 * Robolectric tests of launch: the welcome screen handing over to MainActivity after its delay,
 * and the start URL that MainActivity loads, which depends on the permission answer and the launch
 * intent's extras. The static helpers mainActivity and url are reused by the other test classes.
 */
package com.jallevik.www;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    /**
     * Every MainActivity load begins with this URL; the push token and a redirectType are appended
     * after it.
     */
    static final String START = "http://www.app.example/mobile/start.aspx?DeviceType=1";

    // MainActivity as the app runs it, with the location permission already granted
    static MainActivity mainActivity(Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // setup() runs create through resume, so the start URL is already loaded when the activity
        // is returned.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static String url(MainActivity activity) {
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    @Test
    public void launchShowsWelcomeThenOpensMainActivity() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNull(shadowOf(welcome).peekNextStartedActivity());
        // Nothing starts before the delay. Running the main looper 3 seconds ahead lets the
        // delayed hand-over fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void homePageLoadsOnceThePermissionIsAnswered() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without the permission, MainActivity requests it with code 55 and loads nothing until it
        // gets the answer.
        assertEquals(55, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(url(activity));
        activity.onRequestPermissionsResult(55, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denial still loads the page. \Q…\E makes the ? and . of START literal, and \w+
        // requires a non-empty token.
        assertTrue(url(activity).matches("\\Q" + START + "&redirectType=login&UPushUid=\\E\\w+"));
    }

    @Test
    public void messageKeyOpensTheMessage() {
        // A KEY extra of 42 turns the suffix into redirectType=message&Key=42. An intent carrying
        // only other extras falls back to login.
        MainActivity activity = mainActivity(new Intent().putExtra("KEY", "42"));
        assertTrue(url(activity).startsWith(START + "&UPushUid="));
        assertTrue(url(activity).endsWith("&redirectType=message&Key=42"));
        assertTrue(url(mainActivity(new Intent().putExtra("from", "x"))).contains("&redirectType=login&"));
    }
}
