/*
 * Lets the user place hairstyle or sticker images over a photo and save the result. onCreate
 * decodes the photo named in the intent extras, lists the category folders under the base
 * directory in HomeActivity.adUnitId (hairstyles for stickerType 0, symbol for 1), and fills the
 * category list and the sticker grid. onStickerClick handles a picked sticker: it either fits one
 * sticker to each face in AppUtils.facePositions, hands the work to StickerPlacementTask, or adds
 * one unfitted sticker. Each added StickerView becomes a child of backgroundLayout and the
 * selectedSticker that the flip, opacity and colour controls act on. The done button draws
 * backgroundLayout into a bitmap that SaveImageTask writes to the app's private Images directory,
 * and banner and interstitial ads are loaded when HomeActivity.lastAdConfig is set.
 */
package com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.R;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

import unnamed.AdHelper;
import unnamed.AdLoader;
import unnamed.AdRequestConfig;
import unnamed.AppUtils;
import unnamed.BannerSize;
import unnamed.BannerView;
import unnamed.BaseActivity;
import unnamed.CategoryClickListener;
import unnamed.ColorClickListener;
import unnamed.ColorHelper;
import unnamed.FaceInfo;
import unnamed.ImageLoader;
import unnamed.PrefManager;
import unnamed.ProgressUtils;
import unnamed.SaveImageTask;
import unnamed.StickerClickListener;
import unnamed.StickerGridAdapter;
import unnamed.StickerPlacementTask;
import unnamed.StickerView;

/**
 * Serves as the click handler for every button wired in onCreate and receives sticker picks
 * through onStickerClick. Its state sits in public fields that the inner adapters read and write
 * directly.
 */
public class StickerOperationActivity extends BaseActivity implements View.OnClickListener, StickerGridAdapter.OnStickerClickListener {
    /**
     * Assigned to the activity in onCreate; nothing in this class clears it, so it refers to the
     * most recently created instance.
     */
    public static StickerOperationActivity instance;
    /**
     * Index into both categoryFolders and categoryDirs. Its start value of 0 shows the first
     * sorted category when the screen opens, and CategoryAdapter highlights the card at this
     * index.
     */
    public int selectedCategory = 0;
    public AlertDialog spotsDialog;
    /**
     * Photo decoded from imagePath in onCreate; onStickerClick compares its height and width with
     * the values stored in preferences to decide whether the face data can be reused.
     */
    public Bitmap imageBitmap;
    public Bundle extras;
    /**
     * Relative path of the sticker the add button creates: top folder, category folder and file
     * name joined by '/', with no leading slash. Code throughout reads split('/')[0] as the top
     * folder and split('/')[1] as the category, so the path needs at least two parts.
     */
    public String currentPath;
    public ImageView previewImage;
    public StickerAdapter hairAdapter;
    public CategoryAdapter categoryAdapter;
    public ColorAdapter colorAdapter;
    public RecyclerView colorRecyclerView;
    public LinearLayoutManager categoryLayoutManager;
    public MyCustomLayoutManager colorLayoutManager;
    public RecyclerView categoryRecyclerView;
    /**
     * 0 selects hairstyles (hairstyles and hairstyleCategory folders) and 1 selects stickers
     * (symbol and stickerCategory folders). Bundle.getInt returns 0 for a missing key.
     */
    public int stickerType;
    /**
     * Sorted folder names under hairstyleCategory or stickerCategory, used only to find each
     * category's thumbnail; position i here must name the same category as position i in
     * categoryFolders.
     */
    public String[] categoryDirs;
    /**
     * Path of the highlighted sticker in the same form as currentPath, without a leading slash;
     * StickerAdapter puts a '/' in front of it before comparing it with its own paths.
     */
    public String selectedPath;
    /**
     * Sorted folder names under hairstyles or symbol that hold the sticker images; its length is
     * the category count and selectedCategory indexes it.
     */
    public String[] categoryFolders;
    public String imagePath;
    public ImageView colorButton;
    public ImageView hairButton;
    public ImageView mainImage;
    /**
     * Set by onStickerClick: true when the photo's size differs from the size last stored in
     * preferences, which sends placement through StickerPlacementTask instead of
     * AppUtils.facePositions.
     */
    public boolean needsResize;
    /**
     * The sticker that flip, opacity and colour act on. Null until a sticker is added, and those
     * buttons show a toast while it is null; the touch handler on previewImage sets it to null
     * again when backgroundLayout has no children.
     */
    public StickerView selectedSticker;
    /**
     * Rewritten each time a StickerAdapter row is bound, to the first file of that adapter's
     * folder; the add button falls back to it when no sticker is selected.
     */
    public String defaultStickerPath;
    /**
     * View ids handed to stickers start at 1000 and go up by one per added sticker, so stickers in
     * backgroundLayout get distinct ids within one activity instance.
     */
    public int nextStickerId = 1000;
    public Animation zoomIn;
    public RelativeLayout backgroundLayout;
    public RelativeLayout bottomLayout;
    public RelativeLayout exitButton;
    public RelativeLayout doneButton;
    public RecyclerView stickerRecyclerView;
    public MyCustomLayoutManager stickerLayoutManager;
    public RecyclerView stickerGrid;
    public RelativeLayout stickerLayout;
    public ImageView doneIcon;
    public ImageView addButton;
    public InterstitialAd interstitialAd;
    public LinearLayout opacityLayout;
    public ImageView opacityButton;
    public AdLoader adLoader;
    public PrefManager preferences;

    public ImageView flipHorizontalButton;
    public ImageView flipVerticalButton;
    public AdHelper adHelper;
    /**
     * Colour of the selected sticker as returned by StickerView.getColor. ColorAdapter highlights
     * the colors entry whose string equals it exactly, so case and format must match the '#RRGGBB'
     * entries.
     */
    public String currentColor;
    /**
     * Palette shown by ColorAdapter, one swatch per entry, 41 entries. '#71635A' appears at
     * indexes 4 and 25 and '#B7A69E' at 3 and 38.
     */
    public String[] colors = {"#FFFFFF", "#E6C886", "#D58745", "#B7A69E", "#71635A", "#74A3FF", "#FFCB01", "#FD0100",
            "#9B66FF", "#4E3B2D", "#689804", "#993301", "#00EEEE", "#FF83FA", "#E6CEA8", "#A56B46", "#B55239",
            "#FFAEB9", "#8D4A43", "#EEE9E9", "#91553D", "#EEE0E5", "#FF4040", "#D02090", "#8E8E38", "#71635A",
            "#D8BFD8", "#71C671", "#977961", "#7D9EC0", "#AB82FF", "#FFB90F", "#FFF5E1", "#4876FF", "#FFA07A",
            "#BCD2EE", "#7171C6", "#C1FFC1", "#B7A69E", "#BCEE68", "#404040"};

    /**
     * Touches only direct children of backgroundLayout that are StickerViews. Callers run it
     * before selecting or adding a sticker so only that one shows its handles, and before the
     * capture so no handles are drawn into the saved image.
     */
    public void hideStickerControls() {
        for (int i = 0; i < this.backgroundLayout.getChildCount(); i++) {
            if (this.backgroundLayout.getChildAt(i) instanceof StickerView) {
                ((StickerView) this.backgroundLayout.getChildAt(i)).hideControls();
            }
        }

    }

