/*
 * Robolectric tests of MyPushIntentService, fed as the push library would feed it: custom
 * messages, notifications by builder_id, a tapped notification opening a message, and topics that
 * start or stop NotificationService. Each message goes in as JSON in the body extra, and each push
 * runs the main looper, because the base service handles the message in a task posted there.
 */
package com.jallevik.www;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    /**
     * Custom messages whose custom field is itself a JSON string holding the topic. org.json's
     * leniency allows the unquoted keys and the single quotes.
     */
    static final String START = "{display_type:custom,custom:'{topic:\"appName:startService\"}'}";
    static final String STOP = "{display_type:custom,custom:'{topic:\"appName:stopService\"}'}";
    final Application app = RuntimeEnvironment.getApplication();

    // hands MyPushIntentService a message as the push channel would
    void push(Intent intent) {
        // startCommand only posts the handling; idle() runs it, so its effects are visible when
        // push returns.
        Robolectric.buildService(MyPushIntentService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void push(String body) {
        push(new Intent().putExtra("body", body));
    }

    List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void customMessageShowsItsText() {
        // A custom display_type goes to the app's handler, which shows the custom value as a
        // toast.
        push("{display_type:custom,custom:hello}");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void builderOneDrawsTheNotificationView() {
        // builder_id 1 draws the app's notification_view layout. builder_id 2 gets the default
        // look, with no contentView and the text in extras.
        push("{display_type:notification,title:T,text:X,builder_id:1}");
        Notification custom = notifications().get(0);
        assertEquals(R.layout.notification_view, custom.contentView.getLayoutId());
        // The different text gives a different body hash, which is the notification id, so the
        // first notification stays.
        push("{display_type:notification,title:T,text:Y,builder_id:2}");
        List<Notification> all = notifications();
        all.remove(custom);
        assertNull(all.get(0).contentView);
        assertEquals("Y", all.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void tappedNotificationOpensTheMessage() throws Exception {
        MainActivity activity = AppJobsTest.mainActivity(null);
        // With no display_type the message becomes a notification. Tapping it restarts the service
        // with the tap mark, and go_activity opens the named activity with Key 99 from extra.
        push("{title:T,after_open:go_activity,activity:com.jallevik.www.MainActivity,extra:{Key:99}}");
        notifications().get(0).contentIntent.send();
        // send() only queues the service start; replaying that intent through push() is what acts
        // on the tap.
        push(shadowOf(app).getNextStartedService());
        assertEquals("99", shadowOf(app).getNextStartedActivity().getStringExtra("Key"));
        assertTrue(AppJobsTest.url(activity).endsWith("&redirectType=message&Key=99"));
    }

    @Test
    public void serviceTopicsStartAndStopNotificationService() {
        String name = NotificationService.class.getName();
        push(START);
        // While the service is not running, startService starts it and stopService stops nothing.
        assertEquals(name, shadowOf(app).getNextStartedService().getComponent().getClassName());
        push(STOP);
        assertNull(shadowOf(app).getNextStoppedService());
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, name);
        // Listing it as running makes the same topics skip the start and carry out the stop.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
        push(START);
        assertNull(shadowOf(app).getNextStartedService());
        push(STOP);
        assertEquals(name, shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Unreadable JSON is logged and dropped: no service start and no notification.
        push("not json");
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(notifications().isEmpty());
    }
}
