/*
 * Full-screen lock screen that shows the wallpaper behind a zipper image and a clock refreshed
 * about once a second. It finishes when the user drags the zipper down or a call goes off-hook.
 * onCreate starts Diamond_Zip_LockScreenService, registers a call-state listener, reads
 * SettingPreference and calls initializeComponents. initializeComponents wires a touch listener
 * that maps drag height to one of ten frames through setImage. The selecttheme preference picks
 * the IMAGE_UNZIP table for 1 and IMAGE_UNZIP1 for 2, and any other value leaves the image
 * untouched. Every fourth completed unzip shows an ad, counted in the cou preference.
 */
package com.dorvivia.diamond.zipper.screen.lock.launchers;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Diamond_Zip_StartActivity extends Activity {
	private ImageView zipImageView;
	Handler handler;
	/**
	 * Frame index from the latest drag position: 0–9 inside the view, larger below it.
	 */
	int frameIndex;
	private TextView tvTime, tvDate, am, day;
	/**
	 * The width range fields bound the middle fifth of the zip view and are recomputed on every
	 * touch. theme is never assigned in this class, so it stays 0, the only row in each frame
	 * table.
	 */
	private int mScreenHeight, theme, mStartWidthRange, mEndWidthRange,
			mScreenWidth;
	Intent intent;
	SharedPreferences preferences;
	SharedPreferences prefs;
	PhoneStateListener phoneStateListener;
	private ImageView backimage;

	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which is why it is the first window call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.diamond_activity_start);

        StartAppAd.showSlider(this);
		startAppAd.showAd();
    	startAppAd.loadAd();
		// Any exception while starting the service or registering the call listener is swallowed,
		// so the clock and zipper still get set up.
		try {

			startService(new Intent(this, Diamond_Zip_LockScreenService.class));
			// Close the lock screen once a call is answered
			class StateListener extends PhoneStateListener {
				@Override
				public void onCallStateChanged(int state, String incomingNumber) {
					super.onCallStateChanged(state, incomingNumber);
					switch (state) {
					case TelephonyManager.CALL_STATE_IDLE:
						break;
					case TelephonyManager.CALL_STATE_OFFHOOK:
						System.out.println("call Activity off hook");
						// Off-hook covers both answering and dialling. IDLE and RINGING leave the
						// lock screen up.
						finish();
						break;
					case TelephonyManager.CALL_STATE_RINGING:
					}
				}
			}
			phoneStateListener = new StateListener();
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			telephonyManager.listen(phoneStateListener,
					PhoneStateListener.LISTEN_CALL_STATE);
		} catch (Exception e) {

		}

		prefs = getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
		tvTime = (TextView) findViewById(R.id.tv_time);
		tvDate = (TextView) findViewById(R.id.tv_date);
		am = (TextView) findViewById(R.id.am);
		day = (TextView) findViewById(R.id.day);
		initializeComponents();
		tvTime.setTextColor(Color.parseColor("#ffffff"));
		tvDate.setTextColor(Color.parseColor("#ffffff"));
		am.setTextColor(Color.parseColor("#ffffff"));
		day.setTextColor(Color.parseColor("#ffffff"));

		if (prefs.getInt("selecttheme", 1) == 1) {
			tvTime.setTextColor(Color.parseColor("#ffffff"));
			tvDate.setTextColor(Color.parseColor("#ffffff"));
			am.setTextColor(Color.parseColor("#ffffff"));
			day.setTextColor(Color.parseColor("#ffffff"));
		} else if (prefs.getInt("selecttheme", 1) == 2) {
			tvTime.setTextColor(Color.parseColor("#ffffff"));
			tvDate.setTextColor(Color.parseColor("#ffffff"));
			am.setTextColor(Color.parseColor("#ffffff"));
			day.setTextColor(Color.parseColor("#ffffff"));
		}

		// preferences is assigned here but not read anywhere else in this class.
		preferences = getSharedPreferences("AUTHENTICATION_FILE_NAME",
				Context.MODE_PRIVATE);
		Typeface tfNeue = Typeface.createFromAsset(getAssets(),
				"HelveticaNeue-Thin.otf");
		Typeface tfDate = Typeface.createFromAsset(getAssets(),
				"HelveticaNeue-Thin.otf");

		tvTime.setTypeface(tfNeue);
		tvTime.setTextSize(40);

		am.setTypeface(tfNeue);
		am.setTextSize(40);

		tvDate.setTypeface(tfDate);
		tvDate.setTextSize(35);

		day.setTypeface(tfDate);
		day.setTextSize(35);

		// Starts the self-rescheduling clock. The first update appears about one second after
		// onCreate.
		changeDateTime();
	}

	// Refreshes the clock roughly every second
	private void changeDateTime() {
		// Each run calls changeDateTime again, which makes a new Handler and schedules the next
		// tick. The chain ends once the activity is finishing.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (isFinishing()) return;
				Calendar c = Calendar.getInstance();

				// Locale.US keeps the month, weekday and AM/PM names in English whatever the
				// device locale is.
				String month = c.getDisplayName(Calendar.MONTH, Calendar.SHORT,
						Locale.US);
				String dayName = c.getDisplayName(Calendar.DAY_OF_WEEK,
						Calendar.LONG, Locale.US);
				String amPm = c.getDisplayName(Calendar.AM_PM, Calendar.SHORT,
						Locale.US);
				int min = c.get(Calendar.MINUTE);
				// Calendar.HOUR runs 0–11, so noon and midnight arrive as 0. Example: 15:07 gives
				// hour 3 and min 7, shown as 03:07 with PM.
				int hour = c.get(Calendar.HOUR);
				int date = c.get(Calendar.DAY_OF_MONTH);

				// Gives text such as 5,Mar, with no padding on the day.
				String strDate = date + "," + month;
				String strTime = getHourFormate(hour) + ":"
						+ getMinute_SecondFormate(min);

				am.setText(amPm);
				tvDate.setText(strDate);
				tvTime.setText(strTime);
				day.setText(dayName);

				changeDateTime();
			}
		}, 999);
	}

	/**
	 * Pads 1–9 to two digits (3 → 03), keeps 10 and above as they are, and maps 0 to 12. A
	 * negative hour returns the empty string.
	 */
	private String getHourFormate(int hour) {

		String val = "";
		if (hour < 10 && hour >= 1) {

			val = String.format("0%s", hour);

		}

		if (hour >= 10) {

			val = String.valueOf(hour);
		}
		if (hour == 0) {
			val = String.valueOf(12);

		}

		return val;
	}

	/**
	 * Pads 0–9 with a leading zero (7 → 07) and passes 10 and above unchanged. A negative value
	 * returns the empty string.
	 */
	private String getMinute_SecondFormate(int min) {

		String val = "";
		if (min < 10 && min >= 0) {

			val = String.format("0%s", min);

		}
		if (min >= 10) {

			val = String.valueOf(min);
		}
		return val;

	}

	/**
	 * Ten zipper frames for selecttheme 1, indexed [theme][frame]. Only row 0 exists, so theme
	 * must be 0.
	 */
	public static final int[][] IMAGE_UNZIP = {
			{ R.drawable.diamond_unzip_1, R.drawable.diamond_unzip_2,
					R.drawable.diamond_unzip_3, R.drawable.diamond_unzip_4,
					R.drawable.diamond_unzip_5, R.drawable.diamond_unzip_6,
					R.drawable.diamond_unzip_7, R.drawable.diamond_unzip_8,
					R.drawable.diamond_unzip_9, R.drawable.diamond_unzip_10 }, };

	/**
	 * Frames for selecttheme 2, using the same layout and frame numbering as IMAGE_UNZIP.
	 */
	public static final int[][] IMAGE_UNZIP1 = {
					{ R.drawable.diamond_zip_1, R.drawable.diamond_zip_2,
					R.drawable.diamond_zip_3, R.drawable.diamond_zip_4,
					R.drawable.diamond_zip_5, R.drawable.diamond_zip_6,
					R.drawable.diamond_zip_7, R.drawable.diamond_zip_8,
					R.drawable.diamond_zip_9, R.drawable.diamond_zip_10 }, };

	/**
	 * setImage leaves this one past the frame it drew, so drawing frame 8 sets 9. The touch
	 * handler treats 9 or more as fully unzipped.
	 */
	private int frameNumber = 0;
	/**
	 * Set when a touch lands in the top grab zone and cleared when the finger lifts. While it is
	 * true, touches inside the middle strip move the zipper.
	 */
	private boolean isDownFromStart = false;

	/**
	 * Draws frame number from the table chosen by selecttheme and stores number + 1 in
	 * frameNumber. Values outside 0–9 match no case, so a drag past the bottom changes nothing
	 * here.
	 */
	private void setImage(int number) {
		if (prefs.getInt("selecttheme", 1) == 1) {
			switch (number) {
			case 0:
				zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][0]);
				frameNumber = 1;
				break;

			case 1:
				zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][1]);
				frameNumber = 2;
				break;
			case 2:
				zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][2]);
				frameNumber = 3;
				break;
			case 3:
				zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][3]);
				frameNumber = 4;
				break;
			case 4:
				zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][4]);
				frameNumber = 5;
				break;
			case 5:
				zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][5]);
				frameNumber = 6;
				break;
			case 6:
				zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][6]);
				frameNumber = 7;
				break;
			case 7:
				zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][7]);
				frameNumber = 8;
				break;
			case 8:
				zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][8]);
				frameNumber = 9;
				break;
			case 9:
				zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][9]);
				frameNumber = 10;
				break;

			}
		}

		else if (prefs.getInt("selecttheme", 1) == 2) {
			switch (number) {
			case 0:
				zipImageView.setBackgroundResource(IMAGE_UNZIP1[theme][0]);
				frameNumber = 1;
				break;

			case 1:
				zipImageView.setBackgroundResource(IMAGE_UNZIP1[theme][1]);
				frameNumber = 2;
				break;
			case 2:
				zipImageView.setBackgroundResource(IMAGE_UNZIP1[theme][2]);
				frameNumber = 3;
				break;
			case 3:
				zipImageView.setBackgroundResource(IMAGE_UNZIP1[theme][3]);
				frameNumber = 4;
				break;
			case 4:
				zipImageView.setBackgroundResource(IMAGE_UNZIP1[theme][4]);
				frameNumber = 5;
				break;
			case 5:
				zipImageView.setBackgroundResource(IMAGE_UNZIP1[theme][5]);
				frameNumber = 6;
				break;
			case 6:
				zipImageView.setBackgroundResource(IMAGE_UNZIP1[theme][6]);
				frameNumber = 7;
				break;
			case 7:
				zipImageView.setBackgroundResource(IMAGE_UNZIP1[theme][7]);
				frameNumber = 8;
				break;
			case 8:
				zipImageView.setBackgroundResource(IMAGE_UNZIP1[theme][8]);
				frameNumber = 9;
				break;
			case 9:
				zipImageView.setBackgroundResource(IMAGE_UNZIP1[theme][9]);
				frameNumber = 10;
				break;

			}
		}

	}

	/**
	 * Runs from both onCreate and onResume. It shows frame 0, puts the system wallpaper behind it
	 * with centre-crop, and installs the message handler and touch listener again each time.
	 */
	public void initializeComponents() {
		// The zipper view that takes touches and frames is found by R.id.backimage. The wallpaper
		// view is found by R.id.zipImageView.
		zipImageView = (ImageView) findViewById(R.id.backimage);

		backimage = (ImageView) findViewById(R.id.zipImageView);
		if (prefs.getInt("selecttheme", 1) == 1) {
			zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][0]);
		} else if (prefs.getInt("selecttheme", 1) == 2) {
			zipImageView.setBackgroundResource(IMAGE_UNZIP1[theme][0]);
		}
		WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
		Drawable wallpaperDrawable = wallpaperManager.getDrawable();
		backimage.setImageDrawable(wallpaperDrawable);
		backimage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (prefs.getInt("selecttheme", 1) == 1) {
					zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][msg.arg1]);
				} else if (prefs.getInt("selecttheme", 1) == 2) {
					zipImageView
							.setBackgroundResource(IMAGE_UNZIP1[theme][msg.arg1]);
				}
				frameNumber = msg.arg1;
				return false;
			}
		});
		// Unzip by dragging down the middle fifth of the view, starting near the top
		zipImageView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(final View v, MotionEvent event) {
				// Reading the size on every event keeps the zones matched to the view's current
				// dimensions.
				mScreenHeight = zipImageView.getHeight();
				mScreenWidth = zipImageView.getWidth();
				// Example: a 1000-px-wide view gives 400 and 600, so only x strictly between them
				// counts as inside the strip.
				mStartWidthRange = (mScreenWidth / 5) * 2;
				mEndWidthRange = (mScreenWidth / 5) * 3;
				// Any action type, whether down, move or up, arms the gesture when it falls in the
				// top sixth of the strip. Lifting the finger disarms it again below.
				if (event.getY() < (mScreenHeight / 6)
						&& event.getX() > mStartWidthRange
						&& event.getX() < mEndWidthRange) {
					isDownFromStart = true;
				} else if (isDownFromStart && event.getX() > mStartWidthRange
						&& event.getX() < mEndWidthRange) {
					// Divides y by a tenth of the height. On a 1200-px view, y = 650 gives 650 /
					// 120 = 5, so frame 5 shows. y of 1080 or more gives 9 or above.
					frameIndex = (int) (event.getY() / (mScreenHeight / 10));
					setImage(frameIndex);
					// Index 9 or beyond counts as an unlock and always finishes the activity.
					if (frameIndex >= 9) {
						// Every fourth unlock shows an ad
						if(prefs.getInt("cou", 1)==4){
							// cou starts at 1 and goes up by one on each unlock. When it reaches 4
							// it resets to 1 and an ad shows, so three plain unlocks are followed
							// by one with an ad.
							Editor preferencesEditor = prefs.edit();
					    	preferencesEditor.putInt("cou", 1);
					    	preferencesEditor.commit();
					    	startAppAd.showAd();
					    	startAppAd.loadAd();
							finish();	
						}
						else
						{
						int unlockCount = prefs.getInt("cou", 1);
					    Editor preferencesEditor = prefs.edit();
					    preferencesEditor.putInt("cou", unlockCount+1);
					    preferencesEditor.commit();
						finish();
						}
						
					}
				} else {
					// Reached when a touch falls outside the strip, or inside it before arming. If
					// setImage has already drawn frame 8 or later, the screen finishes. Otherwise
					// the zipper snaps back to frame 0.
					if (frameNumber >= 9) {
						frameNumber = 0;
						isDownFromStart = true;
						setLockScreenHidden();
					} else {
						frameNumber = 0;
						setImage(0);
					}
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					isDownFromStart = false;
				}
				// Always consuming the event keeps the whole gesture coming to this listener.
				return true;
			}
		});
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Returns true for the power, volume and home key codes and false for the rest. super is
		// never called, so no key event reaches this activity's views or onKeyDown.
		return ((event.getKeyCode() == KeyEvent.KEYCODE_POWER)
				|| (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN)
				|| (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP)
				|| (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_MUTE) || (event
				.getKeyCode() == KeyEvent.KEYCODE_HOME));
	}

	@Override
	public boolean onSearchRequested() {

		// Returning false keeps the search UI from opening over the lock screen.
		return false;
	}

	/**
	 * Asks ActivityManager for the top task and returns true when its base activity belongs to
	 * another package. An empty list or any exception gives false.
	 */
	public boolean isApplicationSentToBackground(final Context context) {
		try {
			ActivityManager activityManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> taskInfo = activityManager
					.getRunningTasks(1);
			if (!taskInfo.isEmpty()) {
				ComponentName componentInfo = taskInfo.get(0).baseActivity;
				if (!componentInfo.getPackageName().equals(
						context.getPackageName())) {
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();

		isApplicationSentToBackground(this);
		startAppAd.onPause();
	}

	@Override
	protected void onDestroy() {
		if (phoneStateListener != null) {
			((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(
					phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
		super.onDestroy();
	}

	/**
	 * Its only action is to finish, and it is called when a touch ends after a full unzip.
	 */
	public void setLockScreenHidden() {
		finish();

	}

	@Override
	protected void onResume() {
		// Rebuilding here resets the zipper to frame 0 and reloads the wallpaper each time the
		// screen returns. The service start is also repeated on every resume.
		initializeComponents();
		intent = new Intent(this, Diamond_Zip_LockScreenService.class);

		startService(intent);
		super.onResume();
		startAppAd.onResume();
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {

		return false;
	}
}