    /**
     * Discard closes the activity with no enter animation and the slide_out exit animation.
     */
    public void showDiscardDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(getString(R.string.discard_msg));
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.discard_btn), (dialog, id) -> {

                finish();
                overridePendingTransition(0, R.anim.slide_out);

        });
        // The handler is empty, so Cancel only dismisses the dialog and the edits stay.
        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, id) -> {

        });
        alertDialogBuilder.create().show();
    }
    /**
     * Returns the file names sorted by name, so that folders listing the same names pair up by
     * index. An empty array yields null, not an empty array; files must not be null.
     */
    public String[] listFileNames(final File[] files) {
        if (files.length == 0) {
            return null;
        }
        final String[] fileNames = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            fileNames[i] = files[i].getName();
        }
        // Arrays.sort uses plain String order, so '10.png' sorts before '2.png'; pairing folders
        // by index relies on both listings sorting the same way.
        Arrays.sort(fileNames);
        return fileNames;
    }
    /**
     * Plays the category hint at most once per preference key. The flag is read now to skip
     * registration, read again when layout completes, and set to true as soon as the scroll
     * starts, so an interrupted hint is not replayed.
     */
    public final void setupCategoryTutorial(final String key) {
        boolean tutorialDone = this.preferences.prefs.getBoolean(key, false);
        if (!tutorialDone) {
            // Scroll the category list to its end once, then back to the start, to hint that it scrolls
            categoryRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {

                    boolean tutorialDone;
                    tutorialDone = StickerOperationActivity.this.preferences.prefs.getBoolean(key, false);
                    if (!tutorialDone){
                        // Goes through categoryLayoutManager's smoothScrollToPosition, whose
                        // scroller takes 300 / densityDpi milliseconds per pixel; at 480 dpi that
                        // is 0.625 ms per pixel, so a 1000 px scroll lasts about 625 ms.
                        StickerOperationActivity.this.categoryRecyclerView.smoothScrollToPosition(StickerOperationActivity.this.categoryFolders.length - 1);
                        PrefManager prefManager = StickerOperationActivity.this.preferences;
                        prefManager.editor.putBoolean(key, true);
                        prefManager.editor.commit();
                    }
                    // Removing the listener after its first call keeps it from running on every
                    // later layout pass.
                    StickerOperationActivity.this.categoryRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            categoryRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // findLastVisibleItemPosition counts a partly visible item, so this fires as
                    // soon as any part of the last category reaches the screen, and a manual
                    // scroll to the end triggers it as well.
                    if (StickerOperationActivity.this.categoryLayoutManager.findLastVisibleItemPosition() == StickerOperationActivity.this.categoryLayoutManager.getItemCount() - 1) {
                        // Clearing the listeners removes this one and any other registered the
                        // same way, so the delayed step below is posted only once.
                        StickerOperationActivity.this.categoryRecyclerView.clearOnScrollListeners();
                        (new Handler()).postDelayed(new Runnable() {
                            public void run() {
                                // After the 500 ms pause this jumps back to the first category
                                // without animation, since categoryLayoutManager overrides only
                                // the smooth scroll.
                                StickerOperationActivity.this.categoryRecyclerView.scrollToPosition(0);
                            }
                        }, 500L);
                    }

                }
            });
        }

    }
    public void attachListener(final StickerView stickerView) {
        stickerView.setOperationListener(new StickerView.OperationListener() {

        });
    }

    /**
     * Adds one sticker per entry in AppUtils.facePositions and fits each to its face. Size is
     * first set on layoutParams in photo pixels from the face box, then size and offset are
     * rescaled to backgroundLayout pixels by multiplying by the layout size and dividing by the
     * photo size. Stickers in categories other than hats, beard, mustache, goggles and tie are
     * added but keep the size and place addStickerFromPath gave them.
     */
    public void placeStickersOnImage(String path) {
        // The photo is decoded again here; the canvas built from it is used below only for its
        // height and width.
        Bitmap bitmap = BitmapFactory.decodeFile(this.imagePath);
        Bitmap.Config config = bitmap.getConfig();
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        // Canvas needs a mutable bitmap, hence the mutable copy. imageCanvas has the image's own
        // width and height, which are the divisors of every rescale below.
        Canvas imageCanvas = new Canvas(bitmap.copy(config, true));
        int i = 0;
        // A new sticker view is created on each pass, so n faces give n stickers, and the last one
        // added ends up as selectedSticker.
        while (i < AppUtils.facePositions.size()) {
            FaceInfo stickerPosition = AppUtils.facePositions.valueAt(i);
            hideStickerControls();
            StickerView stick = addStickerFromPath(path);

            Bitmap stickerBitmap = MainActivity.getBitmapFromPath(path);

            // Half the face width and height, not a centre coordinate; every offset below is a
            // fraction of these, for example xCenter / 3 is a sixth of the face width.
            float xCenter = stickerPosition.width / 2.0f;
            float yCenter = stickerPosition.height / 2.0f;
            float startX = stickerPosition.getPosition().x;
            float startY = stickerPosition.getPosition().y;
            // split('/')[1] is the category folder. Hairstyles, and hats in either mode, take the
            // full face width with height kept at the sticker bitmap's aspect ratio, and start a
            // sixth of the face height above the face top, since yCenter / 3 is height / 6.
            if (this.stickerType == 0 || path.split("/")[1].equals(getString(R.string.assets_hats))) {
                stick.layoutParams.width = (int) stickerPosition.width;
                // For a 300 px wide face and a 400x200 sticker bitmap this gives width 300 and
                // height 300 * 200 / 400 = 150, computed in float and truncated.
                stick.layoutParams.height = (int) (stickerPosition.width * stickerBitmap.getHeight() / stickerBitmap.getWidth());
                stick.stickerLayout.setLayoutParams(stick.layoutParams);

                // Integer arithmetic truncates here: for a 1000 px tall photo in a 540 px tall
                // layout, a height of 150 becomes 540 * 150 / 1000 = 81.
                int new_stick_height = (this.backgroundLayout.getHeight() * stick.layoutParams.height) / imageCanvas.getHeight();
                int new_stick_width = (this.backgroundLayout.getWidth() * stick.layoutParams.width) / imageCanvas.getWidth();

                // A face top at y 200 with height 300 gives (200 - 50) * 540 / 1000 = 81 in a 540
                // px layout over a 1000 px photo.
                int new_stick_top = (int) ((startY - (yCenter / 3.0f)) * ((float) this.backgroundLayout.getHeight()) / ((float) imageCanvas.getHeight()));
                int new_stick_left = (int) ((startX * ((float) this.backgroundLayout.getWidth())) / ((float) imageCanvas.getWidth()));

                stick.setBitmap(stickerBitmap);
                stick.setSizeAndPosition(new_stick_top, new_stick_left, new_stick_height, new_stick_width);
            } else if (this.stickerType == 1) {
                // Beard: two thirds of the face width, a sixth of the width in from the left, and
                // 9/16 of the face height below its top. For a face at x 100, y 200, 300x300, a
                // 1000x1000 photo, a 500x500 layout and a 400x200 bitmap: width 200 and height
                // 100, shown as 100x50 at top (168.75 + 200) * 0.5 = 184 and left (50 + 100) * 0.5
                // = 75.
                if (path.split("/")[1].equals(getString(R.string.assets_beard))) {
                    stick.layoutParams.width = (int) (stickerPosition.width * 2.0f / 3.0f);
                    stick.layoutParams.height = (int) (stickerPosition.width / 3.0f * 2.0f * stickerBitmap.getHeight()) / stickerBitmap.getWidth();
                    stick.stickerLayout.setLayoutParams(stick.layoutParams);

                    int new_stick_height2 = (this.backgroundLayout.getHeight() * stick.layoutParams.height) / imageCanvas.getHeight();
                    int new_stick_width2 = (this.backgroundLayout.getWidth() * stick.layoutParams.width) / imageCanvas.getWidth();

                    int new_stick_top2 = (int) (((yCenter * 9.0f) / 8.0f + startY) * ((float) this.backgroundLayout.getHeight()) / ((float) imageCanvas.getHeight()));
                    int new_stick_left2 = (int) (((xCenter / 3.0f) + startX) * ((float) this.backgroundLayout.getWidth()) / ((float) imageCanvas.getWidth()));

                    stick.setBitmap(stickerBitmap);
                    stick.setSizeAndPosition(new_stick_top2, new_stick_left2, new_stick_height2, new_stick_width2);
                } else if (path.split("/")[1].equals(getString(R.string.assets_mustache))) {
                    stick.layoutParams.width = (int) stickerPosition.width / 3;
                    stick.layoutParams.height = (int) (stickerPosition.width / 3.0f * stickerBitmap.getHeight()) / stickerBitmap.getWidth();
                    stick.stickerLayout.setLayoutParams(stick.layoutParams);

                    int new_stick_height3 = (this.backgroundLayout.getHeight() * stick.layoutParams.height) / imageCanvas.getHeight();
                    int new_stick_width3 = (this.backgroundLayout.getWidth() * stick.layoutParams.width) / imageCanvas.getWidth();

                    int new_stick_top3 = (int) (((yCenter * 5.0f) / 4.0f + startY) * ((float) this.backgroundLayout.getHeight()) / ((float) imageCanvas.getHeight()));
                    int new_stick_left3 = (int) (((xCenter / 1.5f) + startX) * ((float) this.backgroundLayout.getWidth()) / ((float) imageCanvas.getWidth()));

                    stick.setBitmap(stickerBitmap);
                    stick.setSizeAndPosition(new_stick_top3, new_stick_left3, new_stick_height3, new_stick_width3);
                } else {
                    // Goggles and tie are tested one after the other rather than as an else-if, so
                    // a category matching neither gets no fitting. Goggles use two thirds of the
                    // width, a sixth of the width in from the left, and a quarter of the face
                    // height below its top.
                    if (path.split("/")[1].equals(getString(R.string.assets_goggles))) {
                        stick.layoutParams.width = (int) (stickerPosition.width * 2.0f / 3.0f);
                        stick.layoutParams.height = (int) (stickerPosition.width / 3.0f * 2.0f * stickerBitmap.getHeight()) / stickerBitmap.getWidth();
                        stick.stickerLayout.setLayoutParams(stick.layoutParams);

                        int new_stick_top4 = (int) (((yCenter / 2.0f) + startY) * ((float) this.backgroundLayout.getHeight()) / ((float) imageCanvas.getHeight()));
                        int new_stick_left4 = (int) (((xCenter / 3.0f) + startX) * ((float) this.backgroundLayout.getWidth()) / ((float) imageCanvas.getWidth()));

                        int new_stick_height4 = (this.backgroundLayout.getHeight() * stick.layoutParams.height) / imageCanvas.getHeight();
                        int new_stick_width4 = (this.backgroundLayout.getWidth() * stick.layoutParams.width) / imageCanvas.getWidth();

                        stick.setBitmap(stickerBitmap);
                        stick.setSizeAndPosition(new_stick_top4, new_stick_left4, new_stick_height4, new_stick_width4);
                    }
                    // Tie takes the size and left offset of goggles but starts below the face box,
                    // at the face height plus a sixth of it past startY: for a 300 px face at y
                    // 200 that is 200 + 300 + 50 = 550 photo pixels, or 275 in a half-size layout.
                    if (path.split("/")[1].equals(getString(R.string.assets_tie))) {
                        stick.layoutParams.width = (int) (stickerPosition.width * 2.0f / 3.0f);
                        stick.layoutParams.height = (int) (stickerPosition.width / 3.0f * 2.0f * stickerBitmap.getHeight()) / stickerBitmap.getWidth();
                        stick.stickerLayout.setLayoutParams(stick.layoutParams);

                        int new_stick_top5 = (int) (((yCenter / 3.0f) + startY + stickerPosition.height) * ((float) this.backgroundLayout.getHeight()) / ((float) imageCanvas.getHeight()));
                        int new_stick_left5 = (int) (((xCenter / 3.0f) + startX) * ((float) this.backgroundLayout.getWidth()) / ((float) imageCanvas.getWidth()));

                        int new_stick_height5 = (this.backgroundLayout.getHeight() * stick.layoutParams.height) / imageCanvas.getHeight();
                        int new_stick_width5 = (this.backgroundLayout.getWidth() * stick.layoutParams.width) / imageCanvas.getWidth();

                        stick.setBitmap(stickerBitmap);
                        stick.setSizeAndPosition(new_stick_top5, new_stick_left5, new_stick_height5, new_stick_width5);
                    }
                }
            }
            i++;
        }
    }

    /**
     * Order matters here: the layout is inflated before any findViewById, categoryFolders is
     * listed before CategoryAdapter, the count task and the tutorial use it, and imageBitmap is
     * decoded before anything reads its size.
     */
    @SuppressLint({"ClickableViewAccessibility", "StaticFieldLeak"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sticker_operation);
        this.adHelper = new AdHelper(this, false);
        instance = this;
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adView);
        adLoader = new AdLoader(this);
        // The banner and the interstitial are set up only when HomeActivity.lastAdConfig holds a
        // config; otherwise the ad container keeps the visibility the layout gives it.
        if (HomeActivity.lastAdConfig != null) {
            Log.i("adstype", " bannermyphoto " + HomeActivity.lastAdConfig.bannerId);
            BannerView adView = new BannerView(this);
            adView.setAdUnitId(HomeActivity.lastAdConfig.bannerId);
            adView.setAdSize(BannerSize.BANNER);
            // The listener requests a new interstitial after each dismissal or click so another ad
            // is loaded; load errors are only logged.
            this.interstitialAd = new InterstitialAd(this, HomeActivity.lastAdConfig.interstitialId);
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e("FB", "Interstitial ad displayed.");
                }

                public void onInterstitialDismissed(Ad ad) {
                    Log.e("FB", "Interstitial ad dismissed.");
                    StickerOperationActivity.this.interstitialAd.loadAd();
                }

                public void onError(Ad ad, AdError adError) {
                    Log.e("FB", "Interstitial ad failed to load: " + adError.getErrorMessage());
                }

                public void onAdLoaded(Ad ad) {
                }

                public void onAdClicked(Ad ad) {
                    Log.d("FB", "Interstitial ad clicked!");
                    StickerOperationActivity.this.interstitialAd.loadAd();
                }

                public void onLoggingImpression(Ad ad) {
                    Log.d("FB", "Interstitial ad impression logged!");
                }
            };
            this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            adContainer.addView(adView);
            adView.loadAd(new AdRequestConfig.Builder().build());
            adContainer.setVisibility(View.VISIBLE);
        }

        preferences = new PrefManager(this);
        // getExtras returns null when the intent carries none, which leaves imagePath null and
        // stickerType at 0.
        this.extras = getIntent().getExtras();
        if (this.extras != null) {
            this.imagePath = this.extras.getString("imagePath");
            this.stickerType = this.extras.getInt("stickerType");
        }
        this.stickerLayout = (RelativeLayout) findViewById(R.id.stickerlayout);
        this.categoryRecyclerView = (RecyclerView) findViewById(R.id.stickercategoryrecycleview);
        this.stickerGrid = (RecyclerView) findViewById(R.id.stickerrecycleview);
        // The sticker grid shows three columns.
        this.stickerGrid.setLayoutManager(new GridLayoutManager(this, 3));
        LinearLayout stickerOperationLayout = (LinearLayout) findViewById(R.id.stickerOperationLayout);
        this.opacityLayout = (LinearLayout) findViewById(R.id.opacity_seekbar_layout);
        this.flipHorizontalButton = (ImageView) findViewById(R.id.flipHorizontal);
        this.flipVerticalButton = (ImageView) findViewById(R.id.flipVertical);
        this.opacityButton = (ImageView) findViewById(R.id.stickOpacity);
        this.colorButton = (ImageView) findViewById(R.id.stickColor);
        this.colorRecyclerView = (RecyclerView) findViewById(R.id.colorRecyclerView);
        this.stickerRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.mainImage = (ImageView) findViewById(R.id.mainimgeviw);
        this.backgroundLayout = (RelativeLayout) findViewById(R.id.backgroundlayout2);
        this.bottomLayout = (RelativeLayout) findViewById(R.id.bottomstickerlayout);
        this.exitButton = (RelativeLayout) findViewById(R.id.exit);
        this.doneButton = (RelativeLayout) findViewById(R.id.done);
        this.addButton = (ImageView) findViewById(R.id.stickAdd);
        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.mainLay);
        RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.header);
        this.hairButton = (ImageView) findViewById(R.id.stickHair);
        this.doneIcon = (ImageView) findViewById(R.id.stickdone);
        this.previewImage = (ImageView) findViewById(R.id.preViewImage);
        this.hairButton.setOnClickListener(this);
        this.flipHorizontalButton.setOnClickListener(this);
        this.flipVerticalButton.setOnClickListener(this);
        this.opacityButton.setOnClickListener(this);
        this.colorButton.setOnClickListener(this);
        this.exitButton.setOnClickListener(this);
        this.doneButton.setOnClickListener(this);
        this.addButton.setOnClickListener(this);
        this.doneIcon.setOnClickListener(this);
        this.previewImage.setOnClickListener(this);
        // Each RecyclerView gets its own manager instance, since a LayoutManager can be attached
        // to only one RecyclerView at a time.
        colorLayoutManager = new MyCustomLayoutManager(getApplicationContext());
        stickerLayoutManager = new MyCustomLayoutManager(getApplicationContext());
        colorRecyclerView.setLayoutManager(colorLayoutManager);
        stickerRecyclerView.setLayoutManager(stickerLayoutManager);

        this.zoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        this.spotsDialog = new SpotsDialog.Builder().setContext(this).build();
        // imagePath must name a decodable image: decodeFile returns null otherwise, and the log
        // line below throws on imageBitmap.
        this.imageBitmap = BitmapFactory.decodeFile(this.imagePath);
        Log.d("loggingMyStkerPosition", "height: " + this.imageBitmap.getHeight() + " width: " + this.imageBitmap.getWidth());
        this.mainImage.setImageBitmap(this.imageBitmap);
        this.stickerLayout.setVisibility(View.VISIBLE);
        // Each type lists two folders whose sorted names pair up by index: the content folders
        // become categoryFolders and the thumbnail folders become categoryDirs. A type other than
        // 0 or 1 leaves both null.
        if (this.stickerType == 1) {
            this.categoryFolders = listFileNames(new File(HomeActivity.adUnitId + "/symbol/").listFiles());
            this.categoryDirs = listFileNames(new File(HomeActivity.adUnitId + "/stickerCategory/").listFiles());
            this.hairButton.setImageResource(R.drawable.ic_addon);
        }
        if (this.stickerType == 0) {
            this.categoryFolders = listFileNames(new File(HomeActivity.adUnitId + "/hairstyles/").listFiles());
            this.categoryDirs = listFileNames(new File(HomeActivity.adUnitId + "/hairstyleCategory/").listFiles());
            this.hairButton.setImageResource(R.drawable.ic_sticker);
        }

        // Slows the category hint scroll: LinearSmoothScroller speed is milliseconds per pixel,
        // and 300 / densityDpi is twelve times the default of 25 / densityDpi.
        this.categoryLayoutManager = new LinearLayoutManager(LinearLayoutManager.HORIZONTAL, false) {
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                RecyclerView.SmoothScroller linearSmoothScroller = new LinearSmoothScroller(StickerOperationActivity.this) {
                    @Override
                    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return 300F / (float) displayMetrics.densityDpi;
                    }
                };
                linearSmoothScroller.setTargetPosition(position);
                this.startSmoothScroll(linearSmoothScroller);
            }
        };
        this.categoryRecyclerView.setLayoutManager(this.categoryLayoutManager);

        // The adapter holds the categoryFolders array, so its item count is the number of content
        // folders.
        this.categoryAdapter = new CategoryAdapter(this.categoryFolders);
        this.categoryRecyclerView.setAdapter(categoryAdapter);
        (new AsyncTask() {
            int count = 0;

            protected void onPreExecute() {
                super.onPreExecute();
                ProgressUtils.showProgress(StickerOperationActivity.this);
            }

            protected Object doInBackground(Object[] params) {

                // A missing folder makes listFiles return null; the exception that follows is
                // caught and count stays 0, so the grid is built empty. listFiles counts files and
                // subfolders alike.
                try {
                    if (StickerOperationActivity.this.stickerType == 1) {
                        String category = StickerOperationActivity.this.categoryFolders[StickerOperationActivity.this.selectedCategory];
                        this.count = new File(HomeActivity.adUnitId + "/" + ("symbol/" + category)).listFiles().length;
                    } else if (StickerOperationActivity.this.stickerType == 0) {
                        String category = StickerOperationActivity.this.categoryFolders[StickerOperationActivity.this.selectedCategory];
                        this.count = new File(HomeActivity.adUnitId + "/" + ("hairstyles/" + category)).listFiles().length;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                ProgressUtils.hideProgress();
                // selectedCategory is read again here, after the background work, to pick the
                // folder name passed to the grid.
                StickerOperationActivity.this.stickerGrid.setAdapter(new StickerGridAdapter(StickerOperationActivity.this, StickerOperationActivity.this.categoryFolders[StickerOperationActivity.this.selectedCategory], this.count, StickerOperationActivity.this.stickerType));
            }
        }).execute(new Void[0]);
        // Separate keys let the sticker and hairstyle screens each show their hint once.
        if (this.stickerType == 1) {
            setupCategoryTutorial("stick_anim");
        } else {
            setupCategoryTutorial("hair_anim");
        }

        // The colour list and the opacity bar start hidden; the colour and opacity buttons reveal
        // them.
        this.colorAdapter = new ColorAdapter();
        this.colorRecyclerView.setAdapter(colorAdapter);
        this.colorRecyclerView.setVisibility(View.GONE);
        this.opacityLayout.setVisibility(View.GONE);

        // Touching the photo hides the handles of all stickers on touch down and, on lift, selects
        // the last child of backgroundLayout, the most recently added view, and shows its handles.
        this.previewImage.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {

                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        hideStickerControls();
                        break;
                    case MotionEvent.ACTION_UP:
                        // With no children getChildAt returns null, so selectedSticker becomes
                        // null and the showControls call throws; a last child that is not a
                        // StickerView throws on the cast. Both are caught and logged.
                        try {
                            StickerOperationActivity.this.selectedSticker = (StickerView) StickerOperationActivity.this.backgroundLayout.getChildAt(StickerOperationActivity.this.backgroundLayout.getChildCount() - 1);
                            ((StickerView) StickerOperationActivity.this.backgroundLayout.getChildAt(StickerOperationActivity.this.backgroundLayout.getChildCount() - 1)).showControls();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }

                // Returning false leaves the event unconsumed, so the view's own touch and click
                // handling still run afterwards.
                return false;
            }
        });
    }

    public void onDestroy() {
        try {
            AdLoader adLoader = this.adLoader;
            if (adLoader != null) {
                Objects.requireNonNull(adLoader);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Handles a picked sticker. It checks whether the stored face data fits this photo, rebuilds
     * the side sticker list for the current category, then fits the sticker to faces, starts
     * StickerPlacementTask, or adds one unfitted sticker. Last it marks the picked path as
     * selected and refreshes the list.
     */
    @Override
    public void onStickerClick(String path) {
        // Preferences remember the size of the photo last seen here. A first pick on fresh
        // preferences compares against 0 and 0, so needsResize becomes true and the new size is
        // stored; a later pick on the same photo matches. Any two photos of the same size also
        // match.
        if (this.preferences.prefs.getInt("myImageHeight", 0) != imageBitmap.getHeight() ||
                this.preferences.prefs.getInt("myImageWidth", 0) != imageBitmap.getWidth()) {
            needsResize = true;
            this.preferences.editor.putInt("myImageHeight", imageBitmap.getHeight());
            this.preferences.editor.commit();
            this.preferences.editor.putInt("myImageWidth", imageBitmap.getWidth());
            this.preferences.editor.commit();
        } else {
            needsResize = false;
        }
        // If the listing below throws, the adapter receives this empty array.
        String[] assets = new String[0];
        this.currentPath = path;
        try {
            if (stickerType == 1) {
                final String directoryPath = "/symbol/" + categoryFolders[selectedCategory];
                assets = listFileNames(new File(HomeActivity.adUnitId + directoryPath).listFiles());
            }
            if (stickerType == 0) {
                final String directoryPath = "/hairstyles/" + categoryFolders[selectedCategory];
                assets = listFileNames(new File(HomeActivity.adUnitId + directoryPath).listFiles());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The side list always shows the current category and is built fresh on each pick.
        hairAdapter = new StickerAdapter(this.categoryFolders[this.selectedCategory], assets);
        stickerRecyclerView.setAdapter(hairAdapter);
        this.stickerRecyclerView.setVisibility(View.VISIBLE);
        // Tattoo, abs, chest and arms stickers are never fitted to faces and go straight to
        // addStickerFromPath; all other categories hide stickerLayout first.
        if (!path.split("/")[1].equals(getString(R.string.assets_tattoo)) && !path.split("/")[1].equals(getString(R.string.assets_abs)) && !path.split("/")[1].equals(getString(R.string.assets_chest)) && !path.split("/")[1].equals(getString(R.string.assets_arms))) {
            stickerLayout.setVisibility(View.GONE);
            // With an unchanged size and a face list present, faces found means fitting, while an
            // empty list shows the R.string.nf toast and adds one unfitted sticker. A changed size
            // or a null face list hands the work to StickerPlacementTask.
            if (!needsResize && AppUtils.facePositions != null) {
                if (AppUtils.facePositions != null && AppUtils.facePositions.size() > 0) {
                    placeStickersOnImage(path);
                } else {
                    Toast.makeText(getApplicationContext(), R.string.nf, Toast.LENGTH_SHORT).show();
                    this.addStickerFromPath(path);
                }
            } else {
                (new StickerPlacementTask(this, path)).execute(new Void[0]);
            }
        } else {
            addStickerFromPath(path);
        }

        // selectedPath is set after the stickers are added, so the highlight and scroll below
        // follow the picked path.
        selectedPath = path;
        this.stickerRecyclerView.scrollToPosition(this.hairAdapter.findSelectedPosition());
        this.hairAdapter.notifyDataSetChanged();
    }

    /**
     * Every add path in this class hides stickerLayout, so while it is still visible nothing has
     * been placed and the activity closes without asking; otherwise the discard dialog asks first.
     */
    public void onBackPressed() {
        if (this.stickerLayout.getVisibility() == View.VISIBLE) {

            this.finish();
            this.overridePendingTransition(0, R.anim.slide_out);
        } else {
            this.showDiscardDialog();
        }
    }

    /**
     * Dispatches on view id. Flip, opacity, colour and sticker-list need selectedSticker and show
     * a toast without one; done, exit and add run without one.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.flipHorizontal: {
                if (selectedSticker != null) {
                    // Frozen stickers ignore flips. Both the displayed bitmap and originalBitmap
                    // are mirrored so the two keep the same orientation, and a second flip
                    // restores the first.
                    if (!selectedSticker.frozen) {
                        selectedSticker.parentLayout = (RelativeLayout) selectedSticker.getParent();
                        selectedSticker.parentLayout.performClick();

                        Matrix matrix = new Matrix();

                        // preScale(-1, 1) mirrors left to right; createBitmap with this matrix
                        // returns a new bitmap of the same size, since the matrix only negates x.
                        matrix.preScale(-1.0f, 1.0f);

                        Bitmap flipped = ((BitmapDrawable) selectedSticker.imageView.getDrawable()).getBitmap();

                        flipped = Bitmap.createBitmap(flipped, 0, 0, flipped.getWidth(), flipped.getHeight(), matrix, true);
                        selectedSticker.originalBitmap = Bitmap.createBitmap(selectedSticker.originalBitmap, 0, 0, selectedSticker.originalBitmap.getWidth(), selectedSticker.originalBitmap.getHeight(), matrix, true);
                        selectedSticker.imageView.setImageBitmap(flipped);
                        selectedSticker.invalidate();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please Add Sticker.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Same steps as the horizontal flip, with preScale(1, -1) mirroring top to bottom.
            case R.id.flipVertical: {
                if (selectedSticker != null) {
                    if (!selectedSticker.frozen) {
                        selectedSticker.parentLayout = (RelativeLayout) selectedSticker.getParent();
                        selectedSticker.parentLayout.performClick();

                        Matrix matrix = new Matrix();

                        matrix.preScale(1.0f, -1.0f);

                        Bitmap flipped = ((BitmapDrawable) selectedSticker.imageView.getDrawable()).getBitmap();

                        flipped = Bitmap.createBitmap(flipped, 0, 0, flipped.getWidth(), flipped.getHeight(), matrix, true);
                        selectedSticker.originalBitmap = Bitmap.createBitmap(selectedSticker.originalBitmap, 0, 0, selectedSticker.originalBitmap.getWidth(), selectedSticker.originalBitmap.getHeight(), matrix, true);
                        selectedSticker.imageView.setImageBitmap(flipped);
                        selectedSticker.invalidate();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please Add Sticker.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Rebuilds the opacity bar for selectedSticker with the same steps as showOpacityBar.
            // removeAllViews first keeps repeated taps from stacking bars, and the colour and
            // sticker lists are hidden so one panel shows at a time.
            case R.id.stickOpacity: {
                if (selectedSticker != null) {
                    this.colorRecyclerView.setVisibility(View.GONE);
                    this.stickerRecyclerView.setVisibility(View.GONE);
                    this.opacityLayout.removeAllViews();
                    this.opacityLayout.invalidate();
                    this.opacityLayout.bringToFront();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.opacityLayout.getLayoutParams();
                    layoutParams.setMargins(AppUtils.dpToPx(15), 0, AppUtils.dpToPx(15), 0);
                    this.opacityLayout.setLayoutParams(layoutParams);
                    LinearLayout mrl = new LinearLayout(this);
                    mrl.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams relParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    mrl.setLayoutParams(relParam);
                    mrl.setGravity(Gravity.CENTER);
                    ImageView opacityIcon = new ImageView(this);
                    LinearLayout.LayoutParams midParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    opacityIcon.setImageResource(R.drawable.st_opacity);
                    opacityIcon.setColorFilter(ColorHelper.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                    midParam.rightMargin = AppUtils.dpToPx(20);
                    opacityIcon.setLayoutParams(midParam);
                    mrl.addView(opacityIcon);
                    final SeekBar seekBar = new SeekBar(this);
                    LinearLayout.LayoutParams seekBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    relParam.gravity = Gravity.CENTER;
                    seekBar.getProgressDrawable().setColorFilter(ColorHelper.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                    seekBar.getThumb().setColorFilter(ColorHelper.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                    float f = this.selectedSticker.getOpacity();
                    Log.d("stickerOpacity", "op: " + f);
                    seekBar.setLayoutParams(seekBarParams);
                    seekBar.setMax(255);
                    // Opacity is a 0 to 1 float shown on a 0 to 255 bar: 0.5 gives progress (int)
                    // 127.5 = 127, and dragging to 255 sets 1.0.
                    seekBar.setProgress((int) (f * 255.0f));
                    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // selectedSticker is read on each change, so if the selection moves
                            // while this bar is open the bar drives the newly selected sticker.
                            StickerOperationActivity.this.selectedSticker.setOpacity(((float) progress) / 255.0f);
                        }

                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });
                    mrl.addView(seekBar);
                    this.opacityLayout.addView(mrl);
                    this.opacityLayout.setVisibility(View.VISIBLE);
                    resetControlColors();
                    this.opacityButton.setColorFilter(ColorHelper.getColor(getApplicationContext(), R.color.colorAccent));
                    this.opacityLayout.invalidate();
                } else {
                    Toast.makeText(getApplicationContext(), "Please Add Sticker.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Reattaches colorAdapter, hides the other panels and shows the colour list. The
            // scroll goes through MyCustomLayoutManager.
            case R.id.stickColor:
                if (selectedSticker != null) {
                    this.colorRecyclerView.setAdapter(this.colorAdapter);
                    this.stickerRecyclerView.setVisibility(View.GONE);
                    this.opacityLayout.setVisibility(View.GONE);
                    this.colorRecyclerView.scrollToPosition(this.colorAdapter.findSelectedPosition());
                    this.colorRecyclerView.setVisibility(View.VISIBLE);
                    resetControlColors();
                    this.colorButton.setColorFilter(ColorHelper.getColor(getApplicationContext(), R.color.colorAccent));
                } else {
                    Toast.makeText(getApplicationContext(), "Please Add Sticker.", Toast.LENGTH_SHORT).show();
                }
                break;
            // Shows the side sticker list again and hides the opacity and colour panels.
            case R.id.stickHair:
                if (selectedSticker != null) {
                    this.stickerRecyclerView.setVisibility(View.VISIBLE);
                    resetControlColors();
                    this.hairButton.setColorFilter(ColorHelper.getColor(getApplicationContext(), R.color.colorAccent));
                    this.opacityLayout.setVisibility(View.GONE);
                    this.colorRecyclerView.setVisibility(View.GONE);
                } else {
                    Toast.makeText(getApplicationContext(), "Please Add Sticker.", Toast.LENGTH_SHORT).show();
                }
                break;

            // Captures backgroundLayout with its stickers into a bitmap at its measured size and
            // hands it to SaveImageTask. Handles are hidden first so none appear in the capture.
            case R.id.stickdone: {
                hideStickerControls();

                backgroundLayout.invalidate();

                Context appContext = this.getApplicationContext();

                Bitmap bitmap = null;
                try {
                    // The layout contributes no background colour of its own to the ARGB_8888
                    // capture.
                    backgroundLayout.setBackgroundColor(Color.TRANSPARENT);
                    // createBitmap throws when the layout has zero measured size; the catch logs
                    // it, and bitmap stays null and is passed to SaveImageTask as is.
                    bitmap = Bitmap.createBitmap(backgroundLayout.getMeasuredWidth(), backgroundLayout
                            .getMeasuredHeight(), Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(bitmap);
                    backgroundLayout.draw(canvas);
                } catch (Exception e) {
                    Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
                }
                // The file is named 'snap_sop' plus the current time in milliseconds plus
                // AppUtils.imageExtension, inside the private directory that getDir creates when
                // it does not yet exist.
                String filePrefix = "sop" + System.currentTimeMillis();
                ContextWrapper cw = new ContextWrapper(appContext);
                File directory = cw.getDir("Images", MODE_PRIVATE);
                String fileName = "snap_" + filePrefix + AppUtils.imageExtension;
                File imageFile = new File(directory, fileName);

                (new SaveImageTask(this, imageFile, bitmap)).execute(new Void[0]);
                break;
            }
            case R.id.exit:
                // This follows the same rule as onBackPressed.
                if (stickerLayout.getVisibility() == View.VISIBLE) {
                    finish();
                    overridePendingTransition(0, R.anim.slide_out);

                } else {
                    showDiscardDialog();
                }
                break;
            // Adds another sticker from currentPath, or from defaultStickerPath when none is
            // selected, with the zoom-in animation, and makes it selected. hairAdapter must
            // already exist, which a prior onStickerClick ensures.
            case R.id.stickAdd: {
                hideStickerControls();
                opacityLayout.setVisibility(View.GONE);
                if (selectedSticker == null) {
                    currentPath = defaultStickerPath;
                    stickerRecyclerView.scrollToPosition(hairAdapter.findSelectedPosition());
                }
                Context context = getApplicationContext();
                Bitmap stickerBitmap = MainActivity.getBitmapFromPath(currentPath);
                final StickerView sticker = new StickerView(context, stickerBitmap);
                colorRecyclerView.setAdapter(colorAdapter);
                colorRecyclerView.setVisibility(View.GONE);
                resetControlColors();
                Log.d("qqqqqqqqq", "nn" + currentPath.split("/")[1]);
                sticker.setPath(currentPath);


                // The colour button is shown only for stickers in the hairstyle top folder or in
                // the beard and mustache categories; addStickerFromPath and its click listener
                // apply the same rule.
                if (currentPath.split("/")[0].equals(getString(R.string.assets_hairstyle)) || currentPath.split("/")[1].equals(getString(R.string.assets_beard)) || currentPath.split("/")[1].equals(getString(R.string.assets_mustache))) {
                    colorButton.setVisibility(View.VISIBLE);
                } else {
                    colorButton.setVisibility(View.GONE);
                }
                stickerRecyclerView.setVisibility(View.VISIBLE);
                hairButton.setColorFilter(ColorHelper.getColor(getApplicationContext(), R.color.colorAccent));
                backgroundLayout.addView(sticker);
                sticker.startAnimation(zoomIn);
                backgroundLayout.bringToFront();

                sticker.setId(nextStickerId++);
                backgroundLayout.invalidate();
                backgroundLayout.requestLayout();
                backgroundLayout.postInvalidate();
                // The new sticker becomes selected and its colour becomes currentColor before the
                // adapters refresh, so both highlights follow it.
                selectedSticker = sticker;
                stickerLayout.setVisibility(View.GONE);
                selectedPath = currentPath;
                currentColor = sticker.getColor();

                hairAdapter.notifyDataSetChanged();
                colorRecyclerView.scrollToPosition(colorAdapter.findSelectedPosition());
                int firstVisible = stickerLayoutManager.findFirstVisibleItemPosition();
                int lastVisible = stickerLayoutManager.findLastVisibleItemPosition();
                Log.d("mypositionssss", "add:fvp , lvp, vp: " + firstVisible + "," + lastVisible + "," + hairAdapter.findSelectedPosition());
                // The list scrolls only when the selected position lies outside the visible rows,
                // for example position 12 while rows 3 to 8 show.
                if (hairAdapter.findSelectedPosition() > lastVisible) {
                    stickerRecyclerView.scrollToPosition(hairAdapter.findSelectedPosition());
                } else if (hairAdapter.findSelectedPosition() < firstVisible) {
                    stickerRecyclerView.scrollToPosition(hairAdapter.findSelectedPosition());
                }
                colorAdapter.notifyDataSetChanged();
                attachListener(sticker);
                // Tapping a sticker selects it, shows only its handles, copies its path and colour
                // into selectedPath, currentPath and currentColor, refreshes both lists, and
                // rebuilds the opacity bar for it when that bar is open.
                sticker.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        hideStickerControls();
                        sticker.showControls();
                        bottomLayout.setVisibility(View.VISIBLE);
                        selectedSticker = sticker;
                        selectedPath = selectedSticker.getPath();
                        currentColor = sticker.getColor();
                        currentPath = selectedPath;
                        hairAdapter.notifyDataSetChanged();
                        colorRecyclerView.scrollToPosition(colorAdapter.findSelectedPosition());
                        stickerRecyclerView.scrollToPosition(hairAdapter.findSelectedPosition());
                        colorAdapter.notifyDataSetChanged();
                        if (opacityLayout.getVisibility() == View.VISIBLE) {
                            showOpacityBar(sticker);
                        }
                    }
                });
                break;
            }
            default:
                break;
        }
    }


    /**
     * Replaces the opacity panel's contents with an icon and a 0 to 255 seek bar bound to the
     * given sticker, then highlights the opacity button. Sticker click listeners call it when the
     * panel is already open, so the bar jumps to the tapped sticker's value.
     */
    public void showOpacityBar(final StickerView sticker) {
        this.opacityLayout.removeAllViews();
        this.opacityLayout.invalidate();
        this.opacityLayout.bringToFront();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.opacityLayout.getLayoutParams();
        layoutParams.setMargins(AppUtils.dpToPx(15), 0, AppUtils.dpToPx(15), 0);
        this.opacityLayout.setLayoutParams(layoutParams);
        LinearLayout mrl = new LinearLayout(this);
        mrl.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams relParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mrl.setLayoutParams(relParam);
        mrl.setGravity(Gravity.CENTER);
        ImageView opacityIcon = new ImageView(this);
        LinearLayout.LayoutParams midParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        opacityIcon.setImageResource(R.drawable.st_opacity);
        opacityIcon.setColorFilter(ColorHelper.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        midParam.rightMargin = AppUtils.dpToPx(20);
        opacityIcon.setLayoutParams(midParam);
        mrl.addView(opacityIcon);
        final SeekBar seekBar = new SeekBar(this);
        LinearLayout.LayoutParams seekBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // relParam is the same object already set on mrl, so setting gravity here still applies at
        // the next layout.
        relParam.gravity = Gravity.CENTER;
        seekBar.getProgressDrawable().setColorFilter(ColorHelper.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        seekBar.getThumb().setColorFilter(ColorHelper.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        float f = sticker.getOpacity();
        Log.d("stickerOpacity", "op: " + f);
        seekBar.setLayoutParams(seekBarParams);
        seekBar.setMax(255);
        seekBar.setProgress((int) (f * 255.0f));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Bound to the sticker passed in, not to selectedSticker.
                sticker.setOpacity(((float) progress) / 255.0f);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mrl.addView(seekBar);
        this.opacityLayout.addView(mrl);
        this.opacityLayout.setVisibility(View.VISIBLE);
        resetControlColors();
        this.opacityButton.setColorFilter(ColorHelper.getColor(getApplicationContext(), R.color.colorAccent));
        this.opacityLayout.invalidate();
    }


    /**
     * Creates a sticker for path, adds it on top of backgroundLayout, selects it and hides
     * stickerLayout, without the zoom animation the add button uses. It returns the view so
     * placeStickersOnImage can set its size and position, and unlike the add button it does not
     * refresh the sticker or colour lists.
     */
    public StickerView addStickerFromPath(final String path) {
        Log.i("stickername", path);

        Context context = getApplicationContext();
        Bitmap stickerBitmap = MainActivity.getBitmapFromPath(path);

        final StickerView sticker = new StickerView(context, stickerBitmap);
        Log.d("qqqqqqqqq", "nn" + path.split("/")[1]);
        sticker.setPath(path);
        currentColor = sticker.getColor();

        if (path.split("/")[0].equals(getString(R.string.assets_hairstyle)) || path.split("/")[1].equals(getString(R.string.assets_beard)) || path.split("/")[1].equals(getString(R.string.assets_mustache))) {
            colorButton.setVisibility(View.VISIBLE);
        } else {
            colorButton.setVisibility(View.GONE);
        }

        resetControlColors();
        hairButton.setColorFilter(ColorHelper.getColor(getApplicationContext(), R.color.colorAccent));
        backgroundLayout.addView(sticker);
        backgroundLayout.bringToFront();

        sticker.setId(nextStickerId++);
        backgroundLayout.invalidate();
        backgroundLayout.requestLayout();
        backgroundLayout.postInvalidate();
        selectedSticker = sticker;
        stickerLayout.setVisibility(View.GONE);
        sticker.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                hideStickerControls();
                sticker.showControls();
                bottomLayout.setVisibility(View.VISIBLE);
                selectedPath = sticker.getPath();
                currentPath = selectedPath;
                currentColor = sticker.getColor();
                colorRecyclerView.scrollToPosition(colorAdapter.findSelectedPosition());


                // The rule uses the path captured when the sticker was created, not
                // sticker.getPath().
                if (path.split("/")[0].equals(getString(R.string.assets_hairstyle)) || path.split("/")[1].equals(getString(R.string.assets_beard)) || path.split("/")[1].equals(getString(R.string.assets_mustache))) {
                    colorButton.setVisibility(View.VISIBLE);
                } else {
                    colorButton.setVisibility(View.GONE);
                }
                selectedSticker = sticker;
                stickerRecyclerView.scrollToPosition(hairAdapter.findSelectedPosition());
                hairAdapter.notifyDataSetChanged();
                colorAdapter.notifyDataSetChanged();
                if (opacityLayout.getVisibility() == View.VISIBLE) {
                    showOpacityBar(sticker);
                }
            }
        });
        attachListener(sticker);
        return sticker;
    }

    /**
     * Tints the sticker-list, opacity and colour buttons with the primary colour; callers then
     * tint the active one with the accent colour.
     */
    public void resetControlColors() {
        hairButton.setColorFilter(ColorHelper.getColor(getApplicationContext(), R.color.colorPrimary));
        opacityButton.setColorFilter(ColorHelper.getColor(getApplicationContext(), R.color.colorPrimary));
        colorButton.setColorFilter(ColorHelper.getColor(getApplicationContext(), R.color.colorPrimary));
    }
    /**
     * One card per category. The thumbnail is read as <thumbnail folder>/<categoryDirs
     * entry>/unselected.png, the selected category's card gets R.color.done, and clicks go to
     * CategoryClickListener with the position.
     */
    public class CategoryAdapter extends RecyclerView.Adapter {
        public String[] categories;
        /**
         * One width shared by all cards, written by each new holder; see CategoryHolder.
         */
        public int itemWidth;

        public CategoryAdapter(String[] categoryArr) {
            this.categories = categoryArr;
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.stickercategory, parent, false);

            return new CategoryHolder(itemView);
        }

        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
            CategoryHolder holder = (CategoryHolder) viewHolder;
            // -1 is MATCH_PARENT, so each card fills the list's height at the shared width.
            holder.container.setLayoutParams(new RelativeLayout.LayoutParams(this.itemWidth, -1));
            FileInputStream thumb = null;
            if (StickerOperationActivity.this.stickerType == 0) {
                try {
                    String baseName = StickerOperationActivity.this.categoryDirs[position];
                    // categoryDirs[position] relies on both folder lists having the same length
                    // and order.
                    thumb = new FileInputStream(new File(HomeActivity.adUnitId + "/" + "hairstyleCategory/" + baseName + "/unselected.png"));
                } catch (IOException e) {
                    e.printStackTrace();
                    // A missing thumbnail throws FileNotFoundException; decodeStream(null) returns
                    // null, so the card shows no image. thumb stays null, so the decode after the
                    // if gives null again and the close is skipped.
                    holder.imageView.setImageBitmap(BitmapFactory.decodeStream(null));
                    holder.card.setCardBackgroundColor(ColorHelper.getColor(StickerOperationActivity.this, R.color.white));
                    holder.container.setOnClickListener(new CategoryClickListener(this, position));
                }
            } else {
                try {
                    String baseName = StickerOperationActivity.this.categoryDirs[position];
                    thumb = new FileInputStream(new File(HomeActivity.adUnitId + "/" + "stickerCategory/" + baseName + "/unselected.png"));
                } catch (IOException e) {
                    e.printStackTrace();
                    holder.imageView.setImageBitmap(BitmapFactory.decodeStream(null));
                    holder.card.setCardBackgroundColor(ColorHelper.getColor(StickerOperationActivity.this, R.color.white));
                    holder.container.setOnClickListener(new CategoryClickListener(this, position));
                }
            }
            holder.imageView.setImageBitmap(BitmapFactory.decodeStream(thumb));
            if (thumb != null) {
                try {
                    thumb.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Holders are recycled, so each card is reset to white first and only the selected one
            // is recoloured.
            holder.card.setCardBackgroundColor(ColorHelper.getColor(StickerOperationActivity.this, R.color.white));
            if (position == selectedCategory) {
                holder.card.setCardBackgroundColor(ColorHelper.getColor(StickerOperationActivity.this, R.color.done));
                StickerOperationActivity.this.hairButton.setColorFilter(ColorHelper.getColor(StickerOperationActivity.this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            }
            holder.container.setOnClickListener(new CategoryClickListener(this, position));
        }

        public int getItemCount() {
            return this.categories.length;
        }

        public class CategoryHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public RelativeLayout container;
            public CardView card;

            public CategoryHolder(View itemView) {
                super(itemView);
                this.imageView = itemView.findViewById(R.id.categoryimg);
                this.container = itemView.findViewById(R.id.mainLyt);
                // Splits the screen width evenly among the categories but never goes below
                // AppUtils.dpToPx(60): on a 1080 px screen, 5 categories give 216 px each, while
                // 30 give 36 px and the 60 dp value is used instead. Holders exist only when
                // getItemCount is above zero, so the division never sees zero.
                int measuredItemWidth = AppUtils.getScreenWidth() / CategoryAdapter.this.categories.length;
                int minItemWidth = AppUtils.dpToPx(60);
                CategoryAdapter.this.itemWidth = measuredItemWidth > minItemWidth ? measuredItemWidth : minItemWidth;
                this.card = itemView.findViewById(R.id.card);
            }
        }
    }
    /**
     * Lists the image files of one category folder for the side list. Paths built here start with
     * '/' and are appended to the base directory in HomeActivity.adUnitId for loading;
     * selectedPath and defaultStickerPath hold the same paths without that slash.
     */
    public class StickerAdapter extends RecyclerView.Adapter {
        public String[] names;
        public String folder;

        public StickerAdapter(String folder, String[] names) {
            this.names = names;
            this.folder = folder;
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StickerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_line_adapter_item, parent, false));
        }

        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            StickerHolder holder = (StickerHolder) viewHolder;
            String path;
            if (StickerOperationActivity.this.stickerType == 0) {
                path = "/hairstyles/" + StickerAdapter.this.folder + "/" + names[position];
            } else {
                path = "/symbol/" + StickerAdapter.this.folder + "/" + names[position];
            }
            Log.d("rrrrrrrrrr", "" + names[position]);
            ImageLoader.with(StickerOperationActivity.this.getApplicationContext()).load(Uri.fromFile(new File(HomeActivity.adUnitId + path))).into(holder.imageView);
            if (StickerOperationActivity.this.stickerType == 0) {
                StickerOperationActivity.this.defaultStickerPath = "hairstyles/" + StickerAdapter.this.folder + "/" + this.names[0];
            } else {
                StickerOperationActivity.this.defaultStickerPath = "symbol/" + StickerAdapter.this.folder + "/" + this.names[0];
            }

            // While selectedPath is null the card colour is not set, so it keeps what the layout
            // or an earlier bind gave it.
            if (StickerOperationActivity.this.selectedPath != null) {
                if (("/" + StickerOperationActivity.this.selectedPath).equals(path)) {
                    holder.card.setCardBackgroundColor(ColorHelper.getColor(StickerOperationActivity.this.getApplicationContext(), R.color.colorAccent));
                } else {
                    holder.card.setCardBackgroundColor(Color.TRANSPARENT);
                }
            }
            holder.imageView.setOnClickListener(new StickerClickListener(this, position, path));
        }

        public int getItemCount() {
            return this.names.length;
        }

        /**
         * Linear scan in which the last match wins; 0 comes back when selectedPath is null or
         * matches nothing, so 0 also means not found. Type 1 compares with symbol paths and any
         * other type with hairstyles paths.
         */
        public int findSelectedPosition() {
            if (StickerOperationActivity.this.selectedPath == null) {
                return 0;
            }
            int position = 0;
            for (int i = 0; i < this.names.length; i++) {
                if (StickerOperationActivity.this.stickerType == 1) {
                    if (StickerOperationActivity.this.selectedPath.equals("symbol/" + StickerAdapter.this.folder + "/" + this.names[i])) {
                        position = i;
                    }
                } else if (StickerOperationActivity.this.selectedPath.equals("hairstyles/" + StickerAdapter.this.folder + "/" + this.names[i])) {
                    position = i;
                }
            }
            return position;
        }

        public class StickerHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public CardView card;

            public StickerHolder(View itemView) {
                super(itemView);
                this.imageView = itemView.findViewById(R.id.hair_styleImage);
                this.card = itemView.findViewById(R.id.card);
            }
        }
    }
    /**
     * A vertical manager, used for both the colour list and the sticker list.
     */
    public class MyCustomLayoutManager extends LinearLayoutManager {
        public Context context;

        public MyCustomLayoutManager(Context context) {
            super(VERTICAL, false);
            this.context = context;
        }

        /**
         * Honours the target position, unlike scrollToPosition below. Speed is 10 / densityDpi ms
         * per pixel, 2.5 times faster than the default 25 / densityDpi: at 480 dpi a 1000 px
         * scroll takes about 21 ms.
         */
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(this.context) {
                // Delegates to the manager so the scroller knows which direction the target lies
                // in.
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    return MyCustomLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                }

                @Override
                public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    return 10F / (float) displayMetrics.densityDpi;
                }
            };
            smoothScroller.setTargetPosition(position);
            this.startSmoothScroll(smoothScroller);
        }

        /**
         * Ignores position and always jumps to the first item, so every scrollToPosition call on
         * the colour and sticker lists in this class lands on item 0; only smoothScrollToPosition
         * reaches other items.
         */
        public void scrollToPosition(int position) {
            super.scrollToPosition(0);
        }
    }

    /**
     * One swatch per colors entry: a sample image tinted with that colour, highlighted when it
     * equals currentColor, with clicks going to ColorClickListener with the position.
     */
    public class ColorAdapter extends RecyclerView.Adapter {
        public class ColorHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public CardView card;

            public ColorHolder(View view) {
                super(view);
                this.imageView = view.findViewById(R.id.color_tv);
                this.card = view.findViewById(R.id.card);
            }
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new ColorHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.color_adapter_item, viewGroup, false));
        }

        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            ColorHolder colorHolder = (ColorHolder) viewHolder;
            ImageView imageView = colorHolder.imageView;
            int color = Color.parseColor(StickerOperationActivity.this.colors[position]);
            // The sample image is decoded from resources again on each bind.
            Bitmap sample = BitmapFactory.decodeResource(StickerOperationActivity.this.getResources(), R.drawable.hair_samp);
            // Canvas drawing needs a mutable bitmap, hence the copy; the copy is then painted over
            // itself through the filter.
            Bitmap tinted = sample.copy(sample.getConfig(), true);
            Paint paint = new Paint();
            // LightingColorFilter multiplies each RGB channel by the colour's channel / 255 and
            // adds 1 to blue: a white pixel under '#D58745' becomes (213, 135, 70).
            paint.setColorFilter(new LightingColorFilter(color, 1));
            new Canvas(tinted).drawBitmap(tinted, 0.0f, 0.0f, paint);
            imageView.setImageBitmap(tinted);
            // With currentColor null the card colour is left as it is; otherwise each entry equal
            // to it gets the accent colour, which marks two cards for a duplicated palette value.
            if (StickerOperationActivity.this.currentColor != null) {
                if (StickerOperationActivity.this.currentColor.equals(StickerOperationActivity.this.colors[position])) {
                    colorHolder.card.setCardBackgroundColor(ColorHelper.getColor(StickerOperationActivity.this.getApplicationContext(), R.color.colorAccent));
                } else {
                    colorHolder.card.setCardBackgroundColor(Color.TRANSPARENT);
                }
            }
            colorHolder.imageView.setOnClickListener(new ColorClickListener(this, position));
        }

        public int getItemCount() {
            return StickerOperationActivity.this.colors.length;
        }

        /**
         * Last match wins, and 0 means null or no match: '#71635A' gives 25, not 4, and '#B7A69E'
         * gives 38.
         */
        public int findSelectedPosition() {
            if (StickerOperationActivity.this.currentColor == null) {
                return 0;
            }
            int position = 0;
            int i = 0;
            while (i < StickerOperationActivity.this.colors.length) {
                if (StickerOperationActivity.this.currentColor.equals(StickerOperationActivity.this.colors[i])) {
                    position = i;
                }
                i++;
            }
            return position;
        }
    }
}
