/*
 * Runs each user job end to end under Robolectric, and holds the static helpers that RulesTest
 * imports. Robolectric gives every test a fresh application, so stored values come only from what
 * the test writes before launching. A test launches MainActivity with launch() and acts through
 * views, dialogs, menu items or broadcasts. It then checks the preference strings, the views, or
 * the ring volume. Calls reach AlrelinService only after startedService() has built it from the
 * start intent the app recorded. After that, ring() sets the call state and reads back the volume
 * the listener left. PhoneProvider serves contacts and call log rows from an in-memory table.
 */
package com.alrelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * One test for each thing a user does with the app, through the app as it wires itself: the
 * launcher intent, buttons, menu items, broadcasts and the service's call-state listener. Native
 * graphics mark the windows visible, as a phone's are, so that the countdown's chronometer ticks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobsTest {
	/**
	 * Milliseconds in a day, 1000 × 60 × 60 × 24 = 86,400,000. Because DAY is a long, 31 * DAY =
	 * 2,678,400,000 stays in long arithmetic, where an int would overflow past 2,147,483,647.
	 */
	static final long DAY = 1000L * 60 * 60 * 24;

	/**
	 * The application Robolectric made for the current test; every helper reaches system services
	 * and preferences through it.
	 */
	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * The app's preferences file, where tests read and seed the keys mute, ring, schedule, date,
	 * instant, instantSch and running; mode 0 is private mode.
	 */
	static SharedPreferences prefs() {
		return app().getSharedPreferences("com.alrelin.pro", 0);
	}

	/** Starts MainActivity from the launcher intent, on a phone that is offline. */
	static MainActivity launch() {
		// With no active network the phone looks offline to anything the activity checks while it
		// starts; this is set again before each launch.
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		// Resolving the launch intent from the manifest, and asserting its target, checks that the
		// launcher really opens MainActivity.
		Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
		// setup() runs create, start, postCreate, resume and visible, so views are laid out and
		// start-up side effects, such as storing the install date, are done when this returns.
		return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
	}

	static AlertDialog latestDialog() {
		// The newest dialog the app showed, cast so callers can reach its buttons, list and title.
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Builds AlrelinService from the last start that the app recorded, as Android would. */
	static AlrelinService startedService() {
		// Drains the queue of recorded service starts and keeps the last one. A later
		// getNextStartedService call then sees only starts made after this point, which
		// schedulesAndInstantMuteDecideTheRing relies on.
		Intent started = null;
		for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null;)
			started = i;
		// When nothing started a service, started is null and this line fails the test with a
		// NullPointerException rather than an assertion message.
		assertEquals(AlrelinService.class.getName(), started.getComponent().getClassName());
		// create() then startCommand with flags 0 and startId 1 runs the service the way
		// startService would, so its call-state listener is in place before ring() is used.
		return Robolectric.buildService(AlrelinService.class, started).create().startCommand(0, 1).get();
	}

	/**
	 * Puts the phone into the ringing state for the given number, which Robolectric passes to the
	 * registered listeners. It then returns the ring volume they left. With a starting volume of
	 * 5, 0 means muted, the stream maximum means forced to ring, and 5 means left alone.
	 */
	static int ring(String number) {
		TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, number);
		return audio().getStreamVolume(AudioManager.STREAM_RING);
	}

	static AudioManager audio() {
		return (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
	}

	static void press(AlertDialog dialog, int button) {
		// The dialog delivers its button callback through a message on the main looper; idling
		// runs it so preferences and views have changed before the caller asserts.
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	static String text(MainActivity activity, int id) {
		// Reads a TextView's current text as a plain string, spans dropped.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * setText fires the field's TextWatchers as typing would, so any check the activity attaches
	 * runs; scheduleRules relies on this to see bad times cleared.
	 */
	static void type(MainActivity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** A phone's contacts or call log provider: its rows in a table, queried as asked. */
	public static class PhoneProvider extends ContentProvider {
		/**
		 * An in-memory database, from create(null), so rows last only as long as this provider and
		 * each test fills its own.
		 */
		private SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			db = SQLiteDatabase.create(null);
			// One table serves both roles: tests insert number and date for call log rows, and
			// data1 for a contact's phone row; _id gives ContentUris its row id.
			db.execSQL("CREATE TABLE rows (_id INTEGER PRIMARY KEY, number TEXT, name TEXT, data1 TEXT, date INTEGER)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The URI is not used to filter, so a query for one picked row returns every row;
			// numberFromPhoneBook inserts just one. Grouping is null, so any merging of repeated
			// numbers that numberFromCallLog sees is done by the app.
			return db.query("rows", projection, selection, args, null, null, order);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Appends the new row id to the URI; numberFromPhoneBook hands this back as the picked
			// contact.
			return ContentUris.withAppendedId(uri, db.insert("rows", null, values));
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			// Deletes and updates change nothing and report zero rows; the tests only insert and
			// query.
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void startShowsTheThreePages() {
		MainActivity activity = launch();
		ViewFlipper vf = activity.findViewById(R.id.ViewFlipper01);
		assertEquals(3, vf.getChildCount());
		assertEquals(0, vf.getDisplayedChild());
		// isShown is true only when the view and all its ancestors are visible and attached, so
		// this checks that the first page is on screen.
		assertTrue(activity.findViewById(R.id.button1).isShown());
		assertEquals("15 min", text(activity, R.id.button1));
		assertEquals("3 hours", text(activity, R.id.button8));
		assertEquals("Add to mute list", text(activity, R.id.btaddtomutelist));
		assertEquals("All", text(activity, R.id.checkBoxall));
		assertEquals("Add schedule", text(activity, R.id.addtoschedule));
		// Row 0 of the schedule table is the header; schedule rows start at index 1, which is why
		// the tests count one more child than schedules.
		TableRow header = (TableRow) ((TableLayout) activity.findViewById(R.id.tablelayout4)).getChildAt(0);
		assertEquals(Color.WHITE, ((TextView) header.getChildAt(0)).getCurrentTextColor());
		assertNotNull(activity.getActionBar());
	}

	@Test
	public void trialStoresTheDateThenExpires() {
		long before = System.currentTimeMillis();
		launch();
		long installed = prefs().getLong("date", 0);
		// The install date must fall between clock readings taken around the first launch, so it
		// is set from the clock at first start.
		assertTrue(installed >= before && installed <= System.currentTimeMillis());
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

		// Backdates the install by 31 days so the next launch finds the trial over;
		// RulesTest.trialRunsThirtyWholeDays shows one minute less still passes.
		prefs().edit().putLong("date", installed - 31 * DAY).commit();
		MainActivity activity = launch();
		AlertDialog dialog = latestDialog();
		assertEquals("Trial expired", shadowOf(dialog).getTitle().toString());
		// Back cannot dismiss a non-cancelable dialog, so the negative button is the only way out,
		// and it finishes the activity.
		assertFalse(shadowOf(dialog).isCancelable());
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void addToMuteList() {
		MainActivity activity = launch();
		type(activity, R.id.etblknumber, "+1 555-1234");
		activity.findViewById(R.id.btaddtomutelist).performClick();
		// Only digits are kept: "+1 555-1234" becomes "15551234", both in the list view and in the
		// JSON array stored under mute.
		assertEquals("15551234", ((ListView) activity.findViewById(R.id.listViewmute_items)).getItemAtPosition(0));
		assertEquals("[\"15551234\"]", prefs().getString("mute", null));
		// The field is cleared only after a successful add; RulesTest.assertRefused checks that a
		// refused number stays.
		assertEquals("", text(activity, R.id.etblknumber));
	}

	@Test
	public void addToRingList() {
		MainActivity activity = launch();
		type(activity, R.id.etblknumber, "+1 555-1234");
		activity.findViewById(R.id.btaddtoringlist).performClick();
		assertEquals("15551234", ((ListView) activity.findViewById(R.id.listViewring_items)).getItemAtPosition(0));
		assertEquals("[\"15551234\"]", prefs().getString("ring", null));
		// Adding to the ring list leaves the mute key unwritten, so it reads back as null, not as
		// an empty array.
		assertEquals(null, prefs().getString("mute", null));
	}

	@Test
	public void deleteANumberFromEachList() {
		prefs().edit().putString("mute", "[\"111\",\"222\"]").putString("ring", "[\"333\"]").commit();
		MainActivity activity = launch();
		ViewFlipper vf = activity.findViewById(R.id.ViewFlipper01);
		// The lists sit on page 1 of the flipper; idling lets the switch lay them out so the touch
		// lands on a row.
		vf.setDisplayedChild(1);
		ShadowLooper.idleMainLooper();
		for (int id : new int[] { R.id.listViewmute_items, R.id.listViewring_items }) {
			ListView list = activity.findViewById(id);
			long down = SystemClock.uptimeMillis();
			// A down at (10, 10) with no up, then a second of looper time, lets the long-press
			// timeout pass on the first row, which opens the delete dialog.
			list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		}
		assertEquals("[\"222\"]", prefs().getString("mute", null));
		// Each list lost its first row: mute keeps "222", and ring is stored as an empty array
		// rather than removed.
		assertEquals("[]", prefs().getString("ring", null));
		assertEquals(1, ((ListView) activity.findViewById(R.id.listViewmute_items)).getCount());
		assertEquals(0, ((ListView) activity.findViewById(R.id.listViewring_items)).getCount());
	}

	@Test
	public void numberFromPhoneBook() {
		// Registers PhoneProvider under the contacts authority, so the app's resolver queries
		// reach this table.
		ContentProvider contacts = Robolectric.setupContentProvider(PhoneProvider.class, ContactsContract.AUTHORITY);
		ContentValues row = new ContentValues();
		row.put("data1", "+1 555 0100");
		Uri picked = contacts.insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, row);
		MainActivity activity = launch();
		activity.findViewById(R.id.btaddfromphonebook).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, pick.getData());
		// Returning the inserted row's URI as the pick result runs onActivityResult, which copies
		// data1 into the field as stored, with plus and spaces intact.
		shadowOf(activity).receiveResult(pick, MainActivity.RESULT_OK, new Intent().setData(picked));
		assertEquals("+1 555 0100", text(activity, R.id.etblknumber));
	}

	@Test
	public void numberFromCallLog() {
		ContentProvider calls = Robolectric.setupContentProvider(PhoneProvider.class, CallLog.AUTHORITY);
		// Each entry is a (number, date) pair: 111 at dates 1 and 2, 222 at 3, 333 at 0. The
		// dialog is expected to list each number once, newest call first: 222 (3), 111 (2), 333
		// (0).
		String[][] log = { { "111", "1" }, { "222", "3" }, { "111", "2" }, { "333", "0" } };
		for (String[] call : log) {
			ContentValues row = new ContentValues();
			row.put("number", call[0]);
			row.put("date", Long.parseLong(call[1]));
			calls.insert(CallLog.Calls.CONTENT_URI, row);
		}
		MainActivity activity = launch();
		activity.findViewById(R.id.btaddfrommissedcall).performClick();
		AlertDialog dialog = latestDialog();
		ListView items = dialog.getListView();
		assertEquals(3, items.getCount());
		assertEquals("222", items.getItemAtPosition(0));
		assertEquals("111", items.getItemAtPosition(1));
		assertEquals("333", items.getItemAtPosition(2));
		// Position 1 is 111, and clicking it copies that number into the entry field.
		shadowOf(dialog).clickOnItem(1);
		assertEquals("111", text(activity, R.id.etblknumber));
	}

	@Test
	public void addASchedule() {
		MainActivity activity = launch();
		type(activity, R.id.editfromtime, "09:00");
		type(activity, R.id.edittotime, "17:30");
		activity.findViewById(R.id.checkBoxmon).performClick();
		// Monday and Wednesday are stored as the day string "24", using Calendar's numbering where
		// Sunday is 1, Monday 2 and Wednesday 4.
		activity.findViewById(R.id.checkBoxwed).performClick();
		activity.findViewById(R.id.addtoschedule).performClick();
		// Each schedule takes three array entries: start, end and the day digits.
		assertEquals("[\"09:00\",\"17:30\",\"24\"]", prefs().getString("schedule", null));
		TableLayout table = activity.findViewById(R.id.tablelayout4);
		assertEquals(2, table.getChildCount());
		TableRow row = (TableRow) table.getChildAt(1);
		assertEquals("09:00", ((TextView) row.getChildAt(0)).getText().toString());
		Spanned days = (Spanned) ((TextView) row.getChildAt(2)).getText();
		ForegroundColorSpan[] red = days.getSpans(0, days.length(), ForegroundColorSpan.class);
		// The day column colors only the chosen days; of the two spans, the first covers "M" and
		// the second starts at index 6.
		assertEquals(2, red.length);
		assertEquals("M", days.subSequence(days.getSpanStart(red[0]), days.getSpanEnd(red[0])).toString());
		assertEquals(6, days.getSpanStart(red[1]));
		assertEquals("", text(activity, R.id.editfromtime));
	}

	@Test
	public void deleteASchedule() {
		// Two stored schedules, six entries, give three table rows with the header. Long-pressing
		// row 1 and confirming removes the first three entries.
		prefs().edit().putString("schedule", "[\"09:00\",\"17:30\",\"24\",\"20:00\",\"21:00\",\"1\"]").commit();
		MainActivity activity = launch();
		TableLayout table = activity.findViewById(R.id.tablelayout4);
		assertEquals(3, table.getChildCount());
		table.getChildAt(1).performLongClick();
		press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("[\"20:00\",\"21:00\",\"1\"]", prefs().getString("schedule", null));
		assertEquals(2, table.getChildCount());
	}

	@Test
	public void instantMuteCountsDownAndResumes() throws Exception {
		MainActivity activity = launch();
		long before = System.currentTimeMillis();
		activity.findViewById(R.id.button1).performClick();
		long end = prefs().getLong("instantSch", 0);
		// 15 minutes is 15 × 60 × 1000 = 900,000 ms, so the stored end must lie between the clock
		// readings around the click plus that amount.
		assertTrue(end >= before + 900000 && end <= System.currentTimeMillis() + 900000);
		assertEquals(1, prefs().getInt("instant", 0));
		AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
		// The alarm is due exactly at the stored end, so MyAlarmService runs when instant mute
		// runs out.
		assertEquals(end, shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime);
		// The running flag becomes 1 too; bootRestartsTheService shows boot acts on it.
		assertEquals(1, prefs().getInt("running", 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// After a second of looper time the chronometer has ticked and shows minutes:seconds
		// beginning 14 or 15, allowing for the clock's position. The text doubles as the failure
		// message.
		assertTrue(text(activity, R.id.textGoesHere), text(activity, R.id.textGoesHere).matches("1[45]:\\d+"));

		// A second launch, with no click, is expected to resume the countdown from the stored end.
		MainActivity restarted = launch();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(text(restarted, R.id.textGoesHere).matches("1[45]:\\d+"));

		restarted.findViewById(R.id.textGoesHere).performLongClick();
		press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		// Long-pressing the countdown and confirming leaves the next alarm due at or before now.
		assertTrue(shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime <= System.currentTimeMillis());
		// The countdown reads the wall clock, which goes negative a second after the stop.
		Thread.sleep(1100);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("", text(restarted, R.id.textGoesHere));
	}

	@Test
	public void alarmEndsInstantMute() {
		// Volume 5 is the baseline, so a muted ring reads 0 and a call left alone reads 5.
		audio().setStreamVolume(AudioManager.STREAM_RING, 5, 0);
		MainActivity activity = launch();
		activity.findViewById(R.id.button2).performClick();
		startedService();
		// button2 starts instant mute and the service, and during it an unlisted caller rings at
		// 0.
		assertEquals(0, ring("5550100"));

		ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		ShadowLooper.idleMainLooper();
		// Firing the alarm makes MyAlarmService write instant 0; the default of 1 makes a missing
		// key fail the test. The same caller then rings at 5.
		assertEquals(0, prefs().getInt("instant", 1));
		assertEquals(5, ring("5550100"));
	}

	@Test
	public void callScreening() {
		prefs().edit().putString("mute", "[\"111\"]").putString("ring", "[\"222\"]").commit();
		audio().setStreamVolume(AudioManager.STREAM_RING, 5, 0);
		menu(launch(), R.id.startService);
		startedService();
		int max = audio().getStreamMaxVolume(AudioManager.STREAM_RING);
		assertEquals(0, ring("+1 111"));
		assertEquals(max, ring("+1 222"));
		// Mute list callers ring at 0, ring list callers at the stream maximum, and others at the
		// 5 set earlier; "+1 111" counts as the stored 111.
		assertEquals(5, ring("+1 333"));
		ring("+1 111");
		TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		// Answering a muted call (OFFHOOK) puts the volume back to 5, and hanging up one (IDLE)
		// does the same.
		assertEquals(5, audio().getStreamVolume(AudioManager.STREAM_RING));
		ring("+1 111");
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertEquals(5, audio().getStreamVolume(AudioManager.STREAM_RING));
		// A number removed from the list while the service runs rings again.
		prefs().edit().putString("mute", "[]").commit();
		assertEquals(5, ring("+1 111"));
	}

	/** Picks an item of the options menu that MainActivity inflated, as a user's tap does. */
	static void menu(MainActivity activity, int id) {
		// Goes through the window's options panel as a tap would, so the item must exist in the
		// inflated menu and the activity must report it handled.
		assertTrue(activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void menuItems() {
		prefs().edit().putString("mute", "[\"111\"]").commit();
		audio().setStreamVolume(AudioManager.STREAM_RING, 5, 0);
		MainActivity activity = launch();
		menu(activity, R.id.startService);
		assertEquals(1, prefs().getInt("running", 0));
		AlrelinService service = startedService();
		menu(activity, R.id.stopService);
		assertEquals(0, prefs().getInt("running", 1));
		// Stopping sets running to 0 and records a stop aimed at AlrelinService.
		assertEquals(AlrelinService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
		// A stopped service leaves calls alone.
		service.onDestroy();
		assertEquals(5, ring("111"));
		menu(activity, R.id.license);
		// Right after install the trial toast counts 0 days used.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("0 days over."));
		menu(activity, R.id.help);
		assertEquals("Help & Info", shadowOf(latestDialog()).getTitle().toString());
		menu(activity, R.id.exit);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bootRestartsTheService() {
		prefs().edit().putInt("running", 1).commit();
		app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
		// With running stored as 1, boot completion starts the service; startedService fails if no
		// start was recorded.
		startedService();
	}

	@Test
	public void swipePages() {
		MainActivity activity = launch();
		ViewFlipper vf = activity.findViewById(R.id.ViewFlipper01);
		swipe(activity, 50, 300);
		assertEquals(1, vf.getDisplayedChild());
		swipe(activity, 300, 50);
		assertEquals(0, vf.getDisplayedChild());
		swipe(activity, 300, 50);
		// A right swipe (x 50 → 300) shows the next page and a left swipe the previous one; from
		// page 0 a left swipe wraps to the last page, 2.
		assertEquals(2, vf.getDisplayedChild());
	}

	static void swipe(MainActivity activity, float fromX, float toX) {
		long down = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		for (int i = 1; i <= 4; i++) {
			float x = fromX + (toX - fromX) * i / 4;
			int action = i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Four even steps, 10 ms apart, end in an UP; for 50 → 300 the x values are 112.5,
			// 175, 237.5 and 300. Dispatching through the activity lets its gesture filter see
			// them, and dx = 250 is past the 100-pixel minimum.
			activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, action, x, 200, 0));
		}
	}
}
