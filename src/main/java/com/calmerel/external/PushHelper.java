/*
 * Posts one fixed local notification that opens the app's launcher activity when tapped. A
 * launcher intent is wrapped in a PendingIntent, attached to a notification built with default
 * sound, vibration and lights, and posted with id 0.
 */
package com.calmerel.external;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dorvalia.junglelegend.R;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;

public class PushHelper
{
	@SuppressLint("NewApi")
	public static void Push()
	{
		String tickerText = "tickerText" ;
		String title = "title" ;
		String text ="text";
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        // Together these flags start the activity as a new task or bring its existing task to the
        // front, the way a launcher tap does.
        i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setClass(AppActivity.getContext(), AppActivity.class);

        PendingIntent pendingIntent = PendingIntent.getActivity(AppActivity.getContext(), 0, i, 0);
        Notification.Builder builder = new Notification.Builder(Cocos2dxActivity.getContext());
        builder.setTicker(tickerText);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setAutoCancel(true);
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setSmallIcon(R.drawable.icon);
        // Auto-cancel removes the notification once it is tapped.
        builder.setContentIntent(pendingIntent);
         
        NotificationManager nm = (NotificationManager)AppActivity.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Every call uses id 0, so a new notification replaces the previous one instead of
        // stacking; PushReceiver posts with the same id.
        nm.notify(0, builder.build());
	}
}
