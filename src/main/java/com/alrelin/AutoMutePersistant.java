/*
 * Stores the app's settings in one SharedPreferences file and converts its JSON strings to and
 * from the public lists that AlrelinService reads. The constructor reads the raw values once.
 * getTelNumbersinArray and getSchedulesinArray clear their lists and then re-read and re-parse the
 * file on every call. saveScheduleArraytoPersistant writes listTableSchedule back in the flat
 * form, three values per row, that getSchedulesinArray reads.
 */
package com.alrelin;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Wraps the "com.alrelin.pro" preferences file, which MyStartServiceReceiver also reads. The
 * phone lists and schedules are stored as JSON array strings.
 */
public class AutoMutePersistant {
	private static final String SHARED_PREFERENCES_FILE_NAME="com.alrelin.pro";
	private SharedPreferences settings;
	private SharedPreferences.Editor editor;
	public String prefKeymute = "mute"; 
	public String prefKeyring = "ring"; 
	public String prefKeydate = "date";
	public String prefRunning = "running";
	public String prefInstant = "instant";
	public String prefInstantSch = "instantSch";
	public String prefSchedule = "schedule";
	private String prefListSchedule;
	
	public long firstteldate=0;
	public String telListmute="";
	public String telListring="";
	public ArrayList<String> listItemsmute = new ArrayList<String>();
	public ArrayList<String> listItemsring = new ArrayList<String>();
	/**
	 * Each row holds the start time, the end time and the day digits, in that order, which is the
	 * order AlrelinService reads them by index.
	 */
	public ArrayList<ArrayList<String>> listTableSchedule = new ArrayList<ArrayList<String>>();
	/**
	 * Scratch buffer that collects values until three make a row.
	 */
	public ArrayList<String> listTableRow = new ArrayList<String>();
	
	public JSONArray jsonArraymute = new JSONArray();
	public JSONArray jsonArrayring = new JSONArray();
	public JSONArray jsonArraySchedule = new JSONArray();
	/**
	 * Set once at construction and never refreshed.
	 */
	public final long curdatetime=System.currentTimeMillis();
	
	public AutoMutePersistant(Context context){
		settings = context.getSharedPreferences(SHARED_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
		telListmute=settings.getString(prefKeymute, null);
		telListring=settings.getString(prefKeyring, null);
		prefListSchedule=settings.getString(prefSchedule, null);
		firstteldate=settings.getLong(prefKeydate, 0);
		
	}

	/**
	 * commit writes to storage synchronously before returning; each put opens a fresh editor for a
	 * single key.
	 */
	public void putStringValue(String keyString,String keyValue){
		editor = settings.edit();
		editor.putString(keyString, keyValue);
		editor.commit();
	}
	public void putIntValue(String keyString,int keyValue){
		editor = settings.edit();
		editor.putInt(keyString, keyValue);
		editor.commit();
	}
	public void putLongValue(String keyString,Long keyValue){
		editor = settings.edit();
		editor.putLong(keyString, keyValue);
		editor.commit();
	}
	
	/**
	 * Missing keys return "" or 0, so an unset key looks the same as a stored empty or zero value.
	 */
	public String getStringValue(String keyString){
		return settings.getString(keyString, "");
	}
	public int getIntValue(String keyString){
		return settings.getInt(keyString, 0);
	}
	public Long getLongValue(String keyString){
		return settings.getLong(keyString, 0);
	}

	public void getSchedulesinArray(){
		prefListSchedule=this.getStringValue(prefSchedule);
		listTableSchedule.clear();
		if(prefListSchedule!=null){
			try{
				jsonArraySchedule=new JSONArray(prefListSchedule);
				// Counts items across the flat array, e.g.
				// ["22:00","06:00","17","09:00","12:00","23456"] becomes two rows.
				int j=0;
				
				// every three values (start, end, days) make one schedule row
				for (int i=0;i<jsonArraySchedule.length();i++) {
					j++;
					listTableRow.add(jsonArraySchedule.optString(i));
					
					if(j%3==0){
						// Copied because listTableRow is cleared right after and reused for the
						// next row.
						ArrayList<String> rowCopy=new ArrayList<String>(listTableRow);
						listTableSchedule.add(rowCopy);
						listTableRow.clear();
					}
				}	
			}
			catch (Exception e) {
				Log.d("JSONArray error in reading schedule values from shared preference", e.getMessage());
			}
		}
		else jsonArraySchedule=new JSONArray();
				
	}
	
	public void getTelNumbersinArray(){
		listItemsmute.clear();
		listItemsring.clear();
		//For mute number list
		telListmute=this.getStringValue(prefKeymute);
		if(telListmute!=null&&telListmute!=""&&telListmute!="[]")
		{
			try{
				// If parsing fails the list stays empty, since the constructor throws before any
				// entry is added.
				jsonArraymute=new JSONArray(telListmute);
				for (int i=0;i<jsonArraymute.length();i++) {
					listItemsmute.add(jsonArraymute.optString(i));
				}
			}
			catch (Exception e) {
				Log.d("JSONArray error in reading mute values from shared preference", e.getMessage());
			}
		}
		else jsonArraymute=new JSONArray();

		//For ring number list
		telListring=this.getStringValue(prefKeyring);
		if(telListring!=null&&telListring!=""&&telListring!="[]")
		{
			try{
				jsonArrayring=new JSONArray(telListring);
				for (int i=0;i<jsonArrayring.length();i++) {
					listItemsring.add(jsonArrayring.optString(i));
				}
			}
			catch (Exception e) {
				Log.d("JSONArray error in reading ring values from shared preference", e.getMessage());
			}
		}
		else jsonArrayring=new JSONArray();
		
	}
	
	public void saveScheduleArraytoPersistant() 
	{	
		// Rebuilt from scratch, so rows removed from listTableSchedule also disappear from
		// storage.
		jsonArraySchedule = new JSONArray();
		for(int i=0; i<listTableSchedule.size(); i++) 
		{
			ArrayList<String> getRow=listTableSchedule.get(i);
			for(int j=0; j<getRow.size(); j++) 
			{
				try{
					// Putting at the current length appends, which keeps the row order and the
					// start, end, days order.
					jsonArraySchedule.put(jsonArraySchedule.length(),getRow.get(j));
				}
				catch (Exception e) {
					Log.d("JSONArray error in adding values to schedule shared preference", e.getMessage());
				}
			}
		}
		String scheduleJson = jsonArraySchedule.toString();
		this.putStringValue(prefSchedule, scheduleJson);
	}

	public void saveInstantArraytoPersistant(long setTimeEnd) 
	{
		// The end time is stored under the instantSch key.
		this.putLongValue(prefInstantSch, setTimeEnd);
	}
	
}
