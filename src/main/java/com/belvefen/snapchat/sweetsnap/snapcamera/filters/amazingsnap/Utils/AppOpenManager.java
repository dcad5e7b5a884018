/*
 * Loads one app-open ad and shows it when the app comes back to the foreground. The constructor
 * joins two event sources. Per-activity callbacks keep currentActivity pointing at the activity
 * most recently started or resumed. Process lifecycle start events drive onStart. onStart shows
 * the cached ad over currentActivity when one is loaded and isShowingAd is false. Otherwise it
 * calls loadAd, whose callback fills appOpenAd for a later start. The static instance and flag are
 * shared with other classes; for example, the photo grid resets isShowingAd.
 */
package com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.Utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import java.util.Objects;

import unnamed.AdLoaderClient;
import unnamed.AdLoaderTask;
import unnamed.AdLog;
import unnamed.AdOrientation;
import unnamed.AdRequestConfig;
import unnamed.AdShowCallback;
import unnamed.AdSizeInfo;
import unnamed.AdSupport;
import unnamed.AdapterCreator;
import unnamed.ClientFactory;
import unnamed.ClientRegistry;
import unnamed.Lifecycle;
import unnamed.LifecycleEventHandler;
import unnamed.LifecycleListener;
import unnamed.LoadCallbackAdapter;
import unnamed.LoadError;
import unnamed.ObjectWrapper;
import unnamed.OpenAd;
import unnamed.OpenAdImpl;
import unnamed.ProcessLifecycleTracker;
import unnamed.RequestConverter;
import unnamed.RequestParcel;
import unnamed.ShowCallbackAdapter;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleListener {
    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Set by the constructor to the most recently built manager.
     */
    public static AppOpenManager instance;
    /**
     * When true, onStart skips showing and calls loadAd instead.
     */
    public static boolean isShowingAd = false;
    /**
     * Ad unit passed to every load request built in loadAd.
     */
    public static String adUnitId = "";
    public static String openAppType;
    public final Application application;
    public Activity currentActivity;
    public OpenAd.LoadCallback loadCallback;
    public OpenAd appOpenAd = null;

    public AppOpenManager(Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        // Observes the process lifecycle registry; the generated adapter routes its ON_START
        // events to onStart.
        ProcessLifecycleTracker.instance.registry.addObserver(this);
        instance = this;
    }

    public void loadAd() {
        // A held ad is kept until it is used, so a second load is skipped while one is cached.
        if (appOpenAd != null) {
            return;
        }

        loadCallback =
                new OpenAd.LoadCallback() {
                    @Override
                    public void onLoadFailed(LoadError loadAdError) {
                        Log.d(LOG_TAG, "error in loading");
                    }

                    @Override
                    public void onLoaded(OpenAd ad) {
                        // Stores the ad for the next onStart. A failed load leaves appOpenAd null,
                        // so the next start tries again.
                        appOpenAd = ad;
                    }
                };
        AdRequestConfig request = new AdRequestConfig.Builder().build();
        AdSupport.checkNotNull(application, "Context cannot be null.");
        AdSupport.checkNotNull(adUnitId, "adUnitId cannot be null.");
        AdSupport.checkNotNull(request, "AdRequest cannot be null.");
        RequestParcel requestParcel = request.parcel;
        AdapterCreator adapterCreator = new AdapterCreator();
        try {
            AdSizeInfo adSize = AdSizeInfo.create();
            ClientFactory clientFactory = ClientRegistry.instance.clientFactory;
            Objects.requireNonNull(clientFactory);
            // Builds the loader client through the registered factory. A null factory fails at
            // requireNonNull before any request is sent.
            AdLoaderClient client = (AdLoaderClient) new AdLoaderTask(clientFactory, application, adSize, adUnitId,
                    adapterCreator).run(application, false);
            client.setOrientation(new AdOrientation(1));
            // The adapter routes the client's load results to loadCallback above, which is how
            // appOpenAd gets filled.
            client.setLoadCallback(new LoadCallbackAdapter(loadCallback));
            client.load(RequestConverter.convert(application, requestParcel));
        } catch (RemoteException e) {
            AdLog.logError("#007 Could not call remote method.", e);
        }
    }

    @LifecycleEventHandler(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!isShowingAd && appOpenAd != null) {
            Log.d(LOG_TAG, "Will show ad.");
            AdShowCallback fullScreenContentCallback =
                    new AdShowCallback(this) ;

            // The show goes through the implementation's delegate, with currentActivity wrapped as
            // the host. The cast expects every loaded ad to be an OpenAdImpl.
            OpenAdImpl openAd = (OpenAdImpl) appOpenAd;
            Objects.requireNonNull(openAd);
            try {
                openAd.delegate.show(new ObjectWrapper<>(currentActivity),
                        new ShowCallbackAdapter(fullScreenContentCallback));
            } catch (RemoteException e) {
                AdLog.logError("#007 Could not call remote method.", e);
            }
        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            // This branch runs on any start without a ready ad, or while isShowingAd is set.
            // loadAd then returns early if an ad is already held.
            loadAd();
        }
        Log.d(LOG_TAG, "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both started and resumed update the target, so the ad appears over whichever activity
        // came forward last.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the target when any activity is destroyed, even one that is not current. A show
        // before the next start or resume would then get null.
        currentActivity = null;
    }

}
