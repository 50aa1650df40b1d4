/*
 * Holds only the SKU, unlike the library's Purchase, which is built from the store's JSON and
 * signature.
 */
package com.android.util;

/**
 *	Part of the billing stand-in (see IabHelper): one product that the account bought.
 */
public class Purchase
{
	String mSku;

	Purchase(String sku)
	{
		mSku = sku;
	}

	public String getSku()
	{
		return mSku;
	}
}
