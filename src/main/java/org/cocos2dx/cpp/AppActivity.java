/*
 * Runs the engine's own set-up first, then hands this activity to the app-info, billing and ad
 * helpers; on destroy it releases billing before the base class tears the activity down.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import com.calmerel.external.GooglePlayIab;
import com.calmerel.external.QiXunAd;
import com.calmerel.helper.AppInfoHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 *	The launcher activity: starts the helpers that the C++ side calls.
 */
public class AppActivity extends Cocos2dxActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AppInfoHelper.Init(this);
		GooglePlayIab.Init(this);
		QiXunAd.Init(this);
	}

	@Override
	protected void onDestroy()
	{
		GooglePlayIab.onDestroy();
		super.onDestroy();
	}
}
