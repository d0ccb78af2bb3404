/*
 * Checks that each theme choice in the picker writes its number under "selecttheme" and closes the
 * picker, with wood writing 1 and white writing 2.
 */
package com.dorvivia.diamond.zipper.screen.lock.launchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Diamond_Zip_Zipper_ThemeActivityTest {
    @Test
    public void woodStoresOneWhiteStoresTwoAndEachClosesThePicker() {
        // Each pair holds the view to click and the value that click must store.
        for (int[] pick : new int[][] {{R.id.woodtheme, 1}, {R.id.whitetheme, 2}}) {
            Activity picker = Robolectric.buildActivity(Diamond_Zip_Zipper_ThemeActivity.class).setup().get();
            picker.findViewById(pick[0]).performClick();
            // A default of 0 matches neither choice, so a click that wrote nothing fails here.
            assertEquals(pick[1], RuntimeEnvironment.getApplication()
                    .getSharedPreferences("SettingPreference", Context.MODE_PRIVATE).getInt("selecttheme", 0));
            assertTrue(picker.isFinishing());
        }
    }
}
