/*
 * Robolectric tests for MainActivity and PermissionManager. Most tests grant a chosen set of
 * permissions, start the package's launcher activity through launch, then drive permission checks
 * or device-identity getters and compare the results with exact request codes and strings. asked
 * and assertAsked read the last permission request that the activity's shadow recorded, so a null
 * result means nothing was requested since launch.
 */
package com.Company.SURF;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String PHONE = "android.permission.READ_PHONE_STATE";
    private static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static final String READ = "android.permission.READ_EXTERNAL_STORAGE";
    private static final String FINE = "android.permission.ACCESS_FINE_LOCATION";
    private static final String COARSE = "android.permission.ACCESS_COARSE_LOCATION";

    /**
     * Each test gets its own instance, so grants and settings made here do not carry across tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Grants the permissions, then launches the activity that the manifest names as launcher. */
    private MainActivity launch(String... granted) throws Exception {
        // Grants must come before setup, because starting the activity already checks the
        // phone-state permission.
        shadowOf(app).grantPermissions(granted);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage("com.Company.SURF");
        // Resolving the class from the manifest's launcher entry, instead of naming MainActivity,
        // makes the tests fail if the manifest stops launching it.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(type, intent).setup();
        // This relies on the activity publishing itself through the static instance field while it
        // is being set up.
        return MainActivity.instance;
    }

    private static PermissionsRequest asked(MainActivity activity, int type) {
        // The shadow keeps only the latest request, so if checkPermission asks nothing, this
        // returns whatever was asked earlier, or null if nothing was ever asked.
        activity.checkPermission(type);
        return shadowOf(activity).getLastRequestedPermission();
    }

    private static void assertAsked(PermissionsRequest request, int code, String... names) {
        assertEquals(code, request.requestCode);
        assertEquals(Arrays.asList(names), Arrays.asList(request.requestedPermissions));
    }

    @Test
    public void startAsksForPhoneStateOnlyWhenNotGranted() throws Exception {
        MainActivity activity = launch();
        // With no grants, launching asks once for phone state; with it granted, the second launch
        // asks nothing.
        assertAsked(shadowOf(activity).getLastRequestedPermission(), PermissionManager.TYPE_PHONE, PHONE);
        assertNull(shadowOf(launch(PHONE)).getLastRequestedPermission());
    }

    @Test
    public void checkPermissionAsksForWhatIsMissingPairsTogether() throws Exception {
        MainActivity activity = launch(PHONE, WRITE, COARSE);
        // WRITE is already granted, yet both storage permissions are requested; location likewise
        // asks for FINE and COARSE though COARSE is held.
        assertAsked(asked(activity, PermissionManager.TYPE_SDCARD), 1001, WRITE, READ);
        assertAsked(asked(activity, PermissionManager.TYPE_RECORD), 1003, "android.permission.RECORD_AUDIO");
        assertAsked(asked(activity, PermissionManager.TYPE_LOCATION), 1004, FINE, COARSE);
    }

    @Test
    public void grantedPermissionsAndUnknownTypesAreNotAskedFor() throws Exception {
        MainActivity activity = launch(PHONE, WRITE, READ, FINE, COARSE, "android.permission.RECORD_AUDIO");
        // Every code from 1001 to 1005 is tried, including values with no named type in these
        // tests, and none may produce a request.
        for (int type = 1001; type <= 1005; type++) {
            assertNull(asked(activity, type));
        }
    }

    @Test
    public void deviceIdIsTheTelephonyIdElseAndroidId() throws Exception {
        MainActivity activity = launch(PHONE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id");
        // No telephony id has been set yet, so the result comes from the secure setting.
        assertEquals("android-id", activity.getDeviceId_2());
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setDeviceId("358240051111110");
        assertEquals("358240051111110", activity.getDeviceId_2());
        // With phone-state access refused by the shadow, the telephony id cannot be read and the
        // getter falls back to the secure setting.
        phone.setReadPhoneStatePermission(false);
        assertEquals("android-id", activity.getDeviceId_2());
    }

    @Test
    public void deviceInfoNamesIdModelAndOs() throws Exception {
        ShadowBuild.setModel("SURF-1");
        MainActivity activity = launch(PHONE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id");
        // The exact string pins the format: the key=value pairs are joined with no separators
        // between them.
        assertEquals("deviceId=android-idmodel=SURF-1os=35,15", activity.getDeviceInfo());
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setDeviceId("42");
        assertEquals("deviceId=42model=SURF-1os=35,15", activity.getDeviceInfo());
        phone.setReadPhoneStatePermission(false);
        assertEquals("deviceId=android-idmodel=SURF-1os=35,15", activity.getDeviceInfo());
    }

    @Test
    public void deviceTypeIsTheModel() throws Exception {
        ShadowBuild.setModel("SURF-1");
        assertEquals("SURF-1", launch(PHONE).getDeviceType());
    }

    @Test
    public void grantedChecksNeedEveryPermission() throws Exception {
        MainActivity activity = launch(PHONE, WRITE);
        assertTrue(PermissionManager.isGrantedPermission(activity, WRITE));
        assertFalse(PermissionManager.isGrantedPermission(activity, READ));
        // The storage check needs both READ and WRITE, so holding only WRITE is not enough.
        assertFalse(PermissionManager.checkSDPermissionGranted(activity));
        shadowOf(app).grantPermissions(READ);
        assertTrue(PermissionManager.checkSDPermissionGranted(activity));
    }

    @Test
    public void manifestDeclaresItsOwnPermissionAndUsesEveryAskedOne() throws Exception {
        PackageManager pm = app.getPackageManager();
        // The package's own permission must be declared with signature protection.
        PermissionInfo info = pm.getPermissionInfo(Manifest.permission.TT_PANGOLIN, 0);
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, info.getProtection());
        String[] used = pm.getPackageInfo("com.Company.SURF", PackageManager.GET_PERMISSIONS).requestedPermissions;
        // containsAll allows the manifest to list more permissions than these, but never fewer.
        assertTrue(Arrays.asList(used).containsAll(Arrays.asList(Manifest.permission.TT_PANGOLIN, PHONE, WRITE, READ,
                "android.permission.RECORD_AUDIO", FINE, COARSE)));
    }
}
