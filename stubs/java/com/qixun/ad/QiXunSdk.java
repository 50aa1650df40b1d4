/*
 * Shows every ad as a solid-colour dialog, or as a view added to the activity given to init. The
 * static fields hold that activity, the banner, and whether a video is playing.
 */
package com.qixun.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 *	Stand-in of the QiXun ad network's SDK (the SDK can't be had here): each ad is a plain placeholder
 *	of one solid colour, with a word on each button.
 */
public class QiXunSdk
{
	public interface VideoListener
	{
		void onVideoFinished(boolean watched);
	}

	static Activity sActivity;
	static View sBanner;
	static boolean sVideoPlaying = false;

	public static void init(Activity activity)
	{
		sActivity = activity;
	}

	/** shows a full-screen placeholder of one solid colour, with the text and the builder's buttons */
	static void show(AlertDialog.Builder builder, String text, int colour)
	{
		AlertDialog dialog = builder.setMessage(text).show();
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(colour));
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public static void showFullScreen(String name)
	{
		show(new AlertDialog.Builder(sActivity).setPositiveButton("Close", null), name, 0xff1e3a8a);
	}

	public static void showMoreGames()
	{
		show(new AlertDialog.Builder(sActivity).setPositiveButton("Close", null), "More games", 0xff14532d);
	}

	public static void showExit()
	{
		DialogInterface.OnClickListener exit = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which)
			{
				sActivity.finish();
			}
		};
		show(new AlertDialog.Builder(sActivity).setPositiveButton("Exit", exit).setNegativeButton("Stay", null), "Exit the game?", 0xff7f1d1d);
	}

	/** loads a banner at the bottom of the activity, hidden until shown */
	public static void loadBanner()
	{
		TextView banner = new TextView(sActivity);
		banner.setText("Ad banner");
		banner.setTextColor(Color.WHITE);
		banner.setBackgroundColor(0xffc2410c);
		banner.setVisibility(View.GONE);
		sActivity.addContentView(banner, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		sBanner = banner;
	}

	public static void showBanner(boolean show)
	{
		if (sBanner != null)
			sBanner.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public static boolean hasVideo()
	{
		return sActivity != null && !sVideoPlaying;
	}

	/** plays the rewarded video, watched when the player closes it */
	public static void playVideo(final VideoListener listener)
	{
		if (!hasVideo())
		{
			listener.onVideoFinished(false);
			return;
		}
		sVideoPlaying = true;
		DialogInterface.OnClickListener watched = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which)
			{
				sVideoPlaying = false;
				listener.onVideoFinished(true);
			}
		};
		show(new AlertDialog.Builder(sActivity).setCancelable(false).setPositiveButton("Close", watched), "Rewarded video", 0xff581c87);
	}
}
