/*
 * Starts AppActivity the way a launcher tap does; start runs it alone, prints its state, then
 * destroys it.
 */
package host;

import android.content.Context;
import android.content.Intent;

import com.calmerel.helper.AppInfoHelper;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 *	Stand-in of the Android host, run by Robolectric (not part of the test run; the README's start command
 *	runs it): does what a device does when the launcher icon is tapped and the game is later closed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart
{
	/** starts AppActivity from the launcher intent and lets it reach resumed */
	public static ActivityController<AppActivity> launch()
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return Robolectric.buildActivity(AppActivity.class, launcher).setup();
	}

	@Test
	public void start()
	{
		ShadowLog.stream = System.out;
		ActivityController<AppActivity> app = launch();
		System.out.println("AppActivity resumed: " + app.get().isResumed() + ", version " + AppInfoHelper.GetVersionName());
		app.destroy();
	}
}
