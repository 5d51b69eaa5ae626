/*
 * Walks the app from its launcher intent through the welcome screen to MainActivity and answers
 * MainActivity's permission request with a grant. It prints each activity's simple name and the
 * URL the WebView loaded. It asserts nothing; only an exception stops it.
 */
package com.jallevik.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

// Starts the app under Robolectric, its host here, as the system would (see README): not a test.
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void start() throws Exception {
        // Resolved from the manifest's launcher entry; a null here makes show() fail.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.jallevik.www");
        Activity welcome = show(launch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity main = show(shadowOf(welcome).getNextStartedActivity());
        var request = shadowOf(main).getLastRequestedPermission();
        // The permission is granted in the shadow application first, so checks made during the
        // callback see it as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        WebView webView = main.findViewById(R.id.webView);
        System.out.println("  WebView loaded " + shadowOf(webView).getLastLoadedUrl());
    }

    private static Activity show(Intent intent) throws ClassNotFoundException {
        // The intent's component name becomes the class to build; asSubclass throws if that class
        // is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println(type.getSimpleName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
