/*
 * Forwards process lifecycle events to AppOpenManager. Only ON_START reaches onStart, and
 * catch-all dispatches are ignored.
 */
package com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.Utils;

import unnamed.GeneratedLifecycleAdapter;
import unnamed.Lifecycle;
import unnamed.LifecycleSource;
import unnamed.MethodCallLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedLifecycleAdapter {
    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void callMethods(LifecycleSource source, Lifecycle.Event event, boolean onAny, MethodCallLogger logger) {
        boolean hasLogger = logger != null;
        // Catch-all dispatches return at once, because onStart is bound only to ON_START.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // Call onStart only once per dispatch
                Integer mask = logger.calledMethods.get("onStart");
                int intValue = mask != null ? mask : 0;
                // Bit 1 of the stored mask marks onStart. For example, a stored 0 becomes 1 and
                // the call runs; a stored 1 stays 1 and the method returns.
                boolean alreadyCalled = (intValue & 1) != 0;
                logger.calledMethods.put("onStart", intValue | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            // Without a logger there is no repeat check, and onStart runs on every ON_START.
            this.appOpenManager.onStart();
        }
    }
}
