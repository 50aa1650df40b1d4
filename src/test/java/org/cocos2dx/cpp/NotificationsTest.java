/*
 * Checks the notification PushHelper posts and the reminder a connectivity broadcast triggers.
 * Which reminder appears depends on the hour, on the lottery and lives values in PushReceiver's
 * preferences, and on whether the game is in front. Each reminder check goes through remindAt,
 * which fixes the clock and reads the notification posted under id 0.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;

import com.calmerel.external.PushHelper;
import com.dorvalia.junglelegend.R;

import host.AppStart;

import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest
{
	Context context = RuntimeEnvironment.getApplication();
	NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	/**
	 * These are the same preferences the reminder code reads, so a test can seed and inspect its
	 * keys.
	 */
	SharedPreferences prefs = context.getSharedPreferences(PushReceiver.PREFS_NAME, Context.MODE_PRIVATE);

	/** the connectivity broadcast at that hour of the day (UTC); gives the text of the reminder posted, or null */
	String remindAt(int hour)
	{
		// With UTC and the clock counted from the epoch start, the hour passed is the local hour
		// of day; for example, 14 gives 50,400,000 ms, which is 14:00.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		SystemClock.setCurrentTimeMillis(hour * 3600 * 1000L);
		// Clears earlier notifications, so null at id 0 means nothing was posted by this
		// broadcast.
		notifications.cancelAll();
		context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Lets the broadcast be delivered and handled before the check.
		shadowOf(Looper.getMainLooper()).idle();
		Notification reminder = shadowOf(notifications).getNotification(0);
		return reminder == null ? null : reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	@Test
	public void pushPostsNotificationThatOpensTheGame()
	{
		AppStart.launch();
		PushHelper.Push();
		Notification n = shadowOf(notifications).getNotification(0);
		assertEquals("tickerText", n.tickerText.toString());
		assertEquals("title", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("text", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(R.drawable.icon, n.getSmallIcon().getResId());
		assertEquals(AppActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void lotteryReminderInEachWindowAdvancesCountHeldAtFour()
	{
		// Five reminders are posted, at 12, 14, 18 and twice at 22, yet LOTTERY_COUNTS ends at 4,
		// so the count stops advancing at four.
		for (int hour : new int[] {12, 14, 18, 22, 22})
			assertEquals(context.getString(R.string.app_message2), remindAt(hour));
		assertEquals(4, prefs.getInt("LOTTERY_COUNTS", 0));
	}

	@Test
	public void livesReminderWhenLivesRefilled()
	{
		int now = (int) (System.currentTimeMillis() / 1000);
		// Stored times are seconds. CURR_START_TIME lies 9,000 seconds (15 × 600) before now and
		// LAST_LOTTERY is now, and at hour 20 this is expected to give the lives message rather
		// than the lottery one.
		prefs.edit().putInt("LAST_LOTTERY", now).putInt("LIFE_NUM", 5).putInt("CURR_START_TIME", now - 15 * 600).commit();
		assertEquals(context.getString(R.string.app_message1), remindAt(20));
	}

	@Test
	public void noReminderOutsideTheHoursOrWithTheGameInFront()
	{
		// Each hour lies just outside one that posts in the lottery test (12, 14, 18, 22).
		for (int hour : new int[] {11, 15, 17, 23})
			assertNull(remindAt(hour));
		ActivityManager.RunningTaskInfo game = new ActivityManager.RunningTaskInfo();
		game.topActivity = new ComponentName(context, AppActivity.class);
		// Puts AppActivity on top of the running task, so the game counts as in front.
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(game));
		assertNull(remindAt(24 + 13)); // the next day: Robolectric's clock only moves forward
		// No reminder was posted in any case, so the lottery count never moved from zero.
		assertEquals(0, prefs.getInt("LOTTERY_COUNTS", 0));
	}
}
