/*
 * A gate screen for the camera and storage permissions. onCreate asks only for the ones not yet
 * granted, or skips the prompt when none are missing. Both the prompt's answer and the skip end in
 * startPreviousIntent or a toast, and the screen finishes itself either way.
 */
package com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Asks for the permissions the app needs. Once all are granted it starts the "previous_intent"
 * extra it was given (the screen that sent it here) and finishes; refused, it says so and
 * finishes.
 */
public class RequestPermissionsActivity extends Activity {

    /** Every permission the app needs; HomeActivity checks these before it goes on. */
    public static final String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only permissions not already granted go in the prompt, so a partly granted app is asked
        // just for the rest.
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Nothing is missing, so no prompt is shown and the screen goes straight on to the saved
        // intent.
        if (missing.isEmpty()) {
            startPreviousIntent();
        } else {
            requestPermissions(missing.toArray(new String[0]), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] requested, int[] grantResults) {
        // An interrupted request comes back empty; that counts as refused.
        boolean granted = grantResults.length > 0;
        // The &= keeps false once any entry is refused: [GRANTED, DENIED] gives true, then false.
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            startPreviousIntent();
        } else {
            Toast.makeText(this, "Please allow permission", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * The screen finishes right after starting the saved intent, so back from that screen does not
     * land here.
     */
    private void startPreviousIntent() {
        Intent previousIntent = getIntent().getParcelableExtra("previous_intent");
        startActivity(previousIntent);
        finish();
    }
}
