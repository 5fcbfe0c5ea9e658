package com.appodeal.ads;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad service (the ad network can't run here). A video loads on the main looper
 * after initialize and again after one has been closed. A shown video covers the activity as the
 * ad's own screen would: the activity is paused, and after VIDEO_MILLIS the video is finished and
 * closed and the activity resumed. Banners only keep whether they are shown.
 */
public class Appodeal {
    static final int VIDEO = 2;
    static final int BANNERS = 4 | 8 | 16;
    static final long VIDEO_MILLIS = 4000;

    private static VideoCallbacks videoCallbacks;
    private static boolean videoLoaded = false;
    private static boolean bannerShown = false;

    public static void initialize(Activity activity, String appKey) {
        videoLoaded = false;
        bannerShown = false;
        loadVideo();
    }

    public static void setVideoCallbacks(VideoCallbacks callbacks) {
        videoCallbacks = callbacks;
    }

    public static void show(final Activity activity, int adTypes) {
        if ((adTypes & BANNERS) != 0) bannerShown = true;
        if ((adTypes & VIDEO) != 0 && videoLoaded) {
            videoLoaded = false;
            final Instrumentation instrumentation = new Instrumentation();
            instrumentation.callActivityOnPause(activity);
            videoCallbacks.onVideoShown();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoCallbacks.onVideoFinished();
                    videoCallbacks.onVideoClosed();
                    instrumentation.callActivityOnResume(activity);
                    loadVideo();
                }
            }, VIDEO_MILLIS);
        }
    }

    public static void hide(Activity activity, int adTypes) {
        if ((adTypes & BANNERS) != 0) bannerShown = false;
    }

    public static boolean isLoaded(int adTypes) {
        return (adTypes & VIDEO) != 0 && videoLoaded;
    }

    /**
     * A load never fails here, so onVideoFailedToLoad is never called.
     */
    private static void loadVideo() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                videoLoaded = true;
                if (videoCallbacks != null) videoCallbacks.onVideoLoaded();
            }
        });
    }
}
