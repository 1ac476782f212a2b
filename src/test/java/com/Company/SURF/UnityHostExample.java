/*
 * Prints a walk through MainActivity's public calls as a host script would make them. It launches
 * the manifest's launcher activity with only storage write granted, so startup asks for phone
 * state, then grants phone state as a user would and prints the device getters, each permission
 * check and the PermissionManager results. A shared field remembers the last request seen, so each
 * printed line reports only a new request.
 */
package com.Company.SURF;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.util.Arrays;

/**
 * The program's start: Android launches the manifest's launcher activity, then this plays the
 * Unity game's scripts, calling MainActivity.instance and printing each answer. Asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The telephony id is set before launch, so once phone state is granted the getters report
        // it instead of the secure setting.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("358240051111110");
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage("com.Company.SURF");
        Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        MainActivity game = MainActivity.instance;
        System.out.println("launched " + game.getClass().getName() + "; " + asked(game));
        // Granting after launch mimics the user answering the startup request.
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
        System.out.println("the user grants READ_PHONE_STATE");
        System.out.println("getDeviceId_2() = " + game.getDeviceId_2());
        System.out.println("getDeviceInfo() = " + game.getDeviceInfo());
        System.out.println("getDeviceType() = " + game.getDeviceType());
        for (int type : new int[] {1001, 1002, 1003, 1004, 1005}) {
            game.checkPermission(type);
            System.out.println("checkPermission(" + type + "): " + asked(game));
        }
        System.out.println("isGrantedPermission(WRITE_EXTERNAL_STORAGE) = "
                + PermissionManager.isGrantedPermission(game, "android.permission.WRITE_EXTERNAL_STORAGE"));
        System.out.println("checkSDPermissionGranted() = " + PermissionManager.checkSDPermissionGranted(game));
    }

    /**
     * The last request already printed; starts null, matching the shadow's value when nothing has
     * been asked.
     */
    private PermissionsRequest seen;

    /** What Android was asked for since the last call. */
    private String asked(Activity activity) {
        PermissionsRequest last = shadowOf(activity).getLastRequestedPermission();
        // Compared by reference: when no new request was made, the shadow still returns the same
        // object, so equal means nothing new was asked.
        if (last == seen) {
            return "nothing asked";
        }
        seen = last;
        return "asked " + last.requestCode + " " + Arrays.toString(last.requestedPermissions);
    }
}
