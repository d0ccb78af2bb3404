/*
 * Lets the user pick one of two themes by tapping a button, storing the choice as an integer under
 * "selecttheme" in the private "SettingPreference" preferences and then closing the screen. Each
 * tap also shows the ad and loads the next one, and the activity forwards resume, pause and
 * back-press events to the ad object.
 */
package com.dorvivia.diamond.zipper.screen.lock.launchers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class Diamond_Zip_Zipper_ThemeActivity extends Activity {
    SharedPreferences prefs;
    /**
     * The ad object is built when the activity is constructed, so the same instance serves both
     * buttons and the lifecycle hooks.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID",true);
        setContentView(R.layout.diamond_activity_theme);
        StartAppAd.showSlider(this);
        prefs = getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
        final Button woodtheme = (Button) findViewById(R.id.woodtheme);
        final Button whitetheme = (Button) findViewById(R.id.whitetheme);
        Toast.makeText(this, "Tap to select Theme", Toast.LENGTH_SHORT).show();

        whitetheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAppAd.showAd();
                startAppAd.loadAd();
                SharedPreferences.Editor editor = prefs.edit();
                // White is stored as 2 and wood as 1; commit writes synchronously, so the value is
                // saved before finish runs.
                editor.putInt("selecttheme", 2);
                editor.commit();
                finish();
            }
        });


        woodtheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("selecttheme", 1);
                editor.commit();
                finish();
                // finish only marks the activity to close, so these ad calls still run after it.
                startAppAd.showAd();
                startAppAd.loadAd();
            }
        });


    }


    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    @Override
    public void onBackPressed() {
        // The ad gets the back press before super closes the activity.
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

}
