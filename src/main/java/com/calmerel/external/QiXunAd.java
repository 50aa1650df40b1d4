/*
 * Forwards ad requests to the QiXun SDK. Apart from Init and HasVideo, every call is posted
 * through one shared Handler, so SDK calls run on that handler's thread in the order they were
 * requested. The video result is passed back to native code.
 */
package com.calmerel.external;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.qixun.ad.QiXunSdk;

/**
 *	Application ads class with QiXun
 */
public class QiXunAd
{
	static final String TAG = "QiXunAd";

	/** app activity */
	public static Activity m_AppActivity;
	/** handler for run in UI thread*/
	static Handler m_Handler = new Handler();
	
	/**
	 * Unlike the other calls, SDK initialization runs directly on the caller's thread.
	 */
	public static void Init(final Activity activity)
	{
		m_AppActivity = activity;
		QiXunSdk.init(activity);
	}
	
	/**
	 * The full-screen variants differ only in the name passed to the SDK.
	 */
	static void PostFullScreen(final String name)
	{
		m_Handler.post(new Runnable() {
			@Override
			public void run()
			{
				QiXunSdk.showFullScreen(name);
			}
		});
	}
	
	static public void Test(final String msg)
	{
		Log.d(TAG, msg);
	}
	
	static public void ShowFullScreen()
	{
		PostFullScreen("Full-screen ad");
	}
	
	static public void ShowAd()
	{
		PostFullScreen("Ad");
	}
	
	static public void ShowAd0()
	{		
		PostFullScreen("Ad 0");
	}
	
	static public void ShowAd1()
	{		
		PostFullScreen("Ad 1");
	}
	
	static public void RequestBanner()
	{
		m_Handler.post(new Runnable() {
			@Override
			public void run()
			{
				QiXunSdk.loadBanner();
			}
		});
	}

	static public void ShowBanner()
	{
		m_Handler.post(new Runnable() {
			@Override
			public void run()
			{
				QiXunSdk.showBanner(true);
			}
		});
	}
	
	static public void HideBanner()
	{
		m_Handler.post(new Runnable() {
			@Override
			public void run()
			{
				QiXunSdk.showBanner(false);
			}
		});
	}
	
	public static void ShowMoreGames()
	{
		m_Handler.post(new Runnable() {
			@Override
			public void run()
			{
				QiXunSdk.showMoreGames();
			}
		});
	}

	public static void OnExit()
	{
		m_Handler.post(new Runnable() {
			@Override
			public void run()
			{
				QiXunSdk.showExit();
			}
		});
	}
	
	/**
	 * Not posted, so it answers at once on the caller's thread.
	 */
	public static boolean HasVideo()
	{
		return QiXunSdk.hasVideo();
	}

	public static void PlayVideo()
	{
		m_Handler.post(new Runnable() {
			@Override
			public void run()
			{
				QiXunSdk.playVideo(new QiXunSdk.VideoListener() {
					@Override
					public void onVideoFinished(boolean watched)
					{
						// The watched flag goes straight to native code.
						OnPlayVideoFinished(watched);
					}
				});
			}
		});
	}
	
	public static native void OnPlayVideoFinished(boolean bSuc);
}
