/*
 * Checks the "running" flag in the shared preferences file and looks for AlrelinService among the
 * running services, then starts it only when the check in the class comment passes.
 */
package com.alrelin;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * Starts AlrelinService only when the stored "running" flag is 1 and the service is not already
 * running.
 */
public class MyStartServiceReceiver  extends BroadcastReceiver {
	public static final String SHARED_PREFERENCES_FILE_NAME="com.alrelin.pro";
	SharedPreferences.Editor editor;
	String prefRunning = "running";
		
	@Override
	public void onReceive(Context context, Intent intent) {

		SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
		// Defaults to 0, so the service is not started until the flag has been stored as 1.
		int isRunning = settings.getInt(prefRunning, 0);
		// Shown on every broadcast, even when no start follows.
		Toast.makeText(context, "Start AlreLin service", Toast.LENGTH_SHORT).show();

	        boolean serviceRunning = false;
	        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	        // Integer.MAX_VALUE asks for all running services; the service is matched by its fully
	        // qualified class name.
	        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	            if (AlrelinService.class.getName().equals(service.service.getClassName())) {
	                serviceRunning = true;
	                break;
	            }
	        }

	        if (!serviceRunning && isRunning==1) {
	        	Intent inteleservice  = new Intent(context, AlrelinService.class);
	            context.startService(inteleservice);
	        }
	        
	}

}
