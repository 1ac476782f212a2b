/*
 * Maps integer type codes to groups of Android runtime permissions and asks the user for a group
 * when any of it is not yet granted, passing the type code as the request code. Every check
 * applies only from API 23; below it, nothing is requested and isGrantedPermission reports true.
 * checkSDPermissionGranted combines two of those checks for the storage pair.
 */
package com.Company.SURF;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionManager
{
	/**
	 * These values double as the requestCode for requestPermissions, so the activity's
	 * permission-result callback receives the same number, e.g. 1002 for phone state.
	 */
	public static final int TYPE_SDCARD = 1001;
	public static final int TYPE_PHONE = 1002;
	public static final int TYPE_RECORD = 1003;
	public static final int TYPE_LOCATION = 1004;
	public static void checkPermission(Activity context, int type)
	{
		 switch (type) {
			case TYPE_SDCARD:
				checkPermission_STORAGE(context);
				break;
			case TYPE_PHONE:
				checkPermission_PhoneState(context);
				break;
			case TYPE_RECORD:
				checkPermission_Microphone(context);
				break;
			 case TYPE_LOCATION:
				 checkPermission_Location(context);
				break;
			default:
				// Unknown type codes only print a message and request nothing.
				System.out.println("没有找到该权限的请求代码");
				break;
			}
	}
	
    @SuppressLint("NewApi")
	private static void checkPermission_STORAGE(Activity context)
    {
        // Below API 23 permissions are granted at install time, so there is no runtime check or
        // prompt.
        if(Build.VERSION.SDK_INT >= 23)
        {
            //判断权限是否开启
            int check1 = context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            int check2 = context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
            // If either of the pair is missing, both are named in the request.
            if (check1 != PackageManager.PERMISSION_GRANTED ||
               check2 != PackageManager.PERMISSION_GRANTED ) {
                //申请存储权限
                context.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"}, TYPE_SDCARD);
            }
        }
    }
    
    @SuppressLint("NewApi")
	private static void checkPermission_PhoneState(Activity context)
    {
        if(Build.VERSION.SDK_INT >= 23)
        {
            //判断权限是否开启
            int check1 = context.checkSelfPermission("android.permission.READ_PHONE_STATE");
            if (check1 != PackageManager.PERMISSION_GRANTED ) {
                //申请电话状态权限
                context.requestPermissions(new String[]{"android.permission.READ_PHONE_STATE"}, TYPE_PHONE);
            }
        }
    }
    
    @SuppressLint("NewApi")
	private static void checkPermission_Microphone(Activity context)
    {
        if(Build.VERSION.SDK_INT >= 23)
        {
            //判断权限是否开启
            int check1 = context.checkSelfPermission("android.permission.RECORD_AUDIO");
            if (check1 != PackageManager.PERMISSION_GRANTED ) {
                //申请录音权限
                context.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, TYPE_RECORD);
            }
        }
    }

	@SuppressLint("NewApi")
	private static void checkPermission_Location(Activity context){
		if(Build.VERSION.SDK_INT >= 23){
			int check1 = context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION");
			int check2 = context.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION");
			// Same either-missing rule as storage: fine and coarse location are asked for
			// together.
			if (check1 != PackageManager.PERMISSION_GRANTED  ||  check2 != PackageManager.PERMISSION_GRANTED) {
				//申请定位权限
				context.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, TYPE_LOCATION);
			}
		}
	}
    @SuppressLint("NewApi")
	public static boolean isGrantedPermission(Activity context,String service)
    {
        boolean ret = false;
        // On API 23 or later the result mirrors checkSelfPermission; earlier versions always
        // return true, e.g. on API 22 any name, even an unknown one, yields true.
        if(Build.VERSION.SDK_INT >= 23)
        {
            if (context.checkSelfPermission(service) != PackageManager.PERMISSION_GRANTED) {
                ret = false;
            }else{
                ret = true;
            }
        }else{
            ret = true;
        }
        return ret;
    }
    
    @SuppressLint("InlinedApi")
	public static boolean checkSDPermissionGranted(Activity context) {
        boolean ret_writeStorage = isGrantedPermission(context,
                "android.permission.WRITE_EXTERNAL_STORAGE");
        boolean ret_readStorage = isGrantedPermission(context,
                "android.permission.READ_EXTERNAL_STORAGE");
        // True only when both the read and write storage checks pass; this only checks and never
        // requests.
        return ret_writeStorage && ret_readStorage;
    }
}
