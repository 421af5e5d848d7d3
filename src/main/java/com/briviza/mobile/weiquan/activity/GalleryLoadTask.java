package com.briviza.mobile.weiquan.activity;

import android.app.Activity;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Async task for loading the image paths of the gallery.
 */
class GalleryLoadTask extends AsyncTask<Void, Void, List<String>> {
    /**
     * Held strongly, whereas activityRef below is weak; the check in showImages looks only at the
     * weak reference.
     */
    final GalleryActivity activity;
    private WeakReference<Activity> activityRef;

    public GalleryLoadTask(GalleryActivity activity, Activity innerActivity) {
        this.activity = activity;
        activityRef = new WeakReference<Activity>(innerActivity);
    }

    // Collect the image paths
    protected List<String> loadImages(Void... args) {
        return activity.collectImagePaths();
    }

    // Hand the paths to the adapter while the activity is still alive
    protected void showImages(List<String> imagePaths) {
        // If the referenced activity has been collected, the result is dropped and the adapter
        // stays untouched.
        if (activityRef.get() != null) {
            activity.adapter.addPaths(imagePaths);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected List<String> doInBackground(Void... args) {
        return loadImages(args);
    }

    @Override
    protected void onPostExecute(List<String> result) {
        showImages(result);
    }
}
