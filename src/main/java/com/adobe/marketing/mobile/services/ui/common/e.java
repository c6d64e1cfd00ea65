/*
 * Forwards two Android activity lifecycle events, resume and destroy, to the listeners held by an
 * AppLifecycleProvider, calling the matching listener method on each one in the collection's
 * iteration order. The other five callbacks do nothing. Like any ActivityLifecycleCallbacks, it
 * gets events only after it is registered with an Application.
 */
package com.adobe.marketing.mobile.services.ui.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Iterator;

public final class e implements Application.ActivityLifecycleCallbacks {
   /**
    * The listener collection is fetched from this provider on every event, so a listener added or
    * removed between events is seen at the next event.
    */
   public final AppLifecycleProvider a;

    public e(AppLifecycleProvider appLifecycleProvider) {
        this.a = appLifecycleProvider;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Iterable listeners = (Iterable) AppLifecycleProvider.access$getListeners$p(this.a);
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            // Each element is cast to AppLifecycleListener, so any other kind of object in the
            // collection throws ClassCastException and skips the remaining listeners.
            AppLifecycleProvider.AppLifecycleListener listener = (AppLifecycleProvider.AppLifecycleListener)element;
            listener.onActivityResumed(activity);
        }

    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Same loop as the resume case, but it calls onActivityDestroyed on each listener.
        Iterable listeners = (Iterable) AppLifecycleProvider.access$getListeners$p(this.a);
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            AppLifecycleProvider.AppLifecycleListener listener = (AppLifecycleProvider.AppLifecycleListener)element;
            listener.onActivityDestroyed(activity);
        }

    }
}
