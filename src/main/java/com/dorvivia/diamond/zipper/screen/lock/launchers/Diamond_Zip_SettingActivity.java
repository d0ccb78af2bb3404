/*
 * Settings screen that turns the lock screen on or off and opens the theme picker, with StartApp
 * ads shown around each action. The checkbox value is stored as checkboxPref, and onCheckedChanged
 * writes it on every change. Only changes after the very first one also start or stop
 * Diamond_Zip_LockScreenService, which the firstvalue flag tracks. The lifecycle overrides pass
 * onResume, onPause and back presses on to the ad object.
 */
package com.dorvivia.diamond.zipper.screen.lock.launchers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class Diamond_Zip_SettingActivity extends Activity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener{

	RelativeLayout barview,relativeopenscreenlock,password,resetPassword;
	 
	CheckBox openscreenlock;
	Boolean lockEnabled;
	ImageView sound;
	TextView themeselect;
	/**
	 * Never read.
	 */
	int againCheck=0;
	
	SharedPreferences prefs;
	/**
	 * Built during field initialisation with this Activity as its context. onResume, onPause and
	 * onBackPressed pass their events on to it.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		StartAppSDK.init(this,"YOUR_DEVELOPER_ID","YOUR_APP_ID",true);
		setContentView(R.layout.diamond_activity_setting);
		StartAppAd.showSplash(this, savedInstanceState);
		StartAppAd.showSlider(this);
		
		themeselect = (TextView) findViewById(R.id.tv_background);
		themeselect.setOnClickListener(this);
	
			prefs=getSharedPreferences("AUTHENTICATION_FILE_NAME",Context.MODE_PRIVATE);
			
			// Only this second assignment is kept, so every read and write in this class goes to
			// SettingPreference, not AUTHENTICATION_FILE_NAME.
			prefs=getSharedPreferences("SettingPreference",Context.MODE_PRIVATE);
			
			barview=(RelativeLayout) findViewById(R.id.barview);
			
			relativeopenscreenlock=(RelativeLayout) findViewById(R.id.openscreenlock);
			openscreenlock=(CheckBox)findViewById(R.id.checkBox1);
			openscreenlock.setOnCheckedChangeListener(this);
			
				lockEnabled=prefs.getBoolean("checkboxPref", false);
				// setChecked fires onCheckedChanged only when the stored value differs from the
				// checkbox's current state. In that case, restoring the state also runs the
				// save-and-ad path.
				openscreenlock.setChecked(lockEnabled);			
			
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		switch (buttonView.getId()) {
		case R.id.checkBox1:
			// firstvalue stays false until the first toggle. That toggle saves the choice and sets
			// the flag but does not start or stop the service. Later toggles do both.
			if(prefs.getBoolean("firstvalue",false))
			{
				Editor preferencesEditor = prefs.edit();
				preferencesEditor.putBoolean("checkboxPref", isChecked);
				preferencesEditor.commit();
				// This must follow commit, because turnOnOffLockScreen reads checkboxPref back
				// from prefs rather than taking isChecked.
				turnOnOffLockScreen();
				startAppAd.showAd();
		    	startAppAd.loadAd();
				
			}
			else
			{
				Editor preferencesEditor = prefs.edit();
				preferencesEditor.putBoolean("checkboxPref", isChecked);
				preferencesEditor.commit();
				Editor preferencesEditor2 = prefs.edit();
				preferencesEditor2.putBoolean("firstvalue",true);
				preferencesEditor2.commit();
				startAppAd.showAd();
		    	startAppAd.loadAd();
				
			}
			break;
			
		}
			
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_background:
			Intent selectBackground = new Intent(getApplicationContext(), Diamond_Zip_Zipper_ThemeActivity.class);
			startActivity(selectBackground);
			startAppAd.showAd();
			startAppAd.loadAd();
		}
	}
	/**
	 * Reads checkboxPref, missing counts as false, and starts the lock-screen service when it is
	 * true or stops it otherwise.
	 */
	public void turnOnOffLockScreen() {
		if (prefs.getBoolean("checkboxPref", false)) {
			startService(new Intent(this, Diamond_Zip_LockScreenService.class));
		} else {
			stopService(new Intent(this, Diamond_Zip_LockScreenService.class));
		}
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    startAppAd.onResume();
	}
	
	@Override
	public void onBackPressed() {
	    // Forwarded before super, so the ad object sees the back press before the activity handles
	    // it.
	    startAppAd.onBackPressed();
	    super.onBackPressed();
	}	
	
	@Override
	public void onPause() {
	    super.onPause();
	    startAppAd.onPause();
	}
}
