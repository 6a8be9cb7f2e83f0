/*
 * Adjusts the ring volume of incoming calls using stored phone lists and weekly schedules.
 * onStartCommand records the current ring volume, loads AutoMutePersistant and registers the
 * AlreLin call-state listener. On RINGING the listener mutes the ring stream, then uses the
 * instant flag, the mute and ring lists and the schedule rows to keep it muted, set it to 100 or
 * restore it. On IDLE and OFFHOOK it restores the recorded volume. The listener reads the outer
 * fields audio, mPersistance and initialVol, so each later start command changes the values it
 * uses.
 */
package com.alrelin;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AlrelinService extends Service {
	private final IBinder mBinder = new MyBinder();
	private AudioManager audio;
	private AutoMutePersistant mPersistance;
	private static final String DATEFORMAT24 = "HH:mm";
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat sdf24 = new SimpleDateFormat(DATEFORMAT24);
	Intent inIntent;
	/**
	 * Captured on each start command; initialVol is the volume that IDLE, OFFHOOK and an unmatched
	 * schedule put back.
	 */
	int initialVol,initialRingMode;
	Context mContext;
	private AlreLin mListener;
		
	/**
	 * A client in the same process casts the IBinder returned by onBind to this type and calls
	 * getService to reach this service object.
	 */
	public class MyBinder extends Binder {
	    AlrelinService getService() {
	        return AlrelinService.this;
	    }
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		this.inIntent=intent;
		// Every start command builds a new persistence object. The listener is registered on the
		// first start only, and removed in onDestroy.
		this.mPersistance = new AutoMutePersistant(this.getApplicationContext());
        TelephonyManager mTelephonyMgr = (TelephonyManager)
                getSystemService(TELEPHONY_SERVICE);
        if (mListener == null) {
        	mListener = new AlreLin();
        	mTelephonyMgr.listen(mListener,PhoneStateListener.LISTEN_CALL_STATE );
        }
        
        audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
      
        initialVol = audio.getStreamVolume(AudioManager.STREAM_RING);
        initialRingMode = audio.getRingerMode();
        Log.i("AlrelinService", "Start AlrelinService servcice");
        // START_STICKY asks the system to recreate the service after it is killed; on that restart
        // the intent may be null, and inIntent keeps it as given.
        return START_STICKY;
	}

    class AlreLin extends PhoneStateListener {
    	TextView mNumberView;
	    boolean nFound=false;

    	/**
    	 * Numbers are matched by substring, so a stored "1234" matches an incoming "+441234".
    	 */
    	@Override
    	public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
              case TelephonyManager.CALL_STATE_IDLE:
                  try{
                	  audio.setStreamVolume(AudioManager.STREAM_RING, initialVol, 0);  // set ring volume back as it was
                	  }catch(Exception ex){
                		  ex.printStackTrace();
                	  }
                break;
              case TelephonyManager.CALL_STATE_RINGING:
                     // Called when the phone rings
            	try{
	  		    	  // Muted first so the phone stays silent while the lists and schedules are
	  		    	  // read; each branch below either leaves 0 or sets another volume.
	  		    	  audio.setStreamVolume(AudioManager.STREAM_RING, 0, 0); // set system ring volume to 0 for the time call is active

	  		    	  // getIntValue defaults to 0, so instant mode is off until the key holds 1.
	  		    	  int instant = mPersistance.getIntValue(mPersistance.prefInstant);
	  		    	  // The lists are re-read on every ring, so edits to them apply without
	  		    	  // restarting the service.
	  		    	  mPersistance.getTelNumbersinArray();	
	  		    		  
	  		    	  if(instant == 1) // instant mute is on
	  		    	  {
	  		    	  	 Log.i("AlrelinService", "Incoming call put all calls on mute as instant mute is set true");
	  		    	     audio.setStreamVolume(AudioManager.STREAM_RING, 0, 0); // set ring to mute in case it was changed
	  		    	     // In instant mode only the ring list counts: the first matching entry
	  		    	     // raises the volume to 100, and any other caller stays muted.
	  		    	     for(int index=0; index<mPersistance.listItemsring.size();index++) 
			  		    	 {
			  		    		  String getTelNumber=mPersistance.listItemsring.get(index);
			  		    		  if (incomingNumber.contains(getTelNumber)) 
			  		    		  {
			  		    			  audio.setStreamVolume(AudioManager.STREAM_RING, 100, 0);
			  		    			  Toast.makeText(getApplicationContext(), "found number", Toast.LENGTH_SHORT).show();
			  		    			  Log.i("AlrelinService", "Found number put call on ring, though instant mute is set true");
			  		    			  break;
			  		    			}
			  		    		}
	  		    	  }
	  		    	  
	  		    	  else 	
	  		    	  {
	  		    		// The flag lives on the listener object, which outlives a single call, so
	  		    		// it is reset for each ring.
	  		    		nFound=false;
	  		    		for(int index=0; index<mPersistance.listItemsmute.size();index++) 
		  		    	 {
		  		    		  String getTelNumber=mPersistance.listItemsmute.get(index);
		  		    		  if (incomingNumber.contains(getTelNumber)) 
		  		    		  {
		  		    			  audio.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
		  		    			  nFound=true;
		  		    			  Log.i("AlrelinService", "Found number in mute list put call on mute though instant mute is set false");
		  		    			  break;
		  		    			}
		  		    		}
			  		    // Checked after the mute list, so a number found in both lists ends at
			  		    // volume 100.
			  		    for(int index=0; index<mPersistance.listItemsring.size();index++) 
			  		    {
			  		    	 String getTelNumber=mPersistance.listItemsring.get(index);
			  		    	 if (incomingNumber.contains(getTelNumber)) 
			  		    	 {
			  		    		 audio.setStreamVolume(AudioManager.STREAM_RING, 100, 0);
			  		    		 nFound=true;
			  		    		 Log.i("AlrelinService", "Found number in ring list, ring, the instant mute is set false");
			  		    		 break;
			  		    		}
			  		    	 }
			  		    	 if(!nFound) { // if number does not exist in mute or ring list then only check in schedule
			  		    	  boolean mScheduleSet=false;
			  		    	  mPersistance.getSchedulesinArray();
			  		    	  Calendar cal = Calendar.getInstance(); // creates calendar
			  		          // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); a row matches
			  		          // when its days text contains that digit, e.g. "246" matches Monday,
			  		          // Wednesday and Friday.
			  		          int dayWeek = cal.get(Calendar.DAY_OF_WEEK); //  Day of week
			  		    	  int hour = cal.get(Calendar.HOUR_OF_DAY); // return the hour in 24 hrs format (ranging from 0-23)
			  		          int minutes = cal.get(Calendar.MINUTE);
			  		          // Building "H:m" text and parsing it with the same pattern as the
			  		          // stored times puts both on the same base date, so before and after
			  		          // compare only the time of day.
			  		          Date curTime = sdf24.parse(hour + ":" + minutes);
			  		 	      // Lenient parsing rolls "24:0" over to 00:00 of the next day, which
			  		 	      // is later than any time parsed here.
			  		 	      Date midNight = sdf24.parse("24:0");
			  		 	      
			  		          for(int index=0; index<mPersistance.listTableSchedule.size();index++) 
			  		 	      {
			  		 	    	 ArrayList<String> getRow = mPersistance.listTableSchedule.get(index);
					  		 	     Date startDate = sdf24.parse(getRow.get(0));
					  			     Date endDate = sdf24.parse(getRow.get(1));
					  			 // The comparisons are strict: a 09:00–12:00 row covers 09:01 to
					  			 // 11:59, but not 09:00 itself.
					  			 if(startDate.before(endDate))				
						  		 { 
					  				if(curTime.after(startDate) && curTime.before(endDate) && getRow.get(2).contains(String.valueOf(dayWeek)))
					  				{
					  				    mScheduleSet=true; 
						  				audio.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
						  				Log.i("AlrelinService", "Calendar in active state put call on mute");
						  				break;
					  				}
						  		 }
					  			 else 
					  			 {					  				
						  				// schedule spans midnight
						  				if( ((curTime.after(startDate) && curTime.before(midNight)) || curTime.before(endDate)) && getRow.get(2).contains(String.valueOf(dayWeek)))
						  				{
							  				// This is reached for a row such as 22:00–06:00, where
							  				// 23:30 matches the first half and 05:00 the second.
							  				// The day digit comes from the current day, so at
							  				// 05:00 on Tuesday the row must contain 3. Equal start
							  				// and end times also land here and match every minute
							  				// except that one.
							  				mScheduleSet=true; 
								  			audio.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
								  			Log.i("AlrelinService", "Calendar in active state put call on mute");
								  			break;
						  				}
					  				}
					  			 }
					  			 // Only when no row matched does the call get the volume captured
					  			 // at start; a match leaves the 0 set above.
					  			 if(mScheduleSet==false) {
					  				 audio.setStreamVolume(AudioManager.STREAM_RING, initialVol, 0); // change volume back to as in phone settings
					  				 Log.i("AlrelinService", "No instant & calendar is active ring volume set in phone");
					  			 }
			  		    	  }	
	  		    	  }
            		}catch(Exception ex){
              		   // A stored time that fails to parse ends up here and leaves the ring stream
              		   // at the 0 set on entry.
              		   ex.printStackTrace();
              	     }   
                 break;
              case TelephonyManager.CALL_STATE_OFFHOOK:
            	  //OFFHOOK state means call is picked or outgoing call, thus change ring volume back to as it was in phone
            	  try{
            		  audio.setStreamVolume(AudioManager.STREAM_RING, initialVol, 0);
            	  }
             	  catch(Exception ex){
                		  ex.printStackTrace();
                	  }
            	break;
            }
        
            super.onCallStateChanged(state, incomingNumber);
        }
    }
   
	@Override
	public void onDestroy() {
		// LISTEN_NONE stops the callbacks, so the listener no longer changes the volume after the
		// service is gone.
		if (mListener != null)
			((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(mListener, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return mBinder;
	}

}
