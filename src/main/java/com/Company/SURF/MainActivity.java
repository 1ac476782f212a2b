/*
 * Unity player activity that, on creation, stores itself in a static field and asks for the
 * phone-state permission, then offers string getters for a device identifier, a combined device
 * summary and the model name. The identifier getters read the telephony device ID and fall back to
 * ANDROID_ID when it is null or a SecurityException is thrown, so their result depends on whether
 * that permission was granted.
 */
package com.Company.SURF;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {

	Context mContext = null;
	/**
	 * Set in onCreate, so it stays null until the activity has been created, and a later creation
	 * replaces it.
	 */
	public static MainActivity instance;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
		mContext = this;
	        instance = this;
		// Only asks for READ_PHONE_STATE and does not wait for the answer, so the getters may run
		// before it is granted.
		checkPermission(PermissionManager.TYPE_PHONE);
	}
	 public void checkPermission(int type)
	    {
	    	PermissionManager.checkPermission(this, type);
	    }

	public String getDeviceId_2(){
        TelephonyManager telephonyManager = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = null;
        try {
            deviceId = telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // Falls back to ANDROID_ID when the telephony ID is null or may not be read.
        if(null == deviceId){
            deviceId = android.provider.Settings.Secure.getString(getApplicationContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }
	
	public String getDeviceInfo() {
	    TelephonyManager telephonyManager = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
	    String deviceId = null;
	    try {
	        deviceId = telephonyManager.getDeviceId();
	    } catch (SecurityException e) {
	        e.printStackTrace();
	    }
	    if(null == deviceId){
	        deviceId = android.provider.Settings.Secure.getString(getApplicationContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
	    }
	    // Stays empty only if building the summary throws; otherwise the parts are joined with no
	    // separator, e.g. "deviceId=abc123model=Xos=30,11".
	    String characteristic = "";
	    try {
	        characteristic = "deviceId=" + deviceId;
	        characteristic += "model=" + android.os.Build.MODEL;
	        characteristic += "os=" + android.os.Build.VERSION.SDK + "," + android.os.Build.VERSION.RELEASE;
	    } catch (Exception e) {
	        e.printStackTrace();
	    }

	    return characteristic;
	}
	
	public String getDeviceType(){
		String characteristic = "";
        try {
	        characteristic = android.os.Build.MODEL;
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
        return characteristic;
    }
}
