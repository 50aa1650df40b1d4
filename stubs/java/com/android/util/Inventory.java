/*
 * getPurchase builds a new Purchase from a copied set, while the library's Inventory returns the
 * purchases it stores.
 */
package com.android.util;

import java.util.HashSet;
import java.util.Set;

/**
 *	Part of the billing stand-in (see IabHelper): what the account owned when the store was queried.
 */
public class Inventory
{
	Set<String> mOwned;

	Inventory(Set<String> owned)
	{
		mOwned = new HashSet<String>(owned);
	}

	public Purchase getPurchase(String sku)
	{
		return mOwned.contains(sku) ? new Purchase(sku) : null;
	}
}
