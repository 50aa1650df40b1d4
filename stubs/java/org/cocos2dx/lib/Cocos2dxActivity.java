/*
 * Unlike cocos2d-x's activity, which also builds the game's GL view, this onCreate only loads the
 * native library and keeps the activity as the shared context.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 *	Stand-in of the cocos2d-x engine's activity (the engine is not rebuilt here):
 *	loads the game's native library on create and gives the running activity as the context.
 */
public class Cocos2dxActivity extends Activity
{
	private static Context sContext;

	public static Context getContext()
	{
		return sContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		System.loadLibrary("cocos2dcpp");
		sContext = this;
	}
}
