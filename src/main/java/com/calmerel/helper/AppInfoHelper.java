/*
 * Reads the application's version name from the package manager once, in Init, and caches it.
 * Later callers read only the cached string, which is empty before Init or when no version name
 * can be read.
 */
package com.calmerel.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/*
 * Get the application meta data such as the version from the AndroidManifest.xml
 * */
public class AppInfoHelper 
{
	static Context m_context;
	static String m_VersionName = "";
	
	public static void Init(Context context)
	{
		m_context = context;
		m_VersionName = GetVersionName(m_context);
	}
	
	/**
	 * Returns the package's version name. A null name, an empty name or any exception all give "".
	 */
	private static String GetVersionName(Context context)
    {      
		String versionName = "";
        try 
        {               
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0); 
            versionName = pi.versionName;
            
            if(versionName != null && versionName.length() > 0)
            	return versionName;
            
            // Turns a null version name into "".
            versionName = ""; 
        } 
        catch(Exception e) 
        {        
            Log.e("VersionInfo", "Exception", e);  
        }    
        
        return versionName;
    }
	
	/**
	 * Gives "" if Init has not run.
	 */
	public static String GetVersionName()
	{
		return m_VersionName;
	}
}
