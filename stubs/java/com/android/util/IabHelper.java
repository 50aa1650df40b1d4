/*
 * Every call answers at once on the caller's thread, unlike the library's helper, which works
 * through the Play billing service and throws when used before set-up or after dispose. Here
 * nothing is checked, the constructor keeps neither argument, and dispose only logs.
 */
package com.android.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 *	Stand-in of the Play Store's in-app billing helper (the billing service can't be had here).
 *	It answers unpaid: set-up succeeds, the store holds what the account owns (nothing, since nothing
 *	was paid) and a purchase fails. Each call answers at once, so no operation stays in progress.
 */
public class IabHelper
{
	public interface OnIabSetupFinishedListener
	{
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener
	{
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnConsumeFinishedListener
	{
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public interface OnIabPurchaseFinishedListener
	{
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	static final String TAG = "IabHelper";

	/** what the account owns, kept by the store */
	private static final Set<String> sOwned = new HashSet<String>();
	/** whether the account pays: only code among the tests sets it */
	private static boolean sPaid = false;

	public boolean mAsyncInProgress = false;
	boolean mDebugLog = false;

	public IabHelper(Context context, String base64PublicKey)
	{
	}

	public void enableDebugLogging(boolean enable)
	{
		mDebugLog = enable;
	}

	void logDebug(String msg)
	{
		if (mDebugLog)
			Log.d(TAG, msg);
	}

	public void startSetup(OnIabSetupFinishedListener listener)
	{
		logDebug("Setup successful.");
		listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener)
	{
		logDebug("Inventory: owned " + sOwned);
		listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), new Inventory(sOwned));
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener)
	{
		String sku = purchase.getSku();
		logDebug("Consuming " + sku);
		if (sOwned.remove(sku))
			listener.onConsumeFinished(purchase, new IabResult(0, "Consumed " + sku));
		else
			listener.onConsumeFinished(purchase, new IabResult(8, "Item not owned: " + sku));
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener)
	{
		if (!sPaid)
		{
			listener.onIabPurchaseFinished(new IabResult(1, "Not paid: " + sku), null);
			return;
		}
		sOwned.add(sku);
		listener.onIabPurchaseFinished(new IabResult(0, "Purchased " + sku), new Purchase(sku));
	}

	public void flagEndAsync()
	{
		mAsyncInProgress = false;
	}

	public void dispose()
	{
		logDebug("Disposing.");
	}
}
