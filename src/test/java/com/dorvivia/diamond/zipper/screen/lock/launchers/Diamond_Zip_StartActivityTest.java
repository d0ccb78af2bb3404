/*
 * Exercises the lock screen: the zipper frame shown for the stored theme, the clock, the drag that
 * unlocks it, the call state that closes it and the keys it swallows. The frame is read back as
 * the drawable resource the zipper's background was created from, and touches go straight to that
 * view.
 */
package com.dorvivia.diamond.zipper.screen.lock.launchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Diamond_Zip_StartActivityTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);

    private static Activity open() {
        return Robolectric.buildActivity(Diamond_Zip_StartActivity.class).setup().get();
    }

    /** Touches the zipper at fractions of its width and height. */
    private static void touch(View zipper, int action, double x, double y) {
        zipper.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                (float) (zipper.getWidth() * x), (float) (zipper.getHeight() * y), 0));
    }

    private static int frame(Activity lock) {
        return shadowOf(lock.findViewById(R.id.backimage).getBackground()).getCreatedFromResId();
    }

    @Test
    public void showsFrameOneOfTheChosenTheme() {
        // With no "selecttheme" stored the screen shows diamond_unzip_1; storing 2, the value the
        // white theme writes, gives diamond_zip_1.
        assertEquals(R.drawable.diamond_unzip_1, frame(open()));
        prefs.edit().putInt("selecttheme", 2).commit();
        assertEquals(R.drawable.diamond_zip_1, frame(open()));
    }

    @Test
    public void clockFillsInAfterASecond() {
        Activity lock = open();
        TextView time = lock.findViewById(R.id.tv_time);
        assertEquals("", time.getText().toString());
        // The fields fill in only after a second of looper time; the patterns expect a 12-hour
        // time such as 09:05, AM or PM, a weekday name and a date such as 7,Mar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(time.getText().toString().matches("(0[1-9]|1[0-2]):[0-5][0-9]"));
        assertTrue(((TextView) lock.findViewById(R.id.am)).getText().toString().matches("AM|PM"));
        assertTrue(((TextView) lock.findViewById(R.id.day)).getText().toString().matches("[A-Z][a-z]+day"));
        assertTrue(((TextView) lock.findViewById(R.id.tv_date)).getText().toString().matches("[1-9][0-9]?,[A-Z][a-z]{2}"));

        // Once the activity is finished, the cleared text stays empty for three more seconds, so
        // the ticking stops with the activity.
        lock.finish();
        time.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("", time.getText().toString());
    }

    @Test
    public void draggingDownTheStripUnlocksAndEveryFourthUnlockAsksForAnAd() {
        // The passes share the store: "cou" reads 1 by default and reaches 2, 3 and 4 after the
        // first three unlocks, while the fourth resets it to 1 and is the only one to log showAd;
        // clearing the log keeps one pass's showAd from counting in another.
        for (int unlock = 1; unlock <= 4; unlock++) {
            Activity lock = open();
            View zipper = lock.findViewById(R.id.backimage);
            ShadowLog.clear();
            touch(zipper, MotionEvent.ACTION_DOWN, 0.5, 0.05);
            touch(zipper, MotionEvent.ACTION_MOVE, 0.5, 0.97);
            assertTrue(lock.isFinishing());
            assertEquals(unlock == 4 ? 1 : unlock + 1, prefs.getInt("cou", 1));
            assertEquals(unlock == 4, ShadowLog.getLogsForTag("StartAppAd").stream().anyMatch(l -> l.msg.equals("showAd")));
        }
    }

    @Test
    public void touchOutsideTheStripSnapsTheZipperBack() {
        Activity lock = open();
        View zipper = lock.findViewById(R.id.backimage);
        touch(zipper, MotionEvent.ACTION_DOWN, 0.5, 0.05);
        // Halfway down the centre the frame is diamond_unzip_6; moving to 10% of the width at that
        // height leaves the strip, so the frame snaps back to 1 and the screen stays open.
        touch(zipper, MotionEvent.ACTION_MOVE, 0.5, 0.55);
        assertEquals(R.drawable.diamond_unzip_6, frame(lock));
        touch(zipper, MotionEvent.ACTION_MOVE, 0.1, 0.55);
        assertEquals(R.drawable.diamond_unzip_1, frame(lock));
        assertFalse(lock.isFinishing());
    }

    @Test
    public void onlyACallGoingOffHookClosesTheLockScreen() {
        Activity gone = Robolectric.buildActivity(Diamond_Zip_StartActivity.class).setup().pause().stop().destroy().get();
        Activity lock = open();
        TelephonyManager telephony = lock.getSystemService(TelephonyManager.class);
        // Ringing leaves the screen up and only off-hook finishes it, while the screen destroyed
        // above ignores the change.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(lock.isFinishing());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertTrue(lock.isFinishing());
        assertFalse(gone.isFinishing());
    }

    @Test
    public void powerVolumeAndHomeKeysAreSwallowed() {
        Activity lock = open();
        for (int key : new int[] {KeyEvent.KEYCODE_POWER, KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_UP,
                KeyEvent.KEYCODE_VOLUME_MUTE, KeyEvent.KEYCODE_HOME}) {
            // True means the screen consumed the key; the letter key returning false shows that
            // other keys still pass through.
            assertTrue(lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key)));
        }
        assertFalse(lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }
}
