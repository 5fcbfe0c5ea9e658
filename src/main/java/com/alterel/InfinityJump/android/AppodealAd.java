/*
 * Initialises the Appodeal SDK with the activity and turns numeric commands from MyHandler's
 * ADVERSTING case into Appodeal show and hide calls. The game learns that a video is ready through
 * a GAME message with arg1 1, sent either by the loaded callback or by the LOAD_VIDEO command when
 * a video is already loaded.
 */
package com.alterel.InfinityJump.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.VideoCallbacks;
import com.badlogic.gdx.Gdx;

public class AppodealAd {

    /**
     * Command numbers that arrive as msg.arg1 of an ADVERSTING message.
     */
    final int SHOW_BANNER = 1;
    final int HIDE_BANNER = 2;
    final int SHOW_VIDEO = 3;
    final int SHOW_BIG_BANNER = 4;
    final int LOAD_VIDEO = 5;

    private Handler handler;
    private Activity app;

    private String key = "YOUR_APPODEAL_APP_KEY";


    public AppodealAd(Context context, Handler application_handler) {
        app = (Activity) context;
        handler = application_handler;
        // The SDK is initialised before the video callbacks are registered.
        Appodeal.initialize(app, key);
        Appodeal.setVideoCallbacks(new VideoCallbacks() {
            @Override
            public void onVideoLoaded() {
                handler.sendMessage(Message.obtain(handler, AndroidLauncher.MyHandler.GAME, 1, 0));
            }

            @Override
            public void onVideoFailedToLoad() {

            }

            @Override
            public void onVideoShown() {

            }

            @Override
            public void onVideoFinished() {

            }

            @Override
            public void onVideoClosed() {

            }
        });
    }


    /**
     * Numbers outside 1 to 5 fall to the default case and do nothing.
     */
    public void submitcommand(int number) {

        // Second argument is the Appodeal ad type mask
        switch (number) {
            case SHOW_BANNER:
                Appodeal.show(app, 16);
                break;
            case HIDE_BANNER:
                Appodeal.hide(app, 4);
                break;
            case SHOW_VIDEO:
                Appodeal.show(app, 2);
                break;
            case SHOW_BIG_BANNER:
                Appodeal.show(app, 1);
                break;
            case LOAD_VIDEO:
                // This checks the same mask that SHOW_VIDEO shows; if nothing is loaded yet, the
                // game hears nothing until onVideoLoaded fires.
                if(Appodeal.isLoaded(2))
                    handler.sendMessage(Message.obtain(handler, AndroidLauncher.MyHandler.GAME, 1, 0));
                break;
            default:
                break;

        }
    }

    public void logprint(String str) {
        Gdx.app.error("Appodeal", str);
    }
}
