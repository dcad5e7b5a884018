/*
 * Shows a picture for cropping and lets the user pick the crop shape. onCreate builds the screen,
 * adds a banner when a saved ad config exists, and registers this activity as the click listener
 * for every button. It then starts in FIT_IMAGE mode and loads the bitmap from the file path
 * passed in the intent. Each click either changes the crop mode or, for apply, starts a
 * CropSaveTask with this activity. After every click, the buttons are recoloured so only the
 * chosen mode stands out.
 */
package com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities;

import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.R;
import com.isseiaoki.simplecropview.CropImageView;

import unnamed.AdHelper;
import unnamed.AdRequestConfig;
import unnamed.BannerSize;
import unnamed.BannerView;
import unnamed.BaseActivity;
import unnamed.ColorHelper;
import unnamed.CropSaveTask;

/**
 * Crop screen for the image named by the "picture" extra; the ratio buttons switch the crop mode
 * and the apply button starts CropSaveTask.
 */
public class CropActivity extends BaseActivity implements View.OnClickListener {


    public ImageView fitImageButton;
    public ImageView freeButton;
    public ImageView squareButton;
    public ImageView ratio3x4Button;
    public ImageView ratio4x3Button;
    public ImageView ratio9x16Button;
    public ImageView ratio16x9Button;
    public ImageView applyButton;


    public AdHelper adHelper;
    public CropImageView cropImageView;
    /**
     * File path read from the "picture" extra; stays null when the intent carries no extras.
     */
    public String imagePath;


    public String savedPath;


    /**
     * Extras of the launching intent, kept from onCreate; null when the intent had none.
     */
    public Bundle intentExtras;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_fragment);

        adHelper = new AdHelper(this, false);


        LinearLayout llAdView = findViewById(R.id.adView);
        // The banner is built only when HomeActivity holds a config; otherwise the container is
        // left as the layout defines it.
        if ( HomeActivity.lastAdConfig!=null) {
            Log.i("adstype",  " bannermyphoto " + HomeActivity.lastAdConfig.bannerId);
            BannerView mAdView = new BannerView(CropActivity.this);
            mAdView.setAdUnitId( HomeActivity.lastAdConfig.bannerId);
            mAdView.setAdSize(BannerSize.BANNER);
            llAdView.addView(mAdView);

            // The request uses default builder settings, and the container is made visible only
            // after the banner has been added to it.
            AdRequestConfig adRequest = new AdRequestConfig.Builder().build();
            mAdView.loadAd(adRequest);
            llAdView.setVisibility(View.VISIBLE);
        }

        Toast.makeText(CropActivity.this,"CropActivity",Toast.LENGTH_SHORT).show();

        ProgressBar progressBar = findViewById(R.id.progresbar);
        RelativeLayout progressRelative = findViewById(R.id.progressrel);
        fitImageButton = findViewById(R.id.btn_fit_img);
        freeButton = findViewById(R.id.btn_free);
        squareButton = findViewById(R.id.btn_1_1);
        ratio3x4Button = findViewById(R.id.btn_3_4);
        ratio4x3Button = findViewById(R.id.btn_4_3);
        ratio9x16Button = findViewById(R.id.btn_9_16);
        ratio16x9Button = findViewById(R.id.btn_16_9);
        applyButton = findViewById(R.id.crop_apply);
        RelativeLayout cropRelative = findViewById(R.id.crop_rel);
        cropImageView = findViewById(R.id.cropImageView);


        fitImageButton.setOnClickListener(CropActivity.this);
        freeButton.setOnClickListener(CropActivity.this);
        squareButton.setOnClickListener(CropActivity.this);
        ratio3x4Button.setOnClickListener(CropActivity.this);
        ratio4x3Button.setOnClickListener(CropActivity.this);
        ratio9x16Button.setOnClickListener(CropActivity.this);
        ratio16x9Button.setOnClickListener(CropActivity.this);
        applyButton.setOnClickListener(CropActivity.this);
        // The starting mode is FIT_IMAGE, which matches the button highlighted at the end of
        // onCreate.
        cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
        // Cleared before the extras are read, so a launch without extras leaves the path null.
        imagePath = null;

        intentExtras = this.getIntent().getExtras();
        if (intentExtras != null) {
            imagePath = intentExtras.getString("picture");
            // BitmapFactory.decodeFile returns null when the file cannot be decoded, so in that
            // case the view is handed a null bitmap.
            cropImageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));

        }
        // This must run after all the button fields are assigned above, because
        // highlightCropButton tints each of them.
        highlightCropButton(R.id.btn_fit_img);

    }


    @Override
    public void onBackPressed() {

        // Passing 0 as the enter animation means no animation for the screen being returned to,
        // while slide_out animates this screen leaving.
        backPressedDispatcher.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }


    @Override
    public void onClick(View v) {
        // The seven ratio ids each map to one CropImageView mode; any other id changes nothing
        // here.
        switch (v.getId()) {
            case R.id.btn_free:
                cropImageView.setCropMode(CropImageView.CropMode.FREE);
                break;
            case R.id.btn_1_1:
                cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                break;
            case R.id.btn_3_4:
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                break;
            case R.id.btn_4_3:
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                break;
            case R.id.btn_9_16:
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                break;
            case R.id.btn_16_9:
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                break;
            case R.id.btn_fit_img:
                cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                break;
            case R.id.crop_apply:
                // The empty Void array gives execute no arguments, so the task works only from the
                // activity it was constructed with.
                new CropSaveTask(this).execute(new Void[0]);
                break;

        }
        // This runs for every click, including apply. For crop_apply, no case in
        // highlightCropButton matches, so all seven buttons end up tinted with the primary color.
        highlightCropButton(v.getId());
    }

    // Tints every ratio button with the primary color, then the selected one with the accent color.
    public void highlightCropButton(int id) {

        // The color is looked up again on each line; every button is reset first, so the switch
        // below only has to recolor a single one.
        fitImageButton.setColorFilter(ColorHelper.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        freeButton.setColorFilter(ColorHelper.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        squareButton.setColorFilter(ColorHelper.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        ratio3x4Button.setColorFilter(ColorHelper.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        ratio4x3Button.setColorFilter(ColorHelper.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        ratio9x16Button.setColorFilter(ColorHelper.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        ratio16x9Button.setColorFilter(ColorHelper.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        // Example: for btn_4_3, six buttons keep the primary tint and ratio4x3Button gets the
        // accent. An id with no case here leaves all seven in the primary color.
        switch (id) {
            case R.id.btn_free:
                freeButton.setColorFilter(ColorHelper.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                break;
            case R.id.btn_1_1:
                squareButton.setColorFilter(ColorHelper.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                break;
            case R.id.btn_3_4:
                ratio3x4Button.setColorFilter(ColorHelper.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                break;
            case R.id.btn_4_3:
                ratio4x3Button.setColorFilter(ColorHelper.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                break;
            case R.id.btn_9_16:
                ratio9x16Button.setColorFilter(ColorHelper.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                break;
            case R.id.btn_16_9:
                ratio16x9Button.setColorFilter(ColorHelper.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                break;
            case R.id.btn_fit_img:
                fitImageButton.setColorFilter(ColorHelper.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                break;
        }

    }


}
