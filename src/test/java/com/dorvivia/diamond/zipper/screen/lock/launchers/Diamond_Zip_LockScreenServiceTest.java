/*
 * Drives the lock service from the screens and broadcasts that start it, and checks what each
 * screen-off then opens. The tests share the app's "SettingPreference" store, so a test arranges
 * state such as "firstvalue" by writing keys before it builds an activity. Robolectric only
 * records starts and stops, so each test pulls them from the shadow queues and runs the service's
 * lifecycle itself through a ServiceController.
 */
package com.dorvivia.diamond.zipper.screen.lock.launchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class Diamond_Zip_LockScreenServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);

    /**
     * Idling the main looper lets the receiver handle the broadcast before the check; the activity
     * is taken off the queue, so a null return means the screen-off opened nothing.
     */
    private Intent screenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void lockTurnedOnInSettingsOpensTheLockScreenOnScreenOffUntilTurnedOff() {
        // With "firstvalue" already stored, the click starts the service rather than only saving
        // the choice.
        prefs.edit().putBoolean("firstvalue", true).commit();
        Activity settings = Robolectric.buildActivity(Diamond_Zip_SettingActivity.class).setup().get();
        settings.findViewById(R.id.checkBox1).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(Diamond_Zip_LockScreenService.class.getName(), started.getComponent().getClassName());
        // create() runs onCreate, which registers the screen-state receiver that the screen-off
        // below needs.
        ServiceController<Diamond_Zip_LockScreenService> service =
                Robolectric.buildService(Diamond_Zip_LockScreenService.class, started).create().startCommand(0, 1);

        Intent lock = screenOff();
        assertEquals(Diamond_Zip_StartActivity.class.getName(), lock.getComponent().getClassName());
        assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        settings.findViewById(R.id.checkBox1).performClick();
        assertEquals(started.getComponent(), shadowOf(app).getNextStoppedService().getComponent());
        // The stop is only recorded, so destroy() runs onDestroy to unregister the receiver; after
        // that a screen-off opens nothing.
        service.destroy();
        assertNull(screenOff());
    }

    @Test
    public void lockScreenStartsTheServiceWhenItOpens() {
        Robolectric.buildActivity(Diamond_Zip_StartActivity.class).setup();
        assertEquals(Diamond_Zip_LockScreenService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void bootStartsTheServiceUnlessTheLockIsOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Diamond_Zip_LockScreenService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        // The first click only saves the ticked choice and the second unticks it; the earlier boot
        // start was already taken off the queue, so a null below means this boot started nothing.
        View lockBox = Robolectric.buildActivity(Diamond_Zip_SettingActivity.class).setup().get().findViewById(R.id.checkBox1);
        lockBox.performClick();
        lockBox.performClick();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
    }
}
