/*
 * A Runnable that gives HomeActivity the same result callback a runtime prompt would, built from
 * PackageManager's current grant state.
 */
package unnamed;

import android.content.pm.PackageManager;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.HomeActivity;

/**
 * Below Android M there is no runtime prompt: this hands the permissions' current grant results
 * to the activity's onRequestPermissionsResult, as the prompt's answer would.
 */
public final class PermissionResultDispatcher implements Runnable {
    public final String[] permissions;
    public final HomeActivity activity;
    public final int requestCode;

    public PermissionResultDispatcher(String[] permissions, HomeActivity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        PackageManager packageManager = activity.getPackageManager();
        String packageName = activity.getPackageName();
        int[] grantResults = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            // Each entry is PERMISSION_GRANTED or PERMISSION_DENIED, in the same order as
            // permissions, for example [GRANTED, DENIED] for camera and storage.
            grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
        }
        // Called directly on whatever thread runs this Runnable, with the request code given at
        // construction.
        activity.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
