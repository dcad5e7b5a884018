package com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import unnamed.DeleteImageClickListener;

public class Activity_PreviewActivity extends Activity {
    public static String[] IMAGE_EXTENSIONS = new String[]{"jpg", "png"};
    /**
     * Separate from the grid's list of the same name. Both are filled by the same scan and
     * ordering, which keeps positions aligned.
     */
    public static ArrayList<String> photoPaths = new ArrayList<String>();
    public DisplayImageOptions displayOptions;
    public ImageView backButton;
    public ImageView deleteButton;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public ImageView shareButton;
    public String storagePath;
    public ViewPager viewPager;

    /**
     * Pages are plain ImageViews created on demand and removed when the pager discards them.
     * getCount reads the size of the shared list each time it is called.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        public final boolean enabled = true;
        public ArrayList<String> paths;
        public LayoutInflater inflater = Activity_PreviewActivity.this.getLayoutInflater();

        public ImagePagerAdapter(ArrayList<String> arrayList) {
            this.paths = arrayList;
        }

        @Override
        public int getCount() {
            return this.paths.size();
        }

        @Override
        public Object instantiateItem(android.view.ViewGroup container, int position) {
            // Each page gets a new ImageView, added to the container before loading. It is
            // returned as the page key that destroyItem later removes.
            ImageView imageView = new ImageView(container.getContext());
            container.addView(imageView);
            // Loading goes through the shared image loader with displayOptions, which onCreate
            // builds before the adapter is attached.
            imageLoader.displayImage(this.paths.get(position), imageView, displayOptions);
            return imageView;
        }

        @Override
        public void destroyItem(android.view.ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    public void confirmDelete(final int position) {
        // The page index goes to DeleteImageClickListener together with this activity. The No
        // button only dismisses the dialog.
        new AlertDialog.Builder(this).setMessage(  "Do you want to delete the image?").setPositiveButton(android.R.string.yes, new DeleteImageClickListener(this, position)).setNegativeButton(android.R.string.no, null).show();
    }

    @Override
    @SuppressLint(value={"ClickableViewAccessibility"})
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.previewactivtiy);
        try {
            // Same folder and scan as the grid, so the passed position points at the same picture.
            this.storagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/" + this.getResources().getString(R.string.app_name) + "/";
            this.loadImages(this.storagePath);
            // A missing extras bundle throws here and lands in the catch below. That shows the
            // Error toast and leaves the pager unset.
            int position = this.getIntent().getExtras().getInt("position");
            // After recreation, the saved page takes priority over the originally tapped position.
            if (savedInstance != null) {
                position = savedInstance.getInt("STATE_POSITION");
            }
            // Failed loads show the placeholder drawable. Images are scaled exactly to the view,
            // decoded as RGB_565 with EXIF orientation applied, cached on disc and faded in over
            // 300 ms.
            this.displayOptions = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.object).resetViewBeforeLoading(true).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();
            this.viewPager = this.findViewById(R.id.pager);
            this.backButton = this.findViewById(R.id.iv_back);
            this.deleteButton = this.findViewById(R.id.iv_delete);
            this.shareButton = this.findViewById(R.id.iv_share);
            this.viewPager.setAdapter(new ImagePagerAdapter(photoPaths));
            this.viewPager.setCurrentItem(position);
            this.backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Activity_PreviewActivity.this.onBackPressed();
                }
            });
            this.deleteButton.setOnClickListener(new View.OnClickListener() {

                @Override
                @SuppressLint(value={"StaticFieldLeak"})
                public void onClick(View view) {
                    try {
                        // Uses the page on screen at click time, not the starting position.
                        Activity_PreviewActivity.this.confirmDelete(Activity_PreviewActivity.this.viewPager.getCurrentItem());
                        return;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        return;
                    }
                }
            });
            this.shareButton.setOnClickListener(new View.OnClickListener() {

                @Override
                @SuppressLint(value={"StaticFieldLeak"})
                public void onClick(View view) {
                    try {
                        // Like delete, share acts on whichever page is showing when the button is
                        // pressed.
                        Activity_PreviewActivity.this.sharePhoto(Activity_PreviewActivity.this.viewPager.getCurrentItem());
                        return;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        return;
                    }
                }
            });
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
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Stores only the page index; the list itself is rebuilt from disk in onCreate.
        bundle.putInt("STATE_POSITION", this.viewPager.getCurrentItem());
    }

    public final void loadImages(String path) {
        // Clears the shared list so a rescan replaces the old entries instead of adding to them.
        if (!photoPaths.isEmpty()) {
            photoPaths.clear();
        }
        try {
            ArrayList<File> imageFiles = new ArrayList<File>();
            // A missing folder gives null here. files.length then throws into the catch, leaving
            // photoPaths empty.
            File[] files = new File(path).listFiles();
            int fileCount = files.length;
            for (int i = 0; i < fileCount; ++i) {
                boolean matches = false;
                File file = files[i];
                String filePath = file.getPath();
                for (String extension : IMAGE_EXTENSIONS) {
                    if (filePath.toLowerCase(Locale.ROOT).endsWith("." + extension)) {
                        matches = true;
                        break;
                    }
                }
                if (!matches) continue;
                imageFiles.add(file);
            }
            // Sorts oldest first by modification time and reverses below, matching the grid's
            // newest-first order.
            Collections.sort(imageFiles, new Comparator<File>() {

                @Override
                public int compare(File file, File file2) {
                    return Long.compare(file.lastModified(), file2.lastModified());
                }
            });
            for (int i = 0; i < imageFiles.size(); ++i) {
                photoPaths.add("file://" + imageFiles.get(i).getPath());
            }
            // Reverse the order so the newest files come first
            // Same in-place reversal as in the grid. For example, [a,b,c] becomes [c,b,a], giving
            // newest first.
            int last = photoPaths.size() - 1;
            for (int i = 0; i < last; ++i) {
                photoPaths.add(i, photoPaths.remove(last));
            }
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }

    public void sharePhoto(int position) {
        try {
            String path = photoPaths.get(position);
            Uri uri = FileProvider.getUriForFile(this.getApplicationContext(), "com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.provider", new File(path.substring(7)));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // The MIME type is set to image/jpeg for every picture shared from here.
            intent.setType("image/jpeg");
            this.startActivity(Intent.createChooser(intent, "Share"));
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }

}
