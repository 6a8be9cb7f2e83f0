/*
 * Runs the main screen of a call-muting app. It manages two phone-number lists (mute and ring), up
 * to four daily time schedules with repeat days, and a one-shot instant mute timer that is backed
 * by an AlarmManager alarm and a live countdown. All of these live in the shared
 * AutoMutePersistant object, whose lists the adapters and the schedule table read in place. Each
 * change updates those lists, saves them, redraws through refreshViewsAndSave and restarts
 * AlrelinService through startMonitoringService. On create it checks a 30-day trial against an
 * install date, which comes either from local storage or from a Parse table keyed by device ID.
 * Horizontal swipes, detected by SimpleGestureFilter, flip the ViewFlipper pages.
 */
package com.alrelin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.parse.Parse;
import com.parse.ParseAnalytics;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/**
 * Acts as the swipe listener for its own SimpleGestureFilter and as an item-selection listener;
 * the selection callbacks at the end are empty.
 */
public class MainActivity extends Activity implements SimpleGestureFilter.SimpleGestureListener,
		AdapterView.OnItemSelectedListener {
	/**
	 * Request codes that onActivityResult switches on to decide which cursor column holds the
	 * picked number.
	 */
	private static final int PICK_CONTACT_CALLLOG = 1;
	private static final int PICK_CONTACT_PHONEBOOK = 2;

	/**
	 * Length in seconds of the latest instant mute request. 0 means the timer ends now.
	 */
	private long setInstClock;
	private ViewFlipper vf;
	private Chronometer stopWatch;
	private SimpleGestureFilter detector;
	private TextView edfromtime, edtotime, telnumber, textGoesHere;
	private InputFilter timeFilter;
	private ListView listmute, listring;
	private Button btaddmutenumber, btaddringnumber, btselectphonebook,
			btselectcalllog, btaddtoschedule, btbutton1, btbutton2, btbutton3,
			btbutton4, btbutton5, btbutton6, btbutton7, btbutton8;
	private CheckBox chkBoxsun, chkBoxmon, chkBoxtue, chkBoxwed, chkBoxthur,
			chkBoxfri, chkBoxsat, chkBoxall;
	/**
	 * Cloud row written when no matching install date exists in the cloud.
	 */
	private ParseObject testObject;
	private TableLayout tLayout;
	/**
	 * Telephony device ID, used as the phoneid value that the cloud query matches.
	 */
	private String idDevice;
	String instantEndTime, instantStartTime;
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat sdfs = new SimpleDateFormat(DATEFORMATS);
	/**
	 * Parses 24-hour strings such as "21:30" from the time fields and from stored rows. Only the
	 * time of day is compared, since every parse lands on the same day.
	 */
	private SimpleDateFormat sdf24 = new SimpleDateFormat(DATEFORMAT24);
	/**
	 * Both adapters wrap mPersistance's lists directly, so a change to those lists shows once
	 * notifyDataSetChanged is called.
	 */
	private ArrayAdapter<String> adaptermute, adapterring;
	private AutoMutePersistant mPersistance;
	/**
	 * Whole days since the install date, set by either validation method. It stays 0 when neither
	 * runs, as on an offline first launch, and the license menu item shows it.
	 */
	private long diffDays;
	/**
	 * The checks use strictly greater than, so day 30 still passes and day 31 expires.
	 */
	private static final int LICENSE_VALID_DAYS = 30;
	private static final String DATEFORMATS = "hh:mm", DATEFORMAT24 = "HH:mm";
	private static final boolean MODE_RELEASE = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The device ID read here must be set before validateUserInCloud runs below, because the
		// cloud lookup matches on it.
		TelephonyManager tm = (TelephonyManager) getBaseContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		idDevice = tm.getDeviceId();

		// The persistence object owns every list this screen shows. The adapters and the table
		// built below read its lists in place, so both loads must run before them.
		mPersistance = new AutoMutePersistant(getApplicationContext());
		// Initialize values from persistent storage
		mPersistance.getSchedulesinArray();
		mPersistance.getTelNumbersinArray();

		// A zero firstteldate takes the first-run path. With a network the cloud decides the
		// install date; offline the current time is stored locally instead.
		if (mPersistance.firstteldate == 0) 
		{
			if (isNetworkAvailable()) 
			{
				validateUserInCloud();
				Log.i("Main Activity",
						"New install and network available and validate user in cloud");
			} 
			else 
			{
				// The offline first run stores curdatetime under prefKeydate as the install date.
				// No trial check runs on this launch, so diffDays stays 0.
				mPersistance.putLongValue(
						mPersistance.prefKeydate,
						mPersistance.curdatetime);
				Log.i("Main Activity",
						"New install save date of install locally");
			}
		} 
		else
		{
			// Checks elapsed days against the stored install date without any network.
			validateUserLocal(mPersistance.firstteldate);
			Log.i("Main Activity",
					"Install dates available and validate user local");
		}
		// Must run before the setFilters calls below, or timeFilter would still be null when it is
		// attached to the time fields.
		setTimeFilter();
		// Created before any touch arrives, because dispatchTouchEvent calls it for every event
		// without a null check.
		detector = new SimpleGestureFilter(this, this);

		vf = (ViewFlipper) this.findViewById(R.id.ViewFlipper01);
		
		btselectphonebook = (Button) findViewById(R.id.btaddfromphonebook);
		btselectcalllog = (Button) findViewById(R.id.btaddfrommissedcall);
		btaddmutenumber = (Button) findViewById(R.id.btaddtomutelist);
		btaddringnumber = (Button) findViewById(R.id.btaddtoringlist);
		telnumber = (TextView) findViewById(R.id.etblknumber);
		listmute = (ListView) findViewById(R.id.listViewmute_items);
		listring = (ListView) findViewById(R.id.listViewring_items);

		edfromtime = (TextView) findViewById(R.id.editfromtime);
		edtotime = (TextView) findViewById(R.id.edittotime);
		// Both time fields share one filter instance, which keeps no state between calls.
		edfromtime.setFilters(new InputFilter[] { timeFilter });
		edtotime.setFilters(new InputFilter[] { timeFilter });

		chkBoxsun = (CheckBox) findViewById(R.id.checkBoxsun);
		chkBoxmon = (CheckBox) findViewById(R.id.checkBoxmon);
		chkBoxtue = (CheckBox) findViewById(R.id.checkBoxtue);
		chkBoxwed = (CheckBox) findViewById(R.id.checkBoxwed);
		chkBoxthur = (CheckBox) findViewById(R.id.checkBoxthur);
		chkBoxfri = (CheckBox) findViewById(R.id.checkBoxfri);
		chkBoxsat = (CheckBox) findViewById(R.id.checkBoxsat);
		chkBoxall = (CheckBox) findViewById(R.id.checkBoxall);

		btbutton1 = (Button) findViewById(R.id.button1);
		btbutton2 = (Button) findViewById(R.id.button2);
		btbutton3 = (Button) findViewById(R.id.button3);
		btbutton4 = (Button) findViewById(R.id.button4);
		btbutton5 = (Button) findViewById(R.id.button5);
		btbutton6 = (Button) findViewById(R.id.button6);
		btbutton7 = (Button) findViewById(R.id.button7);
		btbutton8 = (Button) findViewById(R.id.button8);

		btaddtoschedule = (Button) findViewById(R.id.addtoschedule);

		tLayout = (TableLayout) findViewById(R.id.tablelayout4);
		stopWatch = (Chronometer) findViewById(R.id.chrono);
		textGoesHere = (TextView) findViewById(R.id.textGoesHere);

		// getView only forces black text on the stock list row; the backing list is
		// mPersistance.listItemsmute itself.
		adaptermute = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, mPersistance.listItemsmute) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				TextView text = (TextView) view
						.findViewById(android.R.id.text1);
				text.setTextColor(Color.BLACK);
				return view;
			}
		};
		// Same black-text adapter, backed directly by mPersistance.listItemsring.
		adapterring = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, mPersistance.listItemsring) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				TextView text = (TextView) view
						.findViewById(android.R.id.text1);
				text.setTextColor(Color.BLACK);
				return view;
			}
		};

		listmute.setAdapter(adaptermute);
		listring.setAdapter(adapterring);
		// Runs only after tLayout and stopWatch are bound, since it rebuilds the schedule table
		// and may restart the countdown.
		refreshViewsAndSave();
		// Each tick works out the display from instantEndMillis rather than from the chronometer's
		// own base, so a chronometer restarted on resume still shows the time left.
		stopWatch.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
	        @Override
	        public void onChronometerTick(Chronometer arg0) {

	            // instantEndMillis holds the absolute end time in epoch milliseconds, so this is the
	            // whole seconds left. It turns negative once the end has passed, which stops the
	            // chronometer and clears the label.
	            long secondsLeft = (instantEndMillis - Calendar.getInstance()
	                    .getTimeInMillis()) / 1000;
	            // Seconds are not zero-padded and minutes are not capped: 125 s shows "2:5", and
	            // three hours shows "180:0".
	            String asText = (secondsLeft / 60) + ":" + (secondsLeft % 60);

	            textGoesHere.setText(asText);
	            // Integer division truncates toward zero, so a value 999 ms past the end still
	            // gives 0 and shows "0:0". The stop happens on the first tick at least a full
	            // second past the end.
	            if (secondsLeft < 0) {
	                stopWatch.stop();
	                textGoesHere.setText("");
	            }
	        }
	    });
		 // A long press on the countdown label offers to stop instant mute. OK passes 0 to
		 // setSaveInstantAlarm, which places the end at the current moment and fires the alarm at
		 // once.
		 textGoesHere.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
						// Ask the user whether to stop the instant mute timer
						AlertDialog.Builder alert = new AlertDialog.Builder(
								textGoesHere.getContext());
						alert.setTitle(R.string.app_name);
						alert.setMessage(R.string.txtStopTimer);

						alert.setPositiveButton(R.string.txtok,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										setInstClock = 0;
										setSaveInstantAlarm(setInstClock);
									}
								});

						alert.setNegativeButton(R.string.txtcancel,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
									}
								});
						alert.show();
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});
		// Check All Check boxes
		chkBoxall.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only this box drives the seven day boxes; ticking or clearing a single day never
				// changes chkBoxall.
				if (chkBoxall.isChecked()) {

					chkBoxsun.setChecked(true);
					chkBoxmon.setChecked(true);
					chkBoxtue.setChecked(true);
					chkBoxwed.setChecked(true);
					chkBoxthur.setChecked(true);
					chkBoxfri.setChecked(true);
					chkBoxsat.setChecked(true);
				} else {

					chkBoxsun.setChecked(false);
					chkBoxmon.setChecked(false);
					chkBoxtue.setChecked(false);
					chkBoxwed.setChecked(false);
					chkBoxthur.setChecked(false);
					chkBoxfri.setChecked(false);
					chkBoxsat.setChecked(false);
				}

			}
		});

				btselectphonebook.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						getPhoneBook();
					}
				});

				btselectcalllog.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						getMissedCall();
					}
				});

				// The entry field is cleared only when the number was accepted, so a rejected
				// entry stays in place for editing.
				btaddmutenumber.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String strnumber = telnumber.getText().toString();
						// v is this button; addTelNumbertoList switches on its id to choose the
						// mute list.
						boolean returnval = addTelNumbertoList(v, strnumber);
						if (returnval)
							telnumber.setText("");

					}
				});

				listmute.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> adapterView,
							View view, int i, long l) {
						// A tap only moves the list selection; editing happens through the entry
						// field.
						listmute.setSelection(i);
					}
				});

				// A long press removes the number after a confirmation dialog. Returning true
				// consumes the press, so no click follows it.
				listmute.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> arg0, View v,
							int index, long arg3) {

						// The row text is the stored number exactly, which deleteTelNumberfromList
						// then looks up in both lists.
						final String str = listmute.getItemAtPosition(index)
								.toString();
						deleteTelNumberfromList(v, str);
						return true;
					}
				});

				// Same handling as the mute button; this button's id makes addTelNumbertoList pick
				// the ring list.
				btaddringnumber.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String strnumber = telnumber.getText().toString();
						boolean returnval = addTelNumbertoList(v, strnumber);
						if (returnval)
							telnumber.setText("");
					}
				});

				listring.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> adapterView,
							View view, int i, long l) {

						listring.setSelection(i);

					}
				});

				listring.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> arg0, View v,
							int index, long arg3) {

						final String str = listring.getItemAtPosition(index)
								.toString();
						deleteTelNumberfromList(v, str);
						return true;
					}
				});

				// Adds a schedule. Both fields must be filled and must parse as HH:mm. After a
				// successful parse, the fields and all eight day boxes are reset whether the range
				// was accepted, refused as reversed or refused by the four-row limit.
				btaddtoschedule.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String txtfromTime = edfromtime.getText().toString();
						String txttoTime = edtotime.getText().toString();
						// Empty input returns silently and leaves the day boxes as they are.
						if (txtfromTime.isEmpty() || txttoTime.isEmpty()) {
							return;
						}
						Date dateFromTime, dateToTime;
						try 
						{
							// The filter lets partial text such as "1" through, but it throws
							// here, and the outer catch returns without clearing anything.
							dateFromTime = sdf24.parse(txtfromTime);
							dateToTime = sdf24.parse(txttoTime);
							// reject the schedule if its start time lies after
							// its end time
							Date start, stop;
							boolean rejected = false;
							// Each stored row is parsed again. A row that fails to parse aborts
							// the add before the new range is checked.
							for (int i = 0; i < mPersistance.listTableSchedule.size(); i++) {
								ArrayList<String> getRow = mPersistance.listTableSchedule
										.get(i);
								try {
									start = sdf24.parse(getRow.get(0));
									stop = sdf24.parse(getRow.get(1));

								} catch (ParseException e) {
									e.printStackTrace();
									Log.i(e.getMessage(),
											"error in parsing start and end time from persistant");
									return;
								}
							}
							// after() is strict, so equal start and stop times pass. Because both
							// times fall on the same day, an overnight range such as 22:00 to
							// 06:00 is refused.
							if (dateFromTime.after(dateToTime)) {
								rejected = true;
								Toast.makeText(
										MainActivity.this,
										"start time overshoots end time\n enter correct schedule",
										Toast.LENGTH_LONG).show();
								Log.i("Wrong time value",
										"start time overshoots end time\n enter correct schedule");
							}
							if (!rejected) { // add the schedule -
												// valid values
								String repeating = "";
								// Calendar's day constants run from SUNDAY = 1 to SATURDAY = 7,
								// and each ticked day appends its digit, so Sunday plus Tuesday
								// gives "13". With no day ticked the string is empty.
								if (chkBoxsun.isChecked())
									repeating += Calendar.SUNDAY;
								if (chkBoxmon.isChecked())
									repeating += Calendar.MONDAY;
								if (chkBoxtue.isChecked())
									repeating += Calendar.TUESDAY;
								if (chkBoxwed.isChecked())
									repeating += Calendar.WEDNESDAY;
								if (chkBoxthur.isChecked())
									repeating += Calendar.THURSDAY;
								if (chkBoxfri.isChecked())
									repeating += Calendar.FRIDAY;
								if (chkBoxsat.isChecked())
									repeating += Calendar.SATURDAY;

								// Passing 0 as setInstClock makes the four-schedule limit in
								// setSaveScheduleAlarm apply.
								setSaveScheduleAlarm(txtfromTime, txttoTime,
										0, repeating);
							}
						}
						catch (ParseException e1) 
						{
							e1.printStackTrace();
							Log.i(e1.getMessage(),
									"error in parsing time from and to from text boxes");
							return;
						}

						// Reached only after the parse succeeded; the reset below covers every day
						// box and chkBoxall.
						edfromtime.setText("");
						edtotime.setText("");
						chkBoxmon.setChecked(false);
						chkBoxtue.setChecked(false);
						chkBoxwed.setChecked(false);
						chkBoxthur.setChecked(false);
						chkBoxfri.setChecked(false);
						chkBoxsat.setChecked(false);
						chkBoxsun.setChecked(false);
						chkBoxall.setChecked(false);
					}
				});
        // Instant Mute Timer Buttons Setup Start
        
        btbutton1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Values are seconds from now: the eight buttons give 15, 30, 45, 60, 90, 120, 150
                // and 180 minutes.
                setInstClock = 900;
                setSaveInstantAlarm(setInstClock);
            }
        });

        btbutton2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                setInstClock = 1800;
                setSaveInstantAlarm(setInstClock);
            }
        });

     
        btbutton3.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                setInstClock = 2700;
                setSaveInstantAlarm(setInstClock);
            }
        });

     
        btbutton4.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                setInstClock = 3600;
                setSaveInstantAlarm(setInstClock);
            }
        });

        btbutton5.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                setInstClock = 5400;
                setSaveInstantAlarm(setInstClock);
            }
        });

        btbutton6.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                setInstClock = 7200;

                setSaveInstantAlarm(setInstClock);
            }
        });

        btbutton7.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                setInstClock = 9000;
                setSaveInstantAlarm(setInstClock);
            }
        });

        btbutton8.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                setInstClock = 10800;
                setSaveInstantAlarm(setInstClock);
            }
        });

	}

	@Override
	protected void onResume() {
		// Reloads the stored schedules and rebuilds the table each time the screen returns. This
		// also resumes a countdown whose stored end is still in the future.
		mPersistance.getSchedulesinArray();
		refreshViewsAndSave();
		super.onResume();
	}
	/**
	 * Appends one schedule row, saves it, redraws and restarts the service. A four-row limit
	 * applies only when setInstClock is 0.
	 */
	public void setSaveScheduleAlarm(String startTime, String stopTime,
			long setInstClock, String repeating) {
		// Example: with four rows and setInstClock 0, the fifth add is refused with a toast; with
		// three rows it goes through.
		if (mPersistance.listTableSchedule.size() == 4 && setInstClock == 0) {
			Toast.makeText(getApplicationContext(), "Only 4 schedules allowed",
					Toast.LENGTH_SHORT).show();
		} else {
			// The row layout [start, stop, repeat digits] is read back by index 0, 1 and 2 in
			// refreshViewsAndSave and in the schedule button handler.
			ArrayList<String> listTableRow = new ArrayList<String>();
			listTableRow.add(startTime);
			listTableRow.add(stopTime);
			listTableRow.add(repeating);
			mPersistance.listTableSchedule.add(listTableRow);
			// Steps in order: add to the in-memory list, persist, redraw, then restart the
			// service.
			mPersistance.saveScheduleArraytoPersistant();
			refreshViewsAndSave();
			startMonitoringService();
		}
	}
	/**
	 * Absolute end of the instant mute in epoch milliseconds, read by the chronometer tick. It is
	 * 0 until a timer is set here or restored by refreshViewsAndSave.
	 */
	long instantEndMillis =0;
    /**
     * Sets the instant mute to end setClockin seconds from now. It stores that end, flags
     * prefInstant as 1, starts the visible countdown, schedules a wake-up alarm and restarts the
     * monitoring service.
     */
    public void setSaveInstantAlarm(long setClockin) {
        AlarmManager alarmManager = (AlarmManager) getApplicationContext()
                .getSystemService(ALARM_SERVICE);
        Intent i = new Intent(getApplicationContext(), MyAlarmService.class);
        // Using the same intent and request code 0 with FLAG_CANCEL_CURRENT replaces any pending
        // instant alarm, so a new press moves the end rather than adding a second alarm.
        PendingIntent pending = PendingIntent.getBroadcast(
                getApplicationContext(), 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
        Calendar cal = Calendar.getInstance();
        // Example: 900 at 10:00:00 gives an end of 10:15:00. The largest value the buttons pass is
        // 10800, well within int.
        cal.add(Calendar.SECOND, (int)setClockin);
         instantEndMillis = cal.getTimeInMillis();

        mPersistance.saveInstantArraytoPersistant(instantEndMillis);
        mPersistance.putIntValue(mPersistance.prefInstant, 1);

        // start() only drives the ticks; the value shown comes from instantEndMillis.
        stopWatch.start();
        

        // RTC_WAKEUP compares against wall-clock time and wakes the device, which matches
        // instantEndMillis taken from Calendar.
        alarmManager.set(AlarmManager.RTC_WAKEUP, instantEndMillis, pending);
        // Enable Service
        startMonitoringService();

    }
    /**
     * Restores the instant countdown if the stored end in prefInstantSch is still ahead, and
     * otherwise writes 0 there. It then clears the table and rebuilds it as a header plus one row
     * per schedule.
     */
    public void refreshViewsAndSave() {
        long  instSchEndtime;
        instSchEndtime = mPersistance.getLongValue(mPersistance.prefInstantSch);
        Calendar cal= Calendar.getInstance();
        
        // Example: with a stored end of 10:15 and a current time of 10:05, the countdown resumes
        // with 600 s left; at 10:20 the key is reset to 0 instead.
        if(instSchEndtime>cal.getTimeInMillis()) {
        	instantEndMillis = instSchEndtime;
        	stopWatch.start();
		}
        else mPersistance.putLongValue(mPersistance.prefInstantSch, 0L);
		TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT);
		// Each call appends a fresh header and rows, so the old views must go first or they would
		// repeat.
		tLayout.removeAllViews();

		TableRow displayRow = new TableRow(this);
		displayRow.setOrientation(LinearLayout.VERTICAL);
		displayRow.setLayoutParams(lp);
		TextView txt1, txt2, txt3;
		txt1 = new TextView(this);
		txt2 = new TextView(this);
		txt3 = new TextView(this);
		txt1.setTextSize(20);
		txt1.setBackgroundColor(Color.parseColor("#400040"));
		txt1.setTextColor(Color.WHITE);
		txt1.setGravity(Gravity.CENTER);
		txt2.setTextSize(20);
		txt2.setBackgroundColor(Color.parseColor("#400040"));
		txt2.setTextColor(Color.WHITE);
		txt2.setGravity(Gravity.CENTER);
		txt3.setTextSize(20);
		txt3.setBackgroundColor(Color.parseColor("#400040"));
		txt3.setTextColor(Color.WHITE);
		txt3.setGravity(Gravity.CENTER);
		txt1.setText(R.string.txtstarttime);
		txt2.setText(R.string.txtstoptime);
		txt3.setText(R.string.txtschedule);
		displayRow.addView(txt1);
		displayRow.addView(txt2);
		displayRow.addView(txt3);

		tLayout.addView(displayRow, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT, 1.0f));

		for (int i = 0; i < mPersistance.listTableSchedule.size(); i++) {
			TableRow displayRow1 = new TableRow(this);
			displayRow1.setOrientation(LinearLayout.VERTICAL);
			displayRow1.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.list_selector_background));
			displayRow1.setLayoutParams(lp);

			TextView txt11, txt21, txt31;
			txt11 = new TextView(this);
			txt21 = new TextView(this);
			txt31 = new TextView(this);
			txt11.setTextSize(20);
			txt11.setGravity(Gravity.CENTER);
			txt21.setTextSize(20);
			txt21.setGravity(Gravity.CENTER);
			txt31.setTextSize(20);
			txt31.setGravity(Gravity.CENTER);
			ArrayList<String> getRow = mPersistance.listTableSchedule.get(i);
			String repeatStr = getRow.get(2);
			// Letters sit at even offsets 0, 2, ... 12, and digit d reddens the letter at offset
			// 2(d-1). For example, "13" marks offsets 0 and 4, the first S and the first T.
			Spannable repeating = new SpannableString("S M T W T F S");
			if (repeatStr.contains("1"))
				repeating.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, 0);
			if (repeatStr.contains("2"))
				repeating.setSpan(new ForegroundColorSpan(Color.RED), 2, 3, 0);
			if (repeatStr.contains("3"))
				repeating.setSpan(new ForegroundColorSpan(Color.RED), 4, 5, 0);
			if (repeatStr.contains("4"))
				repeating.setSpan(new ForegroundColorSpan(Color.RED), 6, 7, 0);
			if (repeatStr.contains("5"))
				repeating.setSpan(new ForegroundColorSpan(Color.RED), 8, 9, 0);
			if (repeatStr.contains("6"))
				repeating.setSpan(new ForegroundColorSpan(Color.RED), 10, 11, 0);
			if (repeatStr.contains("7"))
				repeating.setSpan(new ForegroundColorSpan(Color.RED), 12, 13, 0);

			txt11.setText(getRow.get(0));
			txt21.setText(getRow.get(1));
			txt31.setText(repeating, TextView.BufferType.SPANNABLE);
			displayRow1.addView(txt11);
			displayRow1.addView(txt21);
			displayRow1.addView(txt31);

			// Captured per row. Every deletion calls this method again, so the captured indexes
			// are rebuilt to match the list.
			final int rowNum = i;
			displayRow1.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					deleteSchedulefromList(v, rowNum); // pass the row to
														// delete
					return true;
				}
			});

			tLayout.addView(
					displayRow1,
					new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,
							TableLayout.LayoutParams.WRAP_CONTENT, 1.0f));
			// Runs once per schedule row, and not at all when the list is empty.
			startMonitoringService();
		}
	}

	/**
	 * Stops any running instance before starting, so each call restarts AlrelinService;
	 * prefRunning is then set to 1.
	 */
	public void startMonitoringService() {
		stopMonitoringService();
		Intent ringService = new Intent(this, AlrelinService.class);
		startService(ringService);
		mPersistance.putIntValue(mPersistance.prefRunning, 1);
	}

	/**
	 * Stops the service and records prefRunning as 0.
	 */
	public void stopMonitoringService() {
		stopService(new Intent(this, AlrelinService.class));
		mPersistance.putIntValue(mPersistance.prefRunning, 0);
	}

	//=======================Schedule Validation Starts======================================
	private void setTimeFilter() {

		// Create a new InputFilter which extends
		// the interface InputFilter and overrides
		// the filter method, which does the magic.
		timeFilter = new InputFilter() {

			@Override
			public CharSequence filter(CharSequence source, int start,
					int end, Spanned dest, int dstart, int dend) {

				// Under the InputFilter contract, returning null keeps the typed text and
				// returning "" drops it.
				CharSequence inserted = null;

				// If the length of the source is 0, the
				// user clicked backspace and we need to
				// allow that, otherwise, try to figure out
				// what the user tried to enter

				if (source.length() != 0) {
					String proposedEntry = "";

					// No matter what, keep the beginning of
					// dest String
					proposedEntry += dest.toString().substring(0, dstart);

					// Append what the user typed
					proposedEntry += source.toString().substring(start, end);

					// Append the rest of the dest String
					proposedEntry += dest.toString().substring(dend,
							dest.length());

					// Anything longer than the five characters of "HH:mm" is refused outright, so
					// pasting "12:345" is dropped whole.
					if (proposedEntry.length() > 5) {
						inserted = "";
						return inserted;
					}

					boolean invalidInput = false;
					char curchar;
					// Each position is checked only once it exists, so partial entries pass. The
					// rules are: first char 0–2, second 0–9 (0–3 after a 2), then ':', then 0–5
					// and 0–9.
					if (proposedEntry.length() > 0) { // validate first digit
						curchar = proposedEntry.charAt(0);
						invalidInput |= ((curchar < '0' || curchar > '2') || Character
								.isLetter(curchar));
					}
					if (proposedEntry.length() > 1) { // validate second digit
						curchar = proposedEntry.charAt(1);
						invalidInput |= ((curchar < '0' || curchar > '9') || Character
								.isLetter(curchar));
						// Example: "2" and "23" are accepted, but "24" is refused because the
						// second digit is above 3 after a leading 2.
						invalidInput |= (proposedEntry.charAt(0) == '2' && curchar > '3');
					}
					if (proposedEntry.length() > 2) { // validate third digit
						curchar = proposedEntry.charAt(2);
						invalidInput |= ((curchar != ':') || Character
								.isLetter(curchar));
					}

					if (proposedEntry.length() > 3) { // validate forth digit
						curchar = proposedEntry.charAt(3);
						invalidInput |= ((curchar < '0' || curchar > '5') || Character
								.isLetter(curchar));
					}
					if (proposedEntry.length() > 4) { // validate fifth digit
						curchar = proposedEntry.charAt(4);
						invalidInput |= ((curchar < '0' || curchar > '9') || Character
								.isLetter(curchar));
					}
					// Any failed position drops the whole edit, leaving the field as it was.
					if (invalidInput) {
						// non number or invalid time format
						inserted = "";
					}
				}
				return inserted;
			}
		};
	}
	//=======================Schedule Validation Ends ======================================
	private boolean isNetworkAvailable() {
		// True only when there is an active network and it reports connected.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
/**
 * Initialises Parse and queries theAlreLin rows whose phoneid equals the device ID; find() blocks
 * until the result arrives. If no date is found, the current time is saved to the cloud in the
 * background and stored locally. Otherwise the cloud date is stored locally and checked against
 * the trial length.
 */
public void validateUserInCloud() {
	long dateFromCloud = 0;


	Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID",
			"YOUR_PARSE_CLIENT_KEY");
	ParseAnalytics.trackAppOpened(getIntent());

	testObject = new ParseObject("theAlreLin");
	ParseQuery<ParseObject> query = ParseQuery.getQuery("theAlreLin");

	query.whereEqualTo("phoneid", idDevice);
	try {
		List<ParseObject> objects;
		objects = query.find();

		// When several rows match, the last row's date is the one kept.
		for (int i = 0; i < objects.size(); i++) {
			ParseObject object = objects.get(i);
			dateFromCloud = object.getLong("date");
		}// end of for

		if (dateFromCloud == 0) {
			dateFromCloud = mPersistance.curdatetime;
			testObject.put("date", dateFromCloud);
			testObject.put("phoneid", idDevice);
			testObject.saveInBackground();

			mPersistance.putLongValue(mPersistance.prefKeydate,
					dateFromCloud);
		} else {
			mPersistance.putLongValue(mPersistance.prefKeydate,
					dateFromCloud);
			// Integer division drops partial days: 30 days and 23 hours counts as 30 and passes,
			// while 31 days gives 31 and expires.
			diffDays = (mPersistance.curdatetime - dateFromCloud)
					/ (1000 * 60 * 60 * 24);
			if (diffDays > LICENSE_VALID_DAYS) {
				AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
				dlgAlert.setMessage(getResources().getString(
						R.string.txtlicenseinvalid));
				dlgAlert.setTitle(R.string.txtexpired);
				// The dialog cannot be dismissed with Back, and OK finishes the activity.
				dlgAlert.setCancelable(false);

				dlgAlert.setNegativeButton(R.string.txtok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						});
				dlgAlert.create().show();
			}
		}
	} catch (com.parse.ParseException e) {
		Log.i(getResources().getString(R.string.txterror), e.getMessage());
	}

}
	/**
	 * Runs the same trial check as the cloud branch, against a given install date in milliseconds.
	 */
	public void validateUserLocal(long firstteldatein ) {
		diffDays = (mPersistance.curdatetime - firstteldatein)
				/ (1000 * 60 * 60 * 24);
		if (diffDays > LICENSE_VALID_DAYS) {
			AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
			dlgAlert.setMessage(getResources().getString(
					R.string.txtlicenseinvalid));
			dlgAlert.setTitle(R.string.txtexpired);
			dlgAlert.setCancelable(false);

			dlgAlert.setNegativeButton(R.string.txtok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
			dlgAlert.create().show();
		}
	}
	/**
	 * Cleans the number, refuses empty, zero-leading or non-digit input, and refuses any conflict
	 * with either list. Otherwise it appends the number to the list chosen by the button id and
	 * saves that list. It returns true only when the number was added, which lets the caller clear
	 * the entry field.
	 */
	public boolean addTelNumbertoList(View v, String numberin) {
		boolean returntype = true;
		numberin.trim();
		// Example: "+1 555-0100" becomes "15550100".
		String s1 = numberin.replace("+", "").replace("-", "")
				.replaceAll("\\s+", "");
		if (s1.length() == 0) {
			AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
			dlgAlert.setMessage(getResources().getString(R.string.txtentertelnumber));
			dlgAlert.setTitle(R.string.app_name);
			dlgAlert.setPositiveButton(R.string.txtok, null);
			dlgAlert.setCancelable(true);
			dlgAlert.create().show();
			returntype = false;
			return returntype;
		}

		// A number that starts with 0 after cleaning, such as "0555", is sent back for editing.
		if (s1.charAt(0) == '0') {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle(R.string.app_name);
			alert.setMessage(getResources().getString(R.string.txtfoundzero)
					+ " - " + s1);
			alert.setNegativeButton(R.string.txtedit,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
						}
					});
			alert.show();
			returntype = false;
			return returntype;
		}
		// Any leftover non-digit, such as the brackets in "(555)", fails here.
		if (!s1.matches("[0-9]+")) {

			AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
			dlgAlert.setMessage(getResources().getString(R.string.txtnonnumberinlist));
			dlgAlert.setTitle(R.string.app_name);
			dlgAlert.setPositiveButton(R.string.txtok, null);
			dlgAlert.setCancelable(true);
			dlgAlert.create().show();
			returntype = false;
			return returntype;
		}

		switch (v.getId()) {
		case R.id.btaddtomutelist:
			for (int i = 0; i < mPersistance.listItemsring.size(); i++) {
				String item = mPersistance.listItemsring.get(i);
				// Matching works by substring in both directions, so "5550100" and "15550100"
				// conflict and an exact duplicate always does. Each conflict shows its own dialog.
				if (item.contains(s1) || s1.contains(item)) {
					AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
					dlgAlert.setMessage(getResources().getString(
							R.string.txtnumberinringlist)
							+ " - " + s1);
					dlgAlert.setTitle(R.string.txtconflict);
					dlgAlert.setPositiveButton(R.string.txtok, null);
					dlgAlert.setCancelable(true);
					dlgAlert.create().show();
					returntype = false;
				}
			}
			for (int i = 0; i < mPersistance.listItemsmute.size(); i++) {
				String item = mPersistance.listItemsmute.get(i);
				if (item.contains(s1) || s1.contains(item)) {
					AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
					dlgAlert.setMessage(getResources().getString(
							R.string.txtnumberinmutelist)
							+ " - " + s1);
					dlgAlert.setTitle(R.string.txtconflict);
					dlgAlert.setPositiveButton(R.string.txtok, null);
					dlgAlert.setCancelable(true);
					dlgAlert.create().show();
					returntype = false;
				}
			}

			// finally if nothing is not getting matched, then add to mute list
			if (returntype) {
				// The list, the adapter, the JSON array and the preference string are updated
				// together, so the shown list and the stored one stay in step.
				mPersistance.listItemsmute.add(s1);
				adaptermute.notifyDataSetChanged();
				try {
					// Writing at index length() appends to the end of the array.
					mPersistance.jsonArraymute.put(
							mPersistance.jsonArraymute.length(), s1);
				} catch (Exception e2) {
					Log.d("JSONArray error in adding values to mute shared preference", e2.getMessage());
				}
				String str = mPersistance.jsonArraymute.toString();
				mPersistance.putStringValue(mPersistance.prefKeymute, str);
				returntype = true;
				return returntype;
			}
			break;
		case R.id.btaddtoringlist:
			for (int i = 0; i < mPersistance.listItemsmute.size(); i++) {

				String item = mPersistance.listItemsmute.get(i);
				if (item.contains(s1) || s1.contains(item)) {
					AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
					dlgAlert.setMessage(getResources().getString(
							R.string.txtnumberinmutelist)
							+ " - " + s1);
					dlgAlert.setTitle(R.string.txtconflict);
					dlgAlert.setPositiveButton(R.string.txtok, null);
					dlgAlert.setCancelable(true);
					dlgAlert.create().show();
					returntype = false;
				}
			}
			for (int i = 0; i < mPersistance.listItemsring.size(); i++) {
				String item = mPersistance.listItemsring.get(i);
				if (item.contains(s1) || s1.contains(item)) {
					AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
					dlgAlert.setMessage(getResources().getString(
							R.string.txtnumberinringlist)
							+ " - " + s1);
					dlgAlert.setTitle(R.string.txtconflict);
					dlgAlert.setPositiveButton(R.string.txtok, null);
					dlgAlert.setCancelable(true);
					dlgAlert.create().show();
					returntype = false;
				}
			}
			// finally if nothing is not getting matched, then add to ring list
			if (returntype) {
				mPersistance.listItemsring.add(s1);
				adapterring.notifyDataSetChanged();
				try {
					mPersistance.jsonArrayring.put(
							mPersistance.jsonArrayring.length(), s1);
				} catch (Exception e2) {
					Log.d("JSONArray error in adding values to ring shared preference", e2.getMessage());
				}
				String str = mPersistance.jsonArrayring.toString();
				mPersistance.putStringValue(mPersistance.prefKeyring, str);
				returntype = true;
				return returntype;
			}
			break;
		}
		return returntype;
	}
	/**
	 * Asks before removing the schedule at row iRow. OK removes it by index, saves the list and
	 * redraws the table.
	 */
	public void deleteSchedulefromList(View v, final int iRow) {
		// Pop up to ask user if he wants to delete the row.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(R.string.app_name);
		alert.setMessage("Delete the row?");

		alert.setPositiveButton(R.string.txtok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// read from list and update 1 - delete selected row
						mPersistance.listTableSchedule.remove(iRow);
						// update shared preference array
						mPersistance.saveScheduleArraytoPersistant();
						refreshViewsAndSave();
					}
				});

		alert.setNegativeButton(R.string.txtcancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					} // cancelled so no need to do anything
				});
		alert.show();
		// show() does not wait for an answer, so this restart runs as soon as the dialog appears,
		// before the user chooses.
		startMonitoringService();
	}
	/**
	 * Checks each list separately, so a number present in both would raise two dialogs. Each OK
	 * removes the number from its list, refreshes the adapter, rebuilds the JSON array and saves
	 * it.
	 */
	public void deleteTelNumberfromList(View v, final String delNumber) 
	{
		if (mPersistance.listItemsmute.contains(delNumber)) 
		{
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle(R.string.app_name);
			alert.setMessage(getResources()
					.getString(R.string.txtdelnumber)
					+ " - " + delNumber);
			alert.setPositiveButton(R.string.txtok,
					new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog,int whichButton)
						{
							// read from list, delete relevant item and update the persistant arrays
							mPersistance.listItemsmute.remove(delNumber);
							adaptermute.notifyDataSetChanged();
							// remove returns a new array, which replaces the old one before it is
							// written back to storage.
							mPersistance.jsonArraymute=remove(delNumber,mPersistance.jsonArraymute);
							String finalstr=mPersistance.jsonArraymute.toString();
							mPersistance.putStringValue(mPersistance.prefKeymute, finalstr);
							refreshViewsAndSave();
						}
					});

			alert.setNegativeButton(R.string.txtcancel,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			alert.show();
		}
		if (mPersistance.listItemsring.contains(delNumber)) 
		{
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle(R.string.app_name);
			alert.setMessage(getResources()
					.getString(R.string.txtdelnumber)
					+ " - " + delNumber);
			alert.setPositiveButton(R.string.txtok,
					new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog,int whichButton)
						{
							// read from list and update
							mPersistance.listItemsring.remove(delNumber);
							adapterring.notifyDataSetChanged();
							mPersistance.jsonArrayring=remove(delNumber,mPersistance.jsonArrayring);
							String finalstr=mPersistance.jsonArrayring.toString();
							mPersistance.putStringValue(mPersistance.prefKeyring, finalstr);

						}
					});

			alert.setNegativeButton(R.string.txtcancel,
					new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog, int which)
						{
						} // cancelled so no need to do anything
					});
			alert.show();

		}
		startMonitoringService();
	}
	/**
	 * Copies the array to a list, removes the first string equal to item and rebuilds a new array
	 * with the rest in order. If item is absent, the new array holds the same values.
	 */
	public static JSONArray remove(final String item, final JSONArray from) 
	{
		final List<String> objs =  asList(from);
		objs.remove(item);
		final JSONArray ja = new JSONArray();
		for(final String obj:objs)
		{
			ja.put(obj);
		}
		return ja;
	}
	/**
	 * Converts each element to a string with optString, keeping the original order.
	 */
	public static List<String> asList(final JSONArray ja) 
	{
		final int len = ja.length();
		final ArrayList<String> result = new ArrayList<String>(len);
		for (int i = 0; i < len; i++) 
		{
			String obj = ja.optString(i);
			if (obj != null) 
			{
				result.add(obj);
			}
		}
		return result;
	}
	

	//===============OPTIONS MENU====================================
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returntype = true;
		int id = item.getItemId();
        switch (id)
        {
        case R.id.startService:
            startMonitoringService();
            returntype = true;
            break;
        case R.id.stopService:
            stopMonitoringService();
            returntype = true;
            break;
        case R.id.license:
        	  // Shows the diffDays left by the last validation. For example, 12 gives "12 days
        	  // over. License is valid only for 30 days, ...".
        	  Toast.makeText(this, +diffDays+" days over. "+"License is valid only for "+LICENSE_VALID_DAYS+" days, please purchase the licensed version.", Toast.LENGTH_LONG).show();
        	break;
        case R.id.help:
            helpDialog();
            returntype = true;
            break;
        case R.id.exit:
            exit();
            returntype = true;
            break;
        default:
            // Items not handled above fall through to the default menu handling.
            returntype = super.onOptionsItemSelected(item);
            break;
        }
        return returntype;
    }
	protected void helpDialog() {
		// Not cancelable, so only the Ok button closes it.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("Help & Info");
        alert.setMessage(
            "1. Mute & Ring list overrides others \n2. Instant mute overrides schedule \n3. Schedule is in 24hr format\n4. Service re-starts automatically on reboot\n5. To stop, select 'Stop Monitoring'"
        ).setCancelable(
            false);
        alert.setPositiveButton("Ok",
            new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int whichButton) {

                }
            });
        alert.show();
	}
	protected void exit() {
		// Only closes this screen; it does not call stopMonitoringService.
		finish();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	//=============================SELECT FROM CALL LOG, PHONE BOOK==============================
	// Select from Call Log
	public void getMissedCall() {
		getCallLog();
	}

	// Select from Phone Book
	public void getPhoneBook() {
		// ACTION_PICK on the phone content URI returns the URI of one phone row. The result
		// arrives in onActivityResult under PICK_CONTACT_PHONEBOOK.
		Intent intentPhoneBook = new Intent(Intent.ACTION_PICK,
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
		startActivityForResult(intentPhoneBook, PICK_CONTACT_PHONEBOOK);
	}

	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);

		// The request code decides which column is read: CallLog NUMBER or Phone.DATA. The picked
		// number only fills the entry field; it still has to be added with a button.
		switch (reqCode) {
		case (PICK_CONTACT_CALLLOG):
			if (resultCode == Activity.RESULT_OK) {
				Uri contactData = data.getData();
				Cursor c = getContentResolver().query(contactData, null, null,
						null, null);
				if (c.moveToFirst()) {
					String telNumber = c.getString(c
							.getColumnIndexOrThrow(CallLog.Calls.NUMBER));
					telnumber.setText(telNumber);
					Toast.makeText(getApplicationContext(), telNumber,
							Toast.LENGTH_SHORT).show();

				}
				c.close();
			}
			break;
		case (PICK_CONTACT_PHONEBOOK):
			if (resultCode == Activity.RESULT_OK) {
				Uri contactData = data.getData();
				Cursor c = getContentResolver().query(contactData, null, null,
						null, null);
				if (c.moveToFirst()) {
					// Phone.DATA is the column that carries the number in a phone data row.
					String telNumber = c.getString(c
							.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DATA));
					telnumber.setText(telNumber);
					Toast.makeText(getApplicationContext(), telNumber,
							Toast.LENGTH_SHORT).show();
				}
				// Closed whether or not a row was found.
				c.close();
			}
			break;
		}
	}

	/**
	 * Reads the call log newest first, collects each number once into a single-choice list and
	 * shows it in a dialog. Picking an entry fills the entry field without adding the number to a
	 * list.
	 */
	public void getCallLog() {
		String[] callLogFields = { android.provider.CallLog.Calls._ID,
				android.provider.CallLog.Calls.NUMBER,
				android.provider.CallLog.Calls.CACHED_NAME };
		String viaOrder = CallLog.Calls.DATE + " DESC";
		String WHERE = CallLog.Calls.NUMBER;
		final Cursor callLog_cursor = getContentResolver().query(
				android.provider.CallLog.Calls.CONTENT_URI, callLogFields,
				WHERE, null, viaOrder);
		final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
				this, android.R.layout.select_dialog_singlechoice);
		while (callLog_cursor.moveToNext()) {
			String telNumber = callLog_cursor
					.getString(callLog_cursor
							.getColumnIndex(android.provider.CallLog.Calls.NUMBER));
			// A position of -1 means the number is not yet present, so each number appears once,
			// at the place of its most recent call.
			if (arrayAdapter.getPosition(telNumber) == -1) {
				arrayAdapter.add(telNumber);
			}
		}

		// The numbers are already copied into the adapter, so the cursor can be closed before the
		// dialog shows.
		callLog_cursor.close();
		AlertDialog.Builder callLogDialog = new AlertDialog.Builder(this);
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int item) {
				String telNumber = arrayAdapter.getItem(item);
				telnumber.setText(telNumber);
				Toast.makeText(getApplicationContext(), telNumber,
						Toast.LENGTH_SHORT).show();
				Log.v("number", telNumber);
			}
		};

		callLogDialog.setAdapter(arrayAdapter, listener);
		callLogDialog.setTitle(R.string.txtchoosecalllog);
		callLogDialog.create().show();
	}
	//=============================FLIP ANIMATIONS==============================
	public static Animation inFromRightAnimation() {

		// Slides the view in from one parent width to the right over 350 ms. The other three
		// animations mirror this one in direction.
		Animation inFromRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromRight.setDuration(350);
		inFromRight.setInterpolator(new AccelerateInterpolator());
		return inFromRight;
	}

	public static Animation outToLeftAnimation() {
		Animation outtoLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				-1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoLeft.setDuration(350);
		outtoLeft.setInterpolator(new AccelerateInterpolator());
		return outtoLeft;
	}

	public static Animation inFromLeftAnimation() {
		Animation inFromLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromLeft.setDuration(350);
		inFromLeft.setInterpolator(new AccelerateInterpolator());
		return inFromLeft;
	}

	public static Animation outToRightAnimation() {
		Animation outtoRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoRight.setDuration(350);
		outtoRight.setInterpolator(new AccelerateInterpolator());
		return outtoRight;
	}
	/**
	 * The detector sees every touch before the child views do, so a swipe that starts on a list
	 * row or button still flips the page; super then delivers the event as usual.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent me) {
		// Call onTouchEvent of SimpleGestureFilter class
		this.detector.onTouchEvent(me);
		return super.dispatchTouchEvent(me);
	}
	
	//=========Swipe Detector=============================
	
	@Override
	public void onSwipe(int direction) {
		// Up and down swipes are ignored.
		switch (direction) {
		// A left swipe shows the previous page, sliding it in from the right.
		case SimpleGestureFilter.SWIPE_LEFT:
			vf.setInAnimation(inFromRightAnimation());
			vf.setOutAnimation(outToLeftAnimation());
			vf.showPrevious();
			break;
		// A right swipe shows the next page, sliding it in from the left.
		case SimpleGestureFilter.SWIPE_RIGHT:
			vf.setInAnimation(inFromLeftAnimation());
			vf.setOutAnimation(outToRightAnimation());
			vf.showNext();
			break;
		default:
			break;
		}
	}

	@Override
	public void onDoubleTap() {
	}
	//=======================DROP DOWN ITEM SELECT LISTENER==============================
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
	

}
