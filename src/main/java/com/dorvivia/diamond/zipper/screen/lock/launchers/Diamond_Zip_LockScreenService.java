/*
 * Started, not bound, by the settings and lock screens. While it runs it keeps a
 * Diamond_Zip_ScreenStateReceiver registered, since screen-off broadcasts reach only a receiver
 * registered at run time, and unregisters it when it is stopped.
 */
package com.dorvivia.diamond.zipper.screen.lock.launchers;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class Diamond_Zip_LockScreenService extends Service {

	BroadcastReceiver mReceiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_BOOT_COMPLETED);
		mReceiver = new Diamond_Zip_ScreenStateReceiver();
		registerReceiver(mReceiver, filter);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(mReceiver);
		super.onDestroy();
	}
}
