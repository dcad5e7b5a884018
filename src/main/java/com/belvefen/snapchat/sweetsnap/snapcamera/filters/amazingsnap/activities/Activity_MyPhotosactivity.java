/*
 * Shows the app's saved pictures in a grid, newest first, with an optional banner ad on top.
 * loadPhotos scans the app-named folder under the public Pictures directory for jpg and png files.
 * It refills the static photoPaths list, which the grid adapter reads. onResume rescans and
 * notifies the adapter, so files added or deleted elsewhere appear. A tap opens the preview screen
 * with the tapped position. The preview rebuilds its own list the same way, so both orders must
 * match for that position to point at the same picture.
 */
package com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.R;
import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.Utils.AppOpenManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import unnamed.AdRequestConfig;
import unnamed.BannerSize;
import unnamed.BannerView;
import unnamed.PhotoGridAdapter;

public class Activity_MyPhotosactivity extends Activity {
    public static String[] IMAGE_EXTENSIONS = new String[]{"jpg", "png"};
    public static ArrayList<String> photoPaths = new ArrayList<String>();
    public PhotoGridAdapter adapter;
    public GridView gridView;
    public ImageView backButton;
    public TextView infoText;
    public String storagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myphotosactivtiy);
        // Clears the shared flag so AppOpenManager may show its ad at the next foreground start.
        AppOpenManager.isShowingAd  =false;
        LinearLayout mainrellayout = findViewById(R.id.mainrel);

        // The banner is added only when the home screen has stored an ad configuration, whose
        // bannerId becomes the ad unit.
        if (HomeActivity.lastAdConfig != null) {
            Log.i("adstype", " bannermyphoto " + HomeActivity.lastAdConfig.bannerId);
            BannerView mAdView = new BannerView(Activity_MyPhotosactivity.this);
            mAdView.setAdUnitId(HomeActivity.lastAdConfig.bannerId);
            mAdView.setAdSize(BannerSize.BANNER);

            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Weight 0 keeps the banner at its wrapped size, so it takes no extra space in the
            // linear layout.
            layoutParams.weight = 0;
            layoutParams.setMargins(0, 0, 0, 0);

            mainrellayout.addView(mAdView, layoutParams);
            AdRequestConfig adRequest = new AdRequestConfig.Builder().build();
            mAdView.loadAd(adRequest);
        }
        gridView = findViewById(R.id.gallery);
        infoText = findViewById(R.id.info_txt);
        backButton = findViewById(R.id.iv_back);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent();
                // The position indexes the preview's own list, which is sorted the same way from
                // the same folder.
                intent.putExtra("position", position);
                intent.setClass(Activity_MyPhotosactivity.this, Activity_PreviewActivity.class);
                Activity_MyPhotosactivity.this.startActivity(intent);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity_MyPhotosactivity.this.onBackPressed();
            }
        });
        findViewById(R.id.privacypolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://policy.example/privacy"));
                Activity_MyPhotosactivity.this.startActivity(intent);
            }
        });
        // A failure building the path or setting the adapter shows an Error toast, and the grid is
        // then left without an adapter.
        try {
            // The folder is the app name under external Pictures. It is rebuilt the same way in
            // onResume and in the preview.
            this.storagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/" + this.getResources().getString(R.string.app_name) + "/";
            this.loadPhotos(this.storagePath);
            // The adapter is given the static list that loadPhotos later refills in place on each
            // resume.
            this.adapter = new PhotoGridAdapter(this, photoPaths);
            this.gridView.setAdapter(this.adapter);
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            Toast.makeText(this.getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back finishes this activity directly.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        Activity_MyPhotosactivity.this.finish();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.storagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/" + this.getResources().getString(R.string.app_name) + "/";
        this.loadPhotos(this.storagePath);
        // onResume also runs right after onCreate, so the folder is scanned again on first show.
        // The null check covers an onCreate that failed before the adapter was set.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    public final void loadPhotos(String path) {
        // Clears the shared list first, so each scan replaces the earlier results instead of
        // appending to them.
        if (!photoPaths.isEmpty()) {
            photoPaths.clear();
        }
        try {
            ArrayList<File> photoFiles = new ArrayList<File>();
            // listFiles returns null for a missing or unreadable folder. The loop then throws into
            // the catch below, leaving the list empty and infoText unchanged.
            for (File file : new File(path).listFiles()) {
                String filePath = file.getPath();
                boolean matches = false;
                for (String extension : IMAGE_EXTENSIONS) {
                    // The name's own extension, in any case.
                    if (filePath.toLowerCase(Locale.ROOT).endsWith("." + extension)) {
                        matches = true;
                        break;
                    }
                }
                if (matches) {
                    photoFiles.add(file);
                }
            }
            // Sorts oldest first by modification time. Ties keep listing order because
            // Collections.sort is stable.
            Collections.sort(photoFiles, new Comparator<File>() {

                @Override
                public int compare(File file, File file2) {
                    return Long.compare(file.lastModified(), file2.lastModified());
                }
            });
            for (int i = 0; i < photoFiles.size(); ++i) {
                photoPaths.add("file://" + photoFiles.get(i).getPath());
            }

            // Reverse the order so the newest files come first
            // Each pass moves the last element to index i. For example, [a,b,c] becomes [c,a,b]
            // and then [c,b,a]. An empty list gives -1 and a single item gives 0, so the loop does
            // not run.
            int last = photoPaths.size() - 1;
            for (int i = 0; i < last; ++i) {
                photoPaths.add(i, photoPaths.remove(last));
            }
            // infoText is hidden when any picture was found, and shown when the folder held none.
            if (photoPaths.size() > 0) {
                this.infoText.setVisibility( View.GONE);
                return;
            }
            this.infoText.setVisibility( View.VISIBLE);
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }

}
