/*
 * Handles connectivity broadcasts. When a network is available, it reads saved game state and may
 * post one local reminder, either lottery or energy. Both reminders need the local hour to fall in
 * a fixed window and the app not to be in the foreground. Lottery wins over energy. Each lottery
 * reminder advances a backoff step, which is saved back to the same preferences file the state is
 * read from.
 */
package org.cocos2dx.cpp;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.Time;
import android.util.Log;

import com.dorvalia.junglelegend.R;

import java.util.List;

/**
 *	Broadcast receiver for push-local notification.
 */
public class PushReceiver extends BroadcastReceiver
{
	/**
	 * Preferences file that every key read and written here comes from.
	 */
	public static final String PREFS_NAME = "Cocos2dxPrefsFile";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("TXM", "PushReceiver onReceive");
		
		String action = intent.getAction();
		
		if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION))
		{
			ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();  
			if (networkInfo != null) 
			{  
				if (networkInfo.isAvailable())
				{
					try 
					{
						// Stored times are compared in seconds, so the current time is converted
						// from milliseconds.
						long currTimeSeconds = System.currentTimeMillis() / 1000;
						boolean isEnergy = false;
						boolean isLottery = false;
						int secondsPerLife = 60 * 10;
						
						// A missing start time defaults to now, which makes the elapsed
						// regeneration zero.
						int lastLifeStartTime = getIntegerForKey(context, "CURR_START_TIME", (int)currTimeSeconds);
						int currLifeNumber = getIntegerForKey(context, "LIFE_NUM", 0);
						int maxLifeNumber = getIntegerForKey(context, "LIFE_NUM_MAX_VALUE", 20);					
						int lastLotteryTime = getIntegerForKey(context, "LAST_LOTTERY", 0);
						int lotteryCounts = getIntegerForKey(context, "LOTTERY_COUNTS", 0);
						
						Time t = new Time();   
						t.setToNow(); 
						
						boolean bValidTime = false;
						
						// Valid hours are 12 to 14 and 18 to 22, local time.
						if(t.hour > 11 && t.hour < 15 || t.hour > 17 && t.hour < 23)
						{
							bValidTime = true;
						}
						//life
						if((currTimeSeconds - lastLifeStartTime) / secondsPerLife + currLifeNumber >= maxLifeNumber && bValidTime)
						{
							// One life regenerates every 600 s. Example: 1,300 s elapsed gives 2
							// by integer division; 2 plus 18 stored lives is 20, which reaches a
							// maximum of 20, so energy is due.
							isEnergy = true;
						}
						//lottery
						
						int lotteryTimes[] = new int[5];
						// Backoff in hours, indexed by LOTTERY_COUNTS: 4, 8, 24, 48 and 168.
						// Example: a count of 1 needs more than 8 × 3600 = 28,800 s since
						// LAST_LOTTERY.
						lotteryTimes[0] = 4;
						lotteryTimes[1] = 8;
						lotteryTimes[2] = 24;
						lotteryTimes[3] = 48;
						lotteryTimes[4] = 24 * 7;
						
						if(currTimeSeconds - lastLotteryTime > lotteryTimes[lotteryCounts] * 60 * 60 && bValidTime && !isRunningApp(context, context.getPackageName()))
						{
							isLottery = true;
								
							lotteryCounts++;

							// The cap keeps the next index inside the five-entry array.
							if(lotteryCounts > 4)
								lotteryCounts = 4;
							
							Log.d("TXM", "lastLotteryTime");
							SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
						    SharedPreferences.Editor editor = settings.edit();

						    // Only the count is written back; this receiver reads LAST_LOTTERY but
						    // never updates it.
						    editor.putInt("LOTTERY_COUNTS", lotteryCounts);
  
						    editor.commit();
						}
						
						//exp
						boolean isExp = false;
						
						// isExp is always false here.
						judgePushType(context, isEnergy, isLottery, isExp); 
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}                    

				}
			}
		}
	}

	/**
	 * Posts nothing while the app is on top. Otherwise a lottery reminder takes precedence over an
	 * energy reminder.
	 */
	private void judgePushType(Context context, boolean isEnergy, boolean isLottery, boolean isExp) 
	{
		if (!isRunningApp(context, context.getPackageName())) 
		{			
			if (isLottery)
				pushNotification(context, "pushType2");  
			else if (isEnergy)
				pushNotification(context, "pushType1");
		}
	}
	
	/**
	 * Returns _default when the key is absent.
	 */
	public static int getIntegerForKey(Context _context, String _key, int _default) 
	{	
		SharedPreferences settings = _context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		
		return settings.getInt(_key, _default);
	}
	
	/**
	 * True only when the top activity of the most recent task belongs to pkgName. An empty task
	 * list gives false.
	 */
	private boolean isRunningApp(Context context, String pkgName) 
		{
	ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
	List<ActivityManager.RunningTaskInfo> pkgList = am.getRunningTasks(1);
	if(!pkgList.isEmpty()) 
	{
		ComponentName cn = pkgList.get(0).topActivity;
		if(cn.getPackageName().equals(pkgName)) 
		{
			Log.d("TXM", "find running app : " + pkgName); 
			return true;
		}
	}
	
	return false;
}
	


	private void pushNotification(Context context, String pushType)
	{
		String pushText = "";
		
		if(pushType.equals("pushType1"))
		{
			pushText = context.getString(R.string.app_message1);
		}
		else if(pushType.equals("pushType2"))
		{
			pushText = context.getString(R.string.app_message2);
		}
		else
		{
			// Any unknown type returns without posting.
			return;
		}
		
        Notification nf = new Notification(R.drawable.icon, 
        		context.getString(R.string.app_name), 
                System.currentTimeMillis());
		 
        // The notification is removed when tapped and plays only the default sound.
        nf.flags = Notification.FLAG_AUTO_CANCEL;
        nf.defaults      = Notification.DEFAULT_SOUND;
        CharSequence contentTitle = context.getString(R.string.app_name);
        CharSequence contentText = pushText;
        Intent nfIntent = new Intent(context, AppActivity.class); 
        nfIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
        PendingIntent contentIntent = PendingIntent.getActivity(context, 
                0, nfIntent, PendingIntent.FLAG_UPDATE_CURRENT); 
        nf.setLatestEventInfo(context, contentTitle, contentText, contentIntent); 
        NotificationManager nm = (NotificationManager)context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 0 replaces any earlier reminder, including the one PushHelper posts.
        nm.notify(0, nf);
    }
}
