/*
 * Calls the QiXunAd entry points on a launched AppActivity and checks the dialogs and banner that
 * the ad SDK puts up, and the video result that reaches the C++ side. After each call the tests
 * idle the main looper, so that any work posted to the main thread has run before they look.
 */
package com.calmerel.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import host.AppStart;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class QiXunAdTest
{
	Activity activity;

	@Before
	public void start()
	{
		activity = AppStart.launch().get();
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs posted work first, so the dialog that the last call opened is the latest one.
	 */
	static AlertDialog shown()
	{
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void fullScreenAdShownAndClosed()
	{
		QiXunAd.ShowAd1();
		AlertDialog ad = shown();
		assertTrue(ad.isShowing());
		// The SDK shows the ad's name as the dialog message.
		assertEquals("Ad 1", shadowOf(ad).getMessage().toString());
		ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(ad.isShowing());
	}

	@Test
	public void bannerRequestedHiddenThenShownAndHidden()
	{
		QiXunAd.RequestBanner();
		idle();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The SDK adds the banner with addContentView, so it is the last child of the content
		// frame; it starts hidden until ShowBanner.
		View banner = content.getChildAt(content.getChildCount() - 1);
		assertEquals(View.GONE, banner.getVisibility());
		QiXunAd.ShowBanner();
		idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
		QiXunAd.HideBanner();
		idle();
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void videoWatchedReachesNativeAndNoneReadyWhilePlaying()
	{
		assertTrue(QiXunAd.HasVideo());
		QiXunAd.PlayVideo();
		AlertDialog video = shown();
		// While a video plays, HasVideo is false, so the second PlayVideo must fail at once with
		// false rather than open another dialog; that is why false comes first in the log.
		assertFalse(QiXunAd.HasVideo());
		QiXunAd.PlayVideo();
		idle();
		video.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(List.of("OnPlayVideoFinished(false)", "OnPlayVideoFinished(true)"), GooglePlayIabTest.nativeLog("GameNative"));
		// Closing the video clears the playing flag, so a video is ready again.
		assertTrue(QiXunAd.HasVideo());
	}

	@Test
	public void exitAdFinishesTheActivity()
	{
		QiXunAd.OnExit();
		// The positive button is Exit, whose handler finishes the activity.
		shown().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}
}
