/*
 * Tracks screen state in one shared static flag and opens Diamond_Zip_StartActivity as a new task
 * on screen-off and boot broadcasts. The screen-on branch only updates the flag.
 */
package com.dorvivia.diamond.zipper.screen.lock.launchers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Diamond_Zip_ScreenStateReceiver extends BroadcastReceiver
{
    /**
     * Static, so it is shared across receiver instances in the process: false after screen-off,
     * true after screen-on, and true before any broadcast arrives.
     */
    public static boolean wasScreenOn = true;

@Override
    public void onReceive(Context context, Intent intent)
    {
    	if( intent.getAction().equals( Intent.ACTION_SCREEN_OFF ) )
        {	
    		
    		wasScreenOn = false;
    		Intent lockScreenIntent = new Intent(context, Diamond_Zip_StartActivity.class);    
			// A receiver's Context is not an Activity, so startActivity needs
			// FLAG_ACTIVITY_NEW_TASK or Android throws.
			lockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(lockScreenIntent);
		}
    	else 
    		if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) 
    	{

        	
        	wasScreenOn = true;
		}
    	else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) 
    	{

			Intent lockScreenIntent = new Intent(context, Diamond_Zip_StartActivity.class);    
			lockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(lockScreenIntent);
		}
    }
  
}
