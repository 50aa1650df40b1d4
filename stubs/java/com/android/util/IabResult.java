/*
 * The message is kept as given, whereas the library's IabResult appends a description of the
 * response code to it.
 */
package com.android.util;

/**
 *	Part of the billing stand-in (see IabHelper): a response code of the billing service, 0 for success.
 */
public class IabResult
{
	int mResponse;
	String mMessage;

	public IabResult(int response, String message)
	{
		mResponse = response;
		mMessage = message;
	}

	public boolean isSuccess()
	{
		return mResponse == 0;
	}

	public boolean isFailure()
	{
		return !isSuccess();
	}

	@Override
	public String toString()
	{
		return "IabResult: " + mMessage + " (response " + mResponse + ")";
	}
}
