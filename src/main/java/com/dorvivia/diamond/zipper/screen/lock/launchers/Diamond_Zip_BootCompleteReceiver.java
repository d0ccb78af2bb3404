/*
 * On boot, reads checkboxPref from the AUTHENTICATION_FILE_NAME preferences and, when it is set or
 * was never stored, issues a startService call naming Diamond_Zip_StartActivity.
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
    	SharedPreferences prefs=(context.getSharedPreferences("AUTHENTICATION_FILE_NAME",Context.MODE_PRIVATE));
    	// The default true means a fresh install with no stored choice takes this branch.
    	if(prefs.getBoolean("checkboxPref", true))
		{

    		context.startService(new Intent(context, Diamond_Zip_StartActivity.class));
    		
		}
    	    
    }
}
