/*
 * Drives GooglePlayIab through a launched AppActivity against IabHelper's in-memory store. It sets
 * and reads that store's private static fields by reflection, and reads the GameNative log for
 * what reached the C++ side. Those fields are static and outlive each test, so emptyUnpaidStore
 * runs before every test to leave nothing owned and the account unpaid.
 */
package com.calmerel.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.util.IabHelper;

import host.AppStart;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayIabTest
{
	/**
	 * This is the store's own set, not a copy, so what a test adds or checks here is what
	 * IabHelper reports.
	 */
	Set<String> owned;

	/** what the billing stand-in's store keeps; the tests alone set it */
	static Field store(String name) throws Exception
	{
		Field field = IabHelper.class.getDeclaredField(name);
		// The fields are private; being static, they are read and written with a null instance.
		field.setAccessible(true);
		return field;
	}

	/** the messages logged under tag (under GameNative: what reached the C++ side) */
	static List<String> nativeLog(String tag)
	{
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	@Before
	@SuppressWarnings("unchecked")
	public void emptyUnpaidStore() throws Exception
	{
		owned = (Set<String>) store("sOwned").get(null);
		owned.clear();
		store("sPaid").set(null, false);
	}

	@Test
	public void startConsumesOwnedProductsOfTheList()
	{
		// The first two are expected to be consumed during launch and the third left owned.
		owned.addAll(List.of("com.dorvalia.junglelegend.gems250", "com.dorvalia.junglelegend.gold550", "com.dorvalia.junglelegend.other"));
		AppStart.launch();
		assertEquals(Set.of("com.dorvalia.junglelegend.other"), owned);
	}

	@Test
	public void purchaseFailsUnpaidAndIsConsumedWhenPaid() throws Exception
	{
		AppStart.launch();
		// Unpaid, so the store fails this purchase with its own message and nothing becomes owned.
		GooglePlayIab.Purchase("com.dorvalia.junglelegend.gems250");
		store("sPaid").set(null, true);
		// Now paid, so the store adds the product; the empty set checked afterwards shows it was
		// consumed again after the success callback.
		GooglePlayIab.Purchase("com.dorvalia.junglelegend.gems625");
		assertEquals(List.of("OnPurchaseFinished(false, IabResult: Not paid: com.dorvalia.junglelegend.gems250 (response 1))",
				"OnPurchaseFinished(true, )"), nativeLog("GameNative"));
		assertTrue(owned.isEmpty());
	}

	@Test
	public void exitDisposesBillingAndLaterPurchaseDoesNothing() throws Exception
	{
		store("sPaid").set(null, true);
		// Paid before launch, so a purchase would succeed if billing were still live.
		AppStart.launch().destroy();
		assertNull(GooglePlayIab.GetIabHelper());
		// IabHelper logs this only when debug logging was enabled on it.
		assertTrue(nativeLog("IabHelper").contains("Disposing."));
		GooglePlayIab.Purchase("com.dorvalia.junglelegend.gems250");
		// An empty log shows that Purchase did nothing once the helper was gone, not even a
		// failure callback.
		assertTrue(nativeLog("GameNative").isEmpty());
	}
}
