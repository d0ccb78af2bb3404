/*
 * Finds the launcher activity the way the system does, by querying the manifest for MAIN with the
 * LAUNCHER category in this package. It then builds that activity with the same intent and prints
 * its title, the lock box state and the theme-picker text.
 */
package com.dorvivia.diamond.zipper.screen.lock.launchers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.CheckBox;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does, from the manifest's launcher, and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // get(0) takes the first match and throws if the manifest declares no launcher.
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(main, 0).get(0);
        System.out.println("launcher: " + launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
        System.out.println("title: " + activity.getTitle());
        // The casts expect the launcher's layout to hold checkBox1 and tv_background, as the
        // settings screen's layout does.
        System.out.println("lock on: " + ((CheckBox) activity.findViewById(R.id.checkBox1)).isChecked());
        System.out.println("theme picker: " + ((TextView) activity.findViewById(R.id.tv_background)).getText());
    }
}
