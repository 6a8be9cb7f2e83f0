/*
 * Tests the edge cases behind the user jobs: refused numbers, the exact trial length, schedule
 * entry limits, how schedules and instant mute decide a ring, when boot starts the service, and
 * swipe distance. It reuses JobsTest's static helpers for launching, typing, ringing and menu
 * taps.
 */
package com.alrelin;

import static com.alrelin.JobsTest.DAY;
import static com.alrelin.JobsTest.app;
import static com.alrelin.JobsTest.audio;
import static com.alrelin.JobsTest.launch;
import static com.alrelin.JobsTest.latestDialog;
import static com.alrelin.JobsTest.menu;
import static com.alrelin.JobsTest.prefs;
import static com.alrelin.JobsTest.ring;
import static com.alrelin.JobsTest.startedService;
import static com.alrelin.JobsTest.swipe;
import static com.alrelin.JobsTest.text;
import static com.alrelin.JobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.ViewFlipper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules, branches and error paths that the jobs rest on, related cases together.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {

	/**
	 * Types a number, clicks the add button, and expects a dialog whose message begins with the
	 * given string, with the field left as typed. It reads the latest dialog, so each case must
	 * show a new one, or the previous message is checked again.
	 */
	static void assertRefused(MainActivity activity, int button, String number, int message) {
		type(activity, R.id.etblknumber, number);
		activity.findViewById(button).performClick();
		String shown = shadowOf(latestDialog()).getMessage().toString();
		assertTrue(shown, shown.startsWith(activity.getString(message)));
		assertEquals(number, text(activity, R.id.etblknumber));
	}

	@Test
	public void numbersRefusedWithTheirDialogs() {
		prefs().edit().putString("mute", "[\"444\"]").putString("ring", "[\"777\"]").commit();
		MainActivity activity = launch();
		assertRefused(activity, R.id.btaddtomutelist, " ", R.string.txtentertelnumber);
		assertRefused(activity, R.id.btaddtomutelist, "+0123", R.string.txtfoundzero);
		// "+0123" draws the zero message, and "12a4" draws the non-number message.
		assertRefused(activity, R.id.btaddtomutelist, "12a4", R.string.txtnonnumberinlist);
		// Overlap is caught both ways: "9777" ends with the listed 777, while the listed 444
		// contains "44", and "1444" ends with it.
		assertRefused(activity, R.id.btaddtomutelist, "9777", R.string.txtnumberinringlist);
		assertRefused(activity, R.id.btaddtomutelist, "44", R.string.txtnumberinmutelist);
		assertRefused(activity, R.id.btaddtoringlist, "1444", R.string.txtnumberinmutelist);
		assertRefused(activity, R.id.btaddtoringlist, "777", R.string.txtnumberinringlist);
		assertEquals("[\"444\"]", prefs().getString("mute", null));
		assertEquals("[\"777\"]", prefs().getString("ring", null));
		// Only the seeded mute number is listed; no refusal added anything.
		assertEquals(1, ((ListView) activity.findViewById(R.id.listViewmute_items)).getCount());
	}

	@Test
	public void trialRunsThirtyWholeDays() {
		// Installed 31 days ago less one minute, so 30 whole days have passed: no expiry dialog,
		// and the license toast counts 30.
		prefs().edit().putLong("date", System.currentTimeMillis() - 31 * DAY + 60000).commit();
		MainActivity activity = launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		menu(activity, R.id.license);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("30 days over."));
	}

	@Test
	public void scheduleRules() {
		MainActivity activity = launch();
		TableLayout table = activity.findViewById(R.id.tablelayout4);
		type(activity, R.id.editfromtime, "12:75");
		type(activity, R.id.edittotime, "ab");
		// Text that is not a valid time, such as minute 75 or letters, is cleared as soon as it is
		// set.
		assertEquals("", text(activity, R.id.editfromtime));
		assertEquals("", text(activity, R.id.edittotime));
		type(activity, R.id.editfromtime, "22:00");
		activity.findViewById(R.id.addtoschedule).performClick();
		assertNull(prefs().getString("schedule", null));
		// With no end time, the add stores nothing and keeps the start text.
		assertEquals("22:00", text(activity, R.id.editfromtime));
		type(activity, R.id.edittotime, "08:00");
		activity.findViewById(R.id.addtoschedule).performClick();
		// 22:00 to 08:00 is refused with a toast when no schedule exists yet.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("start time overshoots end time"));
		assertNull(prefs().getString("schedule", null));

		for (int i = 1; i <= 5; i++) {
			type(activity, R.id.editfromtime, "1" + i + ":00");
			type(activity, R.id.edittotime, "1" + i + ":30");
			activity.findViewById(R.id.checkBoxall).performClick();
			activity.findViewById(R.id.addtoschedule).performClick();
		}
		assertEquals("Only 4 schedules allowed", ShadowToast.getTextOfLatestToast());
		// Five adds from 11:00–11:30 through 15:00–15:30, each on all days: the fifth is refused,
		// leaving the header plus four rows, and "All" stores the days as 1234567.
		assertEquals(5, table.getChildCount());
		assertTrue(prefs().getString("schedule", null).startsWith("[\"11:00\",\"11:30\",\"1234567\",\"12:00\""));

		// With a schedule stored, a start after the end is refused.
		prefs().edit().putString("schedule", "[\"09:00\",\"10:00\",\"1\"]").commit();
		activity = launch();
		type(activity, R.id.editfromtime, "18:00");
		type(activity, R.id.edittotime, "08:00");
		activity.findViewById(R.id.addtoschedule).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("start time overshoots end time"));
		assertEquals("[\"09:00\",\"10:00\",\"1\"]", prefs().getString("schedule", null));
	}

	/**
	 * Formats the time addMinutes away from cal as HH:mm, on a clone so the caller's Calendar is
	 * not moved; at 23:58, +5 gives "00:03".
	 */
	static String clock(Calendar cal, int addMinutes) {
		Calendar c = (Calendar) cal.clone();
		c.add(Calendar.MINUTE, addMinutes);
		return new SimpleDateFormat("HH:mm").format(c.getTime());
	}

	@Test
	public void schedulesAndInstantMuteDecideTheRing() {
		Calendar now = Calendar.getInstance();
		int today = now.get(Calendar.DAY_OF_WEEK);
		// Removes today's digit, so the window around now falls only on other days and an unlisted
		// caller still rings at 5.
		String otherDays = "1234567".replace(String.valueOf(today), "");
		prefs().edit().putString("ring", "[\"222\"]").putString("schedule", "[\"" + clock(now, -5) + "\",\""
				+ clock(now, 5) + "\",\"" + otherDays + "\"]").commit();
		audio().setStreamVolume(AudioManager.STREAM_RING, 5, 0);
		MainActivity activity = launch();
		AlrelinService service = startedService();
		assertEquals(5, ring("333"));

		// The same window on today's digit, and one that wraps midnight around now.
		for (String[] window : Arrays.asList(new String[] { clock(now, -5), clock(now, 5) },
				new String[] { clock(now, -5), clock(now, -10) })) {
			// At 12:00 the windows are 11:55–12:05 and 11:55–11:50; the second runs through
			// midnight and covers all but five minutes of the day.
			prefs().edit().putString("schedule", "[\"" + window[0] + "\",\"" + window[1] + "\",\"" + today + "\"]").commit();
			assertEquals(0, ring("333"));
		}
		prefs().edit().putString("schedule", "[\"" + clock(now, 10) + "\",\"" + clock(now, 20) + "\",\"" + today + "\"]").commit();
		// A window that starts 10 minutes ahead does not cover now, so the ring is left at 5.
		assertEquals(5, ring("333"));

		activity.findViewById(R.id.button3).performClick();
		// The instant mute starts the running service again, which handles each call once.
		service.onStartCommand(shadowOf(app()).getNextStartedService(), 0, 2);
		assertEquals(0, ring("333"));
		int toasts = ShadowToast.shownToastCount();
		assertEquals(audio().getStreamMaxVolume(AudioManager.STREAM_RING), ring("+1 222"));
		// A ring list number still rings at the maximum during instant mute, and exactly one new
		// toast appears for it.
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
	}

	@Test
	public void bootStartsOnlyWhenRunningAndNotRunning() {
		app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
		// With running unset, boot starts nothing.
		assertNull(shadowOf(app()).getNextStartedService());

		prefs().edit().putInt("running", 1).commit();
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(app(), AlrelinService.class);
		// Robolectric's activity manager now reports AlrelinService as already running, so even
		// with running at 1, boot starts nothing.
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setServices(Arrays.asList(running));
		app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(app()).getNextStartedService());
	}

	@Test
	public void shortSwipeDoesNotFlip() {
		MainActivity activity = launch();
		ViewFlipper vf = activity.findViewById(R.id.ViewFlipper01);
		// dx is 60, below SimpleGestureFilter's 100-pixel minimum, so onFling returns false and
		// the page stays at 0.
		swipe(activity, 100, 160);
		assertEquals(0, vf.getDisplayedChild());
	}
}
