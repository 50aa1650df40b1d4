/*
 * Sets up Google Play in-app billing, consumes owned products it lists, runs purchases and reports
 * each result to native code. Init builds the shared static helper and starts setup. A successful
 * setup queries the inventory, and every listed product still owned is consumed. Purchase moves to
 * the UI thread and starts the purchase flow. The purchase listener consumes a successful purchase
 * and reports the outcome through OnPurchaseFinished. mHelper is shared by every entry point and
 * becomes null after a failed setup or onDestroy, which makes Purchase do nothing.
 */
package com.calmerel.external;

import android.app.Activity;
import android.util.Log;

import com.android.util.IabHelper;
import com.android.util.IabResult;
import com.android.util.Inventory;
import com.android.util.Purchase;

import java.util.Vector;

/**
 *	Application Iab with GooglePlay
 */
public class GooglePlayIab
{
    static final String TAG = "SuperCuteIab";
    
    /**
     * Null before Init, after a failed setup and after onDestroy; Purchase and onDestroy check for
     * null, but the listeners use it directly.
     */
    static IabHelper mHelper;
    public static Activity m_AppActivity;

    /**
     * Listener that's called when we finish querying the items we own
     */
    protected static IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener()
    {
        // Runs once after a successful setup. Each listed SKU that still has a purchase in the
        // inventory gets an async consume, so leftover purchases are cleared on every start.
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory)
        {
            try
            {
                if (result.isFailure()) 
                {
                    Log.d(TAG, "Query inventory Failed: " + result);
                }
                else
                {
                    Vector<String> vProductIds = new Vector<String>();
                    vProductIds.add("com.dorvalia.junglelegend.gems250");
                    vProductIds.add("com.dorvalia.junglelegend.gems625");
                    vProductIds.add("com.dorvalia.junglelegend.gems1800");
                    vProductIds.add("com.dorvalia.junglelegend.gems4200");
                    vProductIds.add("com.dorvalia.junglelegend.gems10000");
                    vProductIds.add("com.dorvalia.junglelegends.gold10");
                    vProductIds.add("com.dorvalia.junglelegend.gold35");
                    vProductIds.add("com.dorvalia.junglelegend.gold120");
                    vProductIds.add("com.dorvalia.junglelegend.gold250");
                    vProductIds.add("com.dorvalia.junglelegend.gold550");
                    
                    // SKUs with no purchase in the inventory are skipped. Consume results go only
                    // to mConsumeFinishedListener.
                    for(int i = 0; i < vProductIds.size(); i++)
                    {
                        String sku = vProductIds.get(i);
                        Purchase thePurchase = inventory.getPurchase(sku);

                        if (thePurchase != null)
                        {
                            mHelper.consumeAsync(thePurchase, mConsumeFinishedListener);
                        }
                    }
                }
            }
            catch(Exception ex)
            {
                Log.e(TAG, "Query inventory: " + ex.toString());
            }
        }
    };



    /**
     * Called when consumption is complete
     */
    private static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        // Only logs the outcome; nothing here credits the player or reports to native code.
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            try
            {
                Log.d(TAG, "Consume Finished."); 
                if (result.isSuccess())
                {
                    Log.d(TAG, "Consume successful.");                
                }
                else
                {
                    Log.d(TAG, "Consume Failed: " + result);
                }
            }
            catch(Exception ex)
            {
                Log.e(TAG, "Consume Finished: " + ex.toString());
            }
        }
    };

    /**
     * On failure, native code gets false with the result text. On success, the consume is started
     * first and true is reported at once, without waiting for the consume result.
     */
    static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase info) {
            
            try
            {
                if(result.isFailure())
                {
                    OnPurchaseFinished(false, result.toString());
                }
                else
                {
                    info.getSku();
                    
                    mHelper.consumeAsync(info, mConsumeFinishedListener);
                    
                    OnPurchaseFinished(true, "");
                }
            }
            catch(Exception ex)
            {
                Log.d(TAG, "onIabPurchaseFinished failed: " + ex.toString());
            }
        }
    };

    /**
     * May return null; see mHelper.
     */
    public static IabHelper GetIabHelper()
    {
        return mHelper;
    }
    
    /**
     * Setup finishes asynchronously, so Purchase stays a no-op until the callback has run. An
     * exception thrown while building or starting setup is only logged.
     */
    public static void Init(Activity activity)
    {
        try
        {
            m_AppActivity = activity;

            // compute your public key and store it in base64EncodedPublicKey
            String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
            mHelper = new IabHelper(m_AppActivity, base64EncodedPublicKey);
            mHelper.enableDebugLogging(true);
            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                @Override
                public void onIabSetupFinished(IabResult result) {
                    if(!result.isSuccess())
                    {
                        mHelper = null;
                    }
                    else
                    {                    
                        mHelper.queryInventoryAsync(mGotInventoryListener);
                    }
                }
            });
        }
        catch(Exception ex)
        {
            Log.e(TAG, "Setup failed: " + ex.toString());
        }
    }

    /**
     * Returns silently when the helper is null. Otherwise the launch is posted to the UI thread of
     * the stored activity.
     */
    public static void Purchase(final String ProductId) 
    {
    	Log.d("TXM", "infoinfo111111111111111111111111111111--->" + ProductId);
    	
        if(mHelper != null)
        {
            m_AppActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    String strProductId = ProductId;
                    
                    try
                    {
                        // The launch only happens when no async operation is flagged; otherwise
                        // the request is dropped with no callback to native code.
                        if (!mHelper.mAsyncInProgress) 
                        { 
                            mHelper.flagEndAsync();   // cleanup mHelper's state so we can start from a clean slate
                            // 1 is the request code the purchase flow is started with.
                            mHelper.launchPurchaseFlow(m_AppActivity, strProductId, 1, mPurchaseFinishedListener); 
                        }
                    }
                    catch(Exception ex)
                    {
                        Log.e(TAG, "Purchase Start : " + ex.toString());
                    }
                }
            });
        }
    }
    
    /**
     * After this, Purchase is ignored until Init runs again.
     */
    public static void onDestroy() 
    {
        if (mHelper != null) 
            mHelper.dispose();
        mHelper = null;
    }

    /**
     * With false, errorMsg holds the IabResult text; with true, errorMsg is empty.
     */
    private static native void OnPurchaseFinished(boolean bSuccess, String errorMsg);
}
