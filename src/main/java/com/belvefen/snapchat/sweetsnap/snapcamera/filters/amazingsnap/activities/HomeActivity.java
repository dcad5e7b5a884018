/*
 * Home screen of a photo filter app that sends the user into the capture, gallery or saved-photos
 * flows and puts ads in front of each step. onCreate checks the package name's digest, asks
 * AdsConfig which ad network to use, checks the runtime permissions, and wires the buttons. Each
 * button plays a short animation and then acts in its onAnimationEnd handler. Gallery and camera
 * results come back through onActivityResult, where a promo picture dialog, a loaded interstitial
 * or nothing is shown before CropActivity opens. The nextAction field and the static banner fields
 * are shared state between the result handlers and showPictureDialog.
 */
package com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.AudienceNetworkAds;
import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.R;
import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.Utils.AppOpenManager;
import com.google.android.ads.nativetemplates.TemplateView;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import unnamed.AdRequestParams;
import unnamed.AdsConfig;
import unnamed.AppConfig;
import unnamed.CompatActivity;
import unnamed.HomeInterstitialListener;
import unnamed.ImageFetchRequest;
import unnamed.InterstitialConfigErrorListener;
import unnamed.InterstitialConfigListener;
import unnamed.InterstitialHelper;
import unnamed.InterstitialImageErrorListener;
import unnamed.InterstitialImageListener;
import unnamed.InterstitialListener;
import unnamed.JsonFetchRequest;
import unnamed.MiscUtils;
import unnamed.NativeAdLoader;
import unnamed.NativeConfigErrorListener;
import unnamed.NativeConfigListener;
import unnamed.NativeImageErrorListener;
import unnamed.NativeImageListener;
import unnamed.PermissionResultDispatcher;
import unnamed.RequestQueue;
import unnamed.RateCancelListener;
import unnamed.RateOkayListener;

/**
 * Subclasses CompatActivity, which supplies validateRequestCode, so permission requests on API 23
 * and up go through it first.
 */
public class HomeActivity extends CompatActivity {

    /**
     * Image for the promo interstitial. While it is non-null, the gallery, camera and my-creations
     * flows open showPictureDialog instead of the network interstitial.
     */
    public Bitmap interstitialBitmap;

    /**
     * Holds the image view from the most recently built promo dialog; it is replaced on each
     * showPictureDialog call.
     */
    public ImageView interstitialBackView;

    public static String adUnitId;


    // Current promo banners
    public static BannerItem interstitialBanner;
    /**
     * Static, so the promo entry survives activity instances. loadNativeImage reads it and needs
     * it to be set first.
     */
    public static BannerItem nativeBanner;



    /**
     * Pairs the image URL of one promo entry with the URL that its install button opens through
     * ACTION_VIEW.
     */
    public class BannerItem {
        public String imgUrl;
        public String click;

        public BannerItem(String imgUrl, String click) {
            this.imgUrl = imgUrl;
            this.click = click;
        }
    }


    /**
     * Set only on the "mob" branch of the config callback, after the interstitial, app-open and
     * native loads have started there.
     */
    public static AdsConfig lastAdConfig;

    /**
     * Separate queues for the promo interstitial and the promo native requests. Each pairs a JSON
     * config fetch with a later image fetch.
     */
    public RequestQueue interstitialRequestQueue;
    public RequestQueue nativeRequestQueue;
    /**
     * Not touched by the shown methods; they read the single static banners instead.
     */
    public ArrayList<BannerItem> pendingInterstitialAds = new ArrayList<>();
    public ArrayList<BannerItem> pendingNativeAds = new ArrayList<>();
    /**
     * Network interstitial used when there is no promo bitmap. Its listener is replaced with a
     * one-shot InterstitialListener each time it is shown.
     */
    public InterstitialHelper interstitialAdManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters. The digest check can finish the whole task, and the ad config is
        // requested before the permission check, so it is requested even when this activity hands
        // off to RequestPermissionsActivity.
        super.onCreate(savedInstanceState);

