package com.appodeal.ads;

/**
 * Stand-in for the ad service's video callbacks (the ad network can't run here).
 */
public interface VideoCallbacks {
    void onVideoLoaded();

    void onVideoFailedToLoad();

    void onVideoShown();

    void onVideoFinished();

    void onVideoClosed();
}
