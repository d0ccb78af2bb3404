/*
 * Checks the settings screen against the "SettingPreference" store: the box shows the stored
 * "checkboxPref", the first click saves the choice and sets "firstvalue" without starting or
 * stopping the service, and the background text opens the theme picker. Robolectric gives each
 * test a fresh store, so a test starts with no keys unless it writes them.
 */
package com.dorvivia.diamond.zipper.screen.lock.launchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Diamond_Zip_SettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);

    @Test
    public void opensWithTheStoredLockChoice() {
        prefs.edit().putBoolean("checkboxPref", true).commit();
        // The box is read right after setup, so the stored value has to be applied while the
        // activity is created.
        Activity settings = Robolectric.buildActivity(Diamond_Zip_SettingActivity.class).setup().get();
        assertTrue(((CheckBox) settings.findViewById(R.id.checkBox1)).isChecked());
    }

    @Test
    public void firstToggleOnlySavesTheChoice() {
        // Nothing is stored here, so this click is the first toggle: the box goes from unticked to
        // ticked, both keys end true, and both service queues stay empty.
        Activity settings = Robolectric.buildActivity(Diamond_Zip_SettingActivity.class).setup().get();
        settings.findViewById(R.id.checkBox1).performClick();
        assertTrue(prefs.getBoolean("checkboxPref", false));
        assertTrue(prefs.getBoolean("firstvalue", false));
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void tappingTheBackgroundTextOpensTheThemePicker() {
        Activity settings = Robolectric.buildActivity(Diamond_Zip_SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_background).performClick();
        assertEquals(Diamond_Zip_Zipper_ThemeActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
