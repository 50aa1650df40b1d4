/*
 * Launches the game as the launcher would, then checks that it reaches resumed and that
 * AppInfoHelper reports the manifest's version name, 1.0.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calmerel.helper.AppInfoHelper;

import host.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest
{
	@Test
	public void launcherStartReachesResumedWithManifestVersion()
	{
		assertTrue(AppStart.launch().get().isResumed());
		assertEquals("1.0", AppInfoHelper.GetVersionName());
	}
}
