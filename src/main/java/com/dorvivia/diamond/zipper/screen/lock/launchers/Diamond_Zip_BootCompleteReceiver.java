/*
 * On boot, reads checkboxPref from the SettingPreference preferences and, when it is set or
 * was never stored, starts Diamond_Zip_LockScreenService.
 */
package com.dorvivia.diamond.zipper.screen.lock.launchers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class Diamond_Zip_BootCompleteReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
    	SharedPreferences prefs=context.getSharedPreferences("SettingPreference",Context.MODE_PRIVATE);
    	// The default true means a fresh install with no stored choice takes this branch.
    	if(prefs.getBoolean("checkboxPref", true))
		{

    		context.startService(new Intent(context, Diamond_Zip_LockScreenService.class));
    		
		}
    	    
    }
}
