package com.calmerel.external;

import android.app.Activity;
import android.os.Handler;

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
	
	public static void Init(final Activity activity)
	{
		m_AppActivity = activity;
	}
	
	// The ad entry points below are left empty; no ad network is wired in.
	static public void Test(final String msg)
	{
	}
	
	static public void ShowFullScreen()
	{
	}
	
	static public void ShowAd()
	{
	}
	
	static public void ShowAd0()
	{		
	}
	
	static public void ShowAd1()
	{		
	}
	
	static public void RequestBanner()
	{
	}

	static public void ShowBanner()
	{
	}
	
	static public void HideBanner()
	{
	}
	
	public static void ShowMoreGames()
	{
	}

	public static void OnExit()
	{
	}
	
	public static boolean HasVideo()
	{
		boolean result = false;
		return result;
	}

	public static void PlayVideo()
	{
	}
	
	public static native void OnPlayVideoFinished(boolean bSuc);
}
