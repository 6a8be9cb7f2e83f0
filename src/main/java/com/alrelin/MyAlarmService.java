package com.alrelin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Receives the alarm that MainActivity.setSaveInstantAlarm sets for the end of instant mute, and
 * turns instant mute off, so that calls follow the lists and schedules again.
 */
public class MyAlarmService extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		AutoMutePersistant mPersistance = new AutoMutePersistant(context);
		mPersistance.putIntValue(mPersistance.prefInstant, 0);
		Log.i("MyAlarmService", "Instant mute time over, instant mute is set false");
	}

}