        // Stop if the package name's MD5 does not match the expected build
        String packname = getPackageName();
        // Stays null if MD5 is unavailable; the contains check below then runs on null.
        String hashtext = null;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(packname.getBytes());
            StringBuffer hexBuilder = new StringBuffer();
            for (byte digestByte : digest) {
                // OR-ing in 0x100 always yields three hex digits, so the substring keeps two with
                // a leading zero. For example, byte 0x0a gives 0x10a, "10a", then "0a"; without
                // the OR it would give "a" and shorten the hex string.
                hexBuilder.append(Integer.toHexString((digestByte & 0xff) | 0x100).substring(1, 3));
            }
            hashtext = hexBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
        }

        // A mismatch calls finishAffinity, but onCreate keeps running and still sets the content
        // view and loads ads below.
        if (!hashtext.contains("b1c60534d0978017f36ab10b31bc831f")){
            finishAffinity();
            Log.wtf("eror","finished");
        }else {
            Log.wtf("eror","notfinished");
        }


        setContentView(R.layout.activity_home);

        // Initializes the Audience Network SDK before any ad config arrives.
        AudienceNetworkAds.initialize(HomeActivity.this);


        interstitialAdManager = new InterstitialHelper(this);

        // The callback picks one branch by the exact network string, and only "mob", "fb" and
        // "nani" are handled. Any other value loads no ads.
        final AdsConfig adConfig = new AdsConfig(HomeActivity.this,new AdsConfig.Callback(){
            @Override
            public void onConfigLoaded(AdsConfig adConfig) {

                boolean isAdmobActive = adConfig.network.equals("mob");
                boolean isFBActive = adConfig.network.equals("fb");
                boolean isNaniActive = adConfig.network.equals("nani");

                if (isAdmobActive){

                    Log.i("adstype","admob");
                    Log.i("adstype"," inter " +adConfig.interstitialId);
                    Log.i("adstype"," banner " +adConfig.bannerId);
                    Log.i("adstype", " native" +adConfig.nativeId);

                    // The unit ID has to be set before load is called below. The listener
                    // installed after load later gets replaced when an ad is shown from a button
                    // or result.
                    interstitialAdManager.setAdUnitId(adConfig.interstitialId);

                    Log.i("adstype", "getopenapp:"+adConfig.openApp+" type :"+adConfig.openAppType);
                    // Passes the app-open type to AppOpenManager before it loads its ad, so the
                    // load uses this config.
                    AppOpenManager.openAppType = adConfig.openAppType;
                    AppOpenManager.instance.loadAd();

                    interstitialAdManager.load(new AdRequestParams.Builder().build());
                    interstitialAdManager.setListener(new HomeInterstitialListener(HomeActivity.this));
                    NativeAdLoader ads = new NativeAdLoader(HomeActivity.this);
                    TemplateView template = findViewById(R.id.my_template);

                    // Fills the layout's native ad template with an ad for the configured native
                    // unit.
                    ads.loadAds(template,adConfig.nativeId);
                    lastAdConfig = adConfig;

                }else if (isFBActive){
                    Log.i("adstype"," fb network ");
                }else if (isNaniActive){
                    Log.i("adstype","naniads");
                    // Both calls queue JSON requests on nativeRequestQueue and
                    // interstitialRequestQueue, which are assigned below. This branch therefore
                    // needs the callback to arrive after those assignments. adUnitId is passed
                    // through but not used by either method.
                    loadNativeAd(adConfig.promoNativeUrl,adUnitId);
                    loadInterstitialAd(adConfig.promoInterstitialUrl,adUnitId);
                }

            }

        },getPackageName());



        // Created with the activity context; the nani branch of the config callback depends on
        // them.
        nativeRequestQueue = MiscUtils.newRequestQueue(this);
        interstitialRequestQueue = MiscUtils.newRequestQueue(this);


        previewImage = findViewById(R.id.img);
        installButton = findViewById(R.id.installbtnnative);
        // The preview image and install button start invisible, and nothing in this class shows
        // them again.
        previewImage.setVisibility(View.INVISIBLE);
        installButton.setVisibility(View.INVISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){

            // Checks if user has accepted all required permissions, starts RequestPermissionsActivity otherwise.
            if (!hasPermissions()) {
                // Passes the current intent along as previous_intent, so that
                // RequestPermissionsActivity has it. finish plus return then skip all button
                // wiring, which is never reached without the permissions.
                Intent requestPermissionsIntent = new Intent(this,
                        RequestPermissionsActivity.class);
                requestPermissionsIntent.putExtra("previous_intent", getIntent());
                startActivity(requestPermissionsIntent);
                finish();
                return;
            }
        }


        // Default shared preferences, used only by onBackPressed for the rating counters.
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());



        cameraButton = findViewById(R.id.btn_camera);
        galleryButton = findViewById(R.id.btn_gallery);
         rateButton = findViewById(R.id.btn_rate);

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    // The market: URI opens the store app. If no activity handles it, the catch
                    // retries with the web URL for the same package.
                    Uri uri = Uri.parse("market://details?id="+  appPackageName);
                    Intent goToMarket =  new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="+  appPackageName);
                    Intent goToMarket =  new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(goToMarket);
                }
            }
        });

        cameraButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tada animation on the button itself. The actual action runs only in
                // onAnimationEnd, so it starts about 200 ms after the tap.
                YoYo.with(Techniques.Tada)
                        .duration(200)
                        .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                        .interpolate(new AccelerateDecelerateInterpolator())
                        .withListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {

                                // Below API 23 permissions are granted at install, so the camera
                                // opens at once.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                                    openCamera();
                                }else{

                                    int writeExternalStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
                                    // Each check returns 0 when granted and -1 when denied, so the
                                    // sum is 0 only when both are granted. For example, storage
                                    // granted and camera denied gives 0 + -1 = -1, which requests
                                    // both under code 102.
                                    if (writeExternalStoragePermission + cameraPermission != PackageManager.PERMISSION_GRANTED) {
                                        requestCameraAndStoragePermissions(102);
                                    }else {
                                        openCamera();
                                    }
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        })
                        .playOn(cameraButton);


            }
        });

        galleryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                YoYo.with(Techniques.Tada)
                        .duration(200)
                        .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                        .interpolate(new AccelerateDecelerateInterpolator())
                        .withListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {


                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                                    Intent pickPhoto = new Intent(Intent.ACTION_PICK);
                                    pickPhoto.setType("image/*");
                                    // Request code 1 is what onActivityResult treats as a gallery
                                    // pick.
                                    startActivityForResult(pickPhoto, 1);
                                }else {

                                    int writeExternalStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
                                    // Unlike the camera button, this asks for permissions only
                                    // when both checks fail; if either one is granted, the picker
                                    // opens.
                                    if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED && cameraPermission != PackageManager.PERMISSION_GRANTED) {
                                        requestCameraAndStoragePermissions(101);
                                    } else {

                                        Intent pickPhoto = new Intent(Intent.ACTION_PICK);
                                        pickPhoto.setType("image/*");
                                        startActivityForResult(pickPhoto, 1);

                                    }
                                }

                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        })
                        .playOn(galleryButton);

            }
        });






        ImageView myCreationsButton = findViewById(R.id.btn_mycreation);
        myCreationsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                YoYo.with(Techniques.Tada)
                        .duration(200)
                        .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                        .interpolate(new AccelerateDecelerateInterpolator())
                        .withListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {


                                // Three-way ad choice used by all flows here: the promo dialog
                                // first, then a loaded network interstitial, and otherwise
                                // straight through. nextAction 2 makes the dialog's buttons call
                                // openMyPhotos.
                                if (interstitialBitmap != null){

                                    nextAction = 2;
                                    showPictureDialog("");

                                }else if (interstitialAdManager.isLoaded()) {
                                    interstitialAdManager.show();
                                    // Set while the interstitial is on screen; the onAdClosed
                                    // handler clears it.
                                    AppOpenManager.isShowingAd = true;

                                    // Replaces the listener set at config time, so only this close
                                    // handler runs. It reloads the next interstitial, clears the
                                    // app-open flag, then continues to my photos.
                                    interstitialAdManager.setListener(new InterstitialListener() {
                                        @Override
                                        public void onAdOpened() {
                                        }
                                        @Override
                                        public void onAdLoaded() {
                                        }
                                        @Override
                                        public void onAdClosed() {
                                            interstitialAdManager.load(new AdRequestParams.Builder().build());
                                            AppOpenManager.isShowingAd = false;
                                            openMyPhotos();
                                        }

                                    });
                                } else {
                                    openMyPhotos();
                                }


                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        })
                        .playOn(myCreationsButton);

            }
        });
    }




    /**
     * Asks for camera and storage together. The id comes back as requestCode in
     * onRequestPermissionsResult: 101 is the gallery, 102 the camera, 103 my photos.
     */
    public final void requestCameraAndStoragePermissions(int id){
        String[] PERMISSIONS_STORAGE = {
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE};


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // CompatActivity validates the code before the framework request is made.
            validateRequestCode(id);
            requestPermissions(PERMISSIONS_STORAGE, id);
        } else {

            // Below API 23 there is no runtime request. The same permissions and id go to a
            // PermissionResultDispatcher, which is posted to the main looper so it runs after this
            // method returns.
            Handler handler =
                    new Handler(Looper.getMainLooper());
            handler.post(
                    new PermissionResultDispatcher(PERMISSIONS_STORAGE,
                            HomeActivity.this, id));

        }

    }




    // loads the interstitial ad
    public void loadInterstitialAd(String url,String adunit) {
        // Fetches the promo interstitial config with request method 0. The interstitial config
        // listeners receive the response or the error. url and adunit come from the nani branch,
        // and adunit is unused.
        JsonFetchRequest request = new JsonFetchRequest(0, url, null,
                new InterstitialConfigListener(this), new InterstitialConfigErrorListener(this));
        interstitialRequestQueue.add(request);
    }

    /**
     * Reads the static interstitialBanner, so it has to be non-null with an image URL before this
     * call. The result is delivered to InterstitialImageListener or
     * InterstitialImageErrorListener.
     */
    public void loadInterstitialImage() {
        final BannerItem item = interstitialBanner;

        ImageFetchRequest request = new ImageFetchRequest(item.imgUrl, new InterstitialImageListener(this), 0, 0,
                ImageView.ScaleType.CENTER_INSIDE, null, new InterstitialImageErrorListener(this));
        interstitialRequestQueue.add(request);

    }



    public ImageView galleryButton, cameraButton,rateButton;
    public ImageView previewImage;
    public ImageView installButton;
    public SharedPreferences prefs;
    public String cameraImagePath;
    /**
     * Chooses what the promo dialog buttons do next: 0 opens crop for a gallery pick, 1 opens crop
     * for a camera shot, and 2 opens my photos. It is set just before each showPictureDialog call.
     */
    public int nextAction = 0;


    /**
     * Same pattern as loadInterstitialAd, but on the native queue with the native listeners.
     */
    private void loadNativeAd(String url,String adunit) {
        JsonFetchRequest request = new JsonFetchRequest(0, url, null,
                new NativeConfigListener(this), new NativeConfigErrorListener(this));
        nativeRequestQueue.add(request);
    }

    /**
     * Needs nativeBanner to be set before it runs; it queues the image fetch on the native queue.
     */
    public void loadNativeImage() {
        final BannerItem item = nativeBanner;

        ImageFetchRequest request = new ImageFetchRequest(item.imgUrl, new NativeImageListener(this), 0, 0,
                ImageView.ScaleType.CENTER_INSIDE, null, new NativeImageErrorListener(this));
        nativeRequestQueue.add(request);

    }
    /**
     * Returns false at the first permission in RequestPermissionsActivity.permissions that is not
     * granted. An empty list returns true.
     */
    private boolean hasPermissions() {
        Trace.beginSection("hasPermission");
        try {
            for (String permission : RequestPermissionsActivity.permissions) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        } finally {
            // In a finally block, so the trace section closes even on the early return false.
            Trace.endSection();
        }
        return true;
    }
    // function to show picture dialog on interstitial ads
    public void showPictureDialog(final String picturePath){ Rect rectangle = new Rect();
        Window window = getWindow();
        // The visible display frame excludes the system bars, so the minimum size set below makes
        // the dialog view fill the visible area.
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        final AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this,R.style.FullscreenTheme);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // Inflated with the content view as parent only for layout params; false keeps it from
        // being attached there.
        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.naniintersetialtemplate, viewGroup, false);
        dialogView.setMinimumWidth(rectangle.width());
        dialogView.setMinimumHeight(rectangle.height());
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();


        interstitialBackView = dialogView.findViewById(R.id.intback);
        interstitialBackView.setImageBitmap(interstitialBitmap);

        Button installButton = dialogView.findViewById(R.id.installbtnint);
        Button okButton = dialogView.findViewById(R.id.dismissbtn);


        // show ok button to dismiss dialog
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Dismiss comes first, then the flow the dialog interrupted continues. A
                // nextAction outside 0 to 2 just closes the dialog.
                switch(nextAction){
                    case 0:
                        Intent pickPhoto = new Intent(getApplicationContext(), CropActivity.class);
                        pickPhoto.putExtra("picture",picturePath);
                        startActivity(pickPhoto);
                        break;
                    case 1:
                        Intent takenPhoto = new Intent(getApplicationContext(), CropActivity.class);
                        takenPhoto.putExtra("picture",picturePath);
                        startActivity(takenPhoto);
                        break;
                    case 2:
                        openMyPhotos();
                        break;
                }


            }
        });


        // show install button and listen for click
        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                switch(nextAction){
                    case 0:
                        Intent pickPhoto = new Intent(getApplicationContext(), CropActivity.class);
                        pickPhoto.putExtra("picture",picturePath);
                        startActivity(pickPhoto);
                        break;
                    case 1:
                        Intent takenPhoto = new Intent(getApplicationContext(), CropActivity.class);
                        takenPhoto.putExtra("picture",picturePath);
                        startActivity(takenPhoto);
                        break;
                    case 2:
                        openMyPhotos();
                        break;
                }
                // Continues the interrupted flow as the ok button does, then also opens the
                // promo's click URL. It reads the static interstitialBanner, so that has to be
                // set.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(interstitialBanner.click)));

            }
        });


        // Guards the show, because a null bitmap would leave the promo image empty.
        if (interstitialBitmap!=null){
            dialog.show();

        }
    }







    @SuppressLint("StaticFieldLeak")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Logs every result. Only code 1 with RESULT_OK and data, and code 2 with RESULT_OK, are
        // handled; cancelled picks do nothing.
        Log.i("RESULT","INTENT"+requestCode +"  "+resultCode);
        // Request code 1 is the gallery picker.
        if (requestCode == 1&&resultCode==RESULT_OK&&data!=null){

            String pickedPath = null;
            String[] proj = {MediaStore.Images.Media.DATA};

            // The content URI is resolved to a file path through the DATA column. A null or empty
            // cursor, a missing column or a null value leaves path null, which shows the no-image
            // toast.
            Cursor cursor = getContentResolver().query(data.getData(), proj, null, null, null);
            if (cursor != null) {
                boolean hasRow = cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(proj[0]);
                if (hasRow && columnIndex != -1) {
                    pickedPath = cursor.getString(columnIndex);
                }
                cursor.close();
            }
            final String path = pickedPath;
            if (path != null) {

                // Same ad ordering as the my-creations button. nextAction 0 sends the picked path
                // through the dialog to CropActivity.
                if (interstitialBitmap != null){
                    nextAction = 0;
                    showPictureDialog(pickedPath);
                }else if (interstitialAdManager.isLoaded()) {
                    interstitialAdManager.show();
                    AppOpenManager.isShowingAd = true;

                    // path is final so this anonymous listener can capture it. The close handler
                    // reloads the next interstitial before starting crop, so a later flow can show
                    // it.
                    interstitialAdManager.setListener(new InterstitialListener() {
                        @Override
                        public void onAdOpened() {
                        }
                        @Override
                        public void onAdLoaded() {
                        }
                        @Override
                        public void onAdClosed() {
                            interstitialAdManager.load(new AdRequestParams.Builder().build());
                            Intent pickPhoto = new Intent(getApplicationContext(), CropActivity.class);
                            pickPhoto.putExtra("picture",path);
                            AppOpenManager.isShowingAd = false;
                            startActivity(pickPhoto);
                        }

                    });
                } else{
                    Intent pickPhoto = new Intent(getApplicationContext(), CropActivity.class);
                    pickPhoto.putExtra("picture",path);
                    startActivity(pickPhoto);
                }



            } else {

                // Reached whenever the query yields no usable path.
                Toast.makeText(this,getString(R.string.no_image),Toast.LENGTH_SHORT).show();

            }

        } else if (requestCode == 2&&resultCode == RESULT_OK){
            Log.i("RESULT","CAMERA");
            // The camera wrote its output to cameraImagePath, set in openCamera. That field is
            // read again here and in the close handler, so a later openCamera call would change
            // which file is cropped.
            if (interstitialBitmap != null){
                nextAction = 1;
                showPictureDialog(cameraImagePath);
            }else if (interstitialAdManager.isLoaded()) {
                interstitialAdManager.show();
                AppOpenManager.isShowingAd = true;

                interstitialAdManager.setListener(new InterstitialListener() {
                    @Override
                    public void onAdOpened() {
                    }
                    @Override
                    public void onAdLoaded() {
                    }
                    @Override
                    public void onAdClosed() {
                        interstitialAdManager.load(new AdRequestParams.Builder().build());
                        Intent pickPhoto = new Intent(getApplicationContext(), CropActivity.class);
                        pickPhoto.putExtra("picture",cameraImagePath);
                        AppOpenManager.isShowingAd = false;
                        startActivity(pickPhoto);
                    }

                });
            }else{
                Intent pickPhoto = new Intent(getApplicationContext(), CropActivity.class);
                pickPhoto.putExtra("picture",cameraImagePath);
                startActivity(pickPhoto);
            }

        }
    }


    @Override
    public void onBackPressed() {

        // Once a rating has been recorded, back always finishes with no prompt.
        if (prefs.getBoolean("ratingGiven",false)){
            finish();
        }else{
            // The prompt shows at count 0 or when the count equals AppConfig.ratingPromptCount,
            // and the count then resets to 1. If that constant were 3, the backs would go 0
            // prompt, 1 finish, 2 finish, 3 prompt, and so on.
            if (prefs.getInt("ratingCnt",0)==AppConfig.ratingPromptCount || prefs.getInt("ratingCnt",0)==0){
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("ratingCnt",1);
                editor.apply();
                // On the prompt path the activity is not finished here; the rate listeners get
                // this activity and the dialog.
                final Dialog rateApp = new Dialog(this);
                rateApp.requestWindowFeature(Window.FEATURE_NO_TITLE);
                rateApp.setContentView(R.layout.rate_d);

                try {
                    // getWindow can return null, so it is wrapped. The transparent background lets
                    // the rate_d layout define the visible shape.
                    rateApp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }catch (NullPointerException e){
                    e.printStackTrace();
                }


                final Button cancel = rateApp.findViewById(R.id.cancel);
                final Button okay = rateApp.findViewById(R.id.okay);
                okay.setOnClickListener(new RateOkayListener(this, rateApp));
                cancel.setOnClickListener(new RateCancelListener(this, rateApp));

                rateApp.show();
            }else{

                // Between prompts each back adds one to the count and leaves the activity.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("ratingCnt",prefs.getInt("ratingCnt",0)+1);
                editor.apply();
                finish();
            }

        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, for example after an interrupted request, is ignored.
        if (grantResults!=null&&grantResults.length>0 ){
            switch(requestCode){
                case 101:
                    // Only grantResults[0] is checked, and that is CAMERA, the first entry in
                    // requestCameraAndStoragePermissions' array. Storage can still be denied here.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Intent pickPhoto = new Intent();
                        pickPhoto.setType("image/*");
                        pickPhoto.setAction(Intent.ACTION_PICK);
                        // Wrapped in a chooser, unlike the direct picks. Result code 1 routes it
                        // to the gallery branch of onActivityResult.
                        startActivityForResult(Intent.createChooser(pickPhoto, "Select picture using"), 1);

                    } else {
                        Toast.makeText(this,"Please allow permission",Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 102:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        openCamera();

                    } else {
                        Toast.makeText(this,"Please allow permission",Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 103:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        // Goes straight to the photos screen, skipping the ad choice that led to
                        // openMyPhotos.
                        Intent intent = new Intent(HomeActivity.this, Activity_MyPhotosactivity.class);
                        startActivity(intent);

                    } else {
                        Toast.makeText(this,"Please allow permission",Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();



    }
    @Override
    public void onStop() {
        // Clears the app's cache directory each time the activity stops. Any failure is swallowed,
        // so leaving the screen is never blocked.
        super.onStop();
        Context context = getApplicationContext();
        try {
            // clear cached files when leaving the screen
            MiscUtils.deleteDir(context.getCacheDir());
        } catch (Exception e) {
        }
    }

    /**
     * Same grant rule as the camera button: both permissions must be granted, since the sum of two
     * checks is 0 only when both are 0. Otherwise code 103 retries this through
     * onRequestPermissionsResult.
     */
    public void openMyPhotos() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            Intent intent = new Intent(HomeActivity.this, Activity_MyPhotosactivity.class);
            startActivity(intent);

        }else{
            int writeExternalStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
            if (writeExternalStoragePermission + cameraPermission != PackageManager.PERMISSION_GRANTED) {
                requestCameraAndStoragePermissions(103);
            } else {
                Intent intent = new Intent(HomeActivity.this, Activity_MyPhotosactivity.class);
                startActivity(intent);
            }

        }



    }

    /**
     * Does nothing if no app handles ACTION_IMAGE_CAPTURE. Otherwise it points the capture at a
     * fixed file and expects the result under code 2.
     */
    public void openCamera(){
        Log.i("CAMERA","OPNED");
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            Log.i("CAMERA","NOTNUL");
            File photoFile = null;
            try {
                // Always the same temp.jpg in the public Pictures directory, so each capture
                // overwrites the previous one.
                File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString());
                photoFile = new File(storageDir, "temp"+".jpg");
                cameraImagePath = photoFile.getAbsolutePath();

            } catch (Exception ex) {
                Toast.makeText(this, "Error occurred while creating the File", Toast.LENGTH_SHORT).show();
            }

            if (photoFile != null&&cameraImagePath!=null) {

                // The authority is the package name plus ".provider", which has to match a
                // FileProvider declared by the app. Otherwise getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(this,getPackageName()+".provider",photoFile);

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // On API 21 and below, the URI permission on EXTRA_OUTPUT is not granted to the
                // camera app automatically. Putting the URI in ClipData with the read and write
                // flags grants it.
                if (Build.VERSION.SDK_INT <= 21) {
                    takePictureIntent.setClipData(ClipData.newRawUri("", photoURI));
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                startActivityForResult(takePictureIntent, 2);
            }else{
                Toast.makeText(this, "Error occurred while creating the File", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
