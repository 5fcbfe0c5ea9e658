/*
 * Main Android activity hosting the libGDX game, which it receives as both its request handler and
 * its action resolver. onCreate builds a MyHandler first, then the game, the ad wrapper and the
 * billing wrapper, and the ad and billing wrappers keep that same handler. Calls from the game, ad
 * callbacks and billing callbacks all become Messages, which MyHandler dispatches by their what
 * code to ads, billing, achievements, leaderboards, game callbacks or notifications. Play Games
 * sign-in goes through GameHelper, which is tied to onStart, onStop and onActivityResult. Reminder
 * notifications are set as AlarmManager broadcasts to NotificationPublisher and are cancelled
 * again on every launch.
 */
package com.alterel.InfinityJump.android;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.alterel.InfinityJump.ActionResolver;
import com.alterel.InfinityJump.IActivityRequestHandler;
import com.alterel.InfinityJump.InfinityJump;

import java.lang.ref.WeakReference;

public class AndroidLauncher extends AndroidApplication implements GameHelper.GameHelperListener,
        IActivityRequestHandler, ActionResolver {

    private View gameView;
    private InfinityJump game;
    AndroidBilling billing;
    AppodealAd appodealAd;
    Handler handler;
    private GameHelper gameHelper;

    /**
     * Posting instead of calling directly puts the work on the handler's thread; the handler is
     * created in onCreate, so it runs on the main thread.
     */
    @Override
    public void msgToHandlerWithCode(int service, int code) {
        handler.sendMessage(Message.obtain(handler, service, code, 0));

    }

    @Override
    public void msgToHandlerWithCode(int service, int code, int code2) {
        handler.sendMessage(Message.obtain(handler, service, code, code2));

    }

    /**
     * Here arg1 and arg2 stay 0 and the string travels in obj.
     */
    @Override
    public void msgToHandlerWithString(int service, String string) {
        handler.sendMessage(Message.obtain(handler, service, string));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cancels any pending reminder as soon as the game is opened.
        clearNotification();

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // The handler must exist before AppodealAd and AndroidBilling are built, because both keep
        // it for their callbacks.
        handler = new MyHandler(this);
        game = new InfinityJump(this, this);
        gameView = initializeForView(game);
        appodealAd = new AppodealAd(this, handler);
        billing = new AndroidBilling(this, handler, false);
        setContentView(gameView);
        if(gameHelper == null) {
            gameHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
        }
        gameHelper.setup(this);
    }

    /**
     * The cancel matches the alarm set by scheduleNotification because both use the same target
     * class and request code 0; intent extras play no part in matching.
     */
    public void clearNotification() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent notificationIntent = new Intent(this, NotificationPublisher.class);
        PendingIntent broadcast = PendingIntent.getBroadcast(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(broadcast);
    }

    public void createNotification(int count) {
        // Each unit of count adds 20 minutes in milliseconds, so count 3 gives 3 * 20 * 60000 =
        // 3,600,000 ms, one hour; a count above 1789 overflows int.
        int delay = count * 20 * 60000;
        scheduleNotification(delay);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent Data) {
        super.onActivityResult(requestCode, resultCode, Data);
        // Both helpers see every result, and each acts only on its own request codes.
        billing.mHelper.handleActivityResult(requestCode, resultCode, Data);
        gameHelper.onActivityResult(requestCode, resultCode, Data);
    }

    private void scheduleNotification(long delay) {
        clearNotification();
        // Wall-clock time is used only for the notification's when field; the alarm needs
        // elapsedRealtime, so the value is recomputed further down.
        long futureInMillis = System.currentTimeMillis() + delay;

        // Tapping the notification brings this activity back, and the flags reuse a running
        // instance instead of stacking a new one.
        Intent notificationIntent = new Intent(this, AndroidLauncher.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pi = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.notifismall)
                .setContentTitle("WOCC: Infinity Jump")
                .setContentIntent(pi)
                .setWhen(futureInMillis)
                .setShowWhen(false)
                .setContentText("Bubles!");
        Notification notification = mBuilder.build();
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // The intent variable is reused for the broadcast that carries the built notification and
        // id 1; FLAG_UPDATE_CURRENT replaces the extras of an earlier pending broadcast.
        notificationIntent = new Intent(this, NotificationPublisher.class);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, 1);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);

        PendingIntent broadcast = PendingIntent.getBroadcast(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        futureInMillis = SystemClock.elapsedRealtime() + delay;
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, broadcast);
    }

    private void logprint(String string) {
        Gdx.app.error("ANDROID", string);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field after dispose is what the billing listeners check in order to stop.
        if (billing.mHelper != null) {
            billing.mHelper.dispose();
            billing.mHelper = null;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never finishes the activity on its own; the game
        // decides what happens.
        game.backButtonHandler();
    }


    @Override
    public void onSignInSucceeded() {

    }

    @Override
    public void onSignInFailed() {

    }


    @Override
    protected void onStart() {
        super.onStart();
        gameHelper.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        gameHelper.onStop();
    }

    @Override
    public boolean getSignedInGPGS() {
        return gameHelper.isSignedIn();
    }

    @Override
    public void loginGPGS() {
        try {
            // Sign-in may be requested from the game's render thread, so it is moved to the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gameHelper.beginUserInitiatedSignIn();
                }
            });
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void unlockAchievementGPGS(String achievementId) {
        // When the player is not signed in, the unlock is dropped silently.
        if (gameHelper != null && gameHelper.isSignedIn()) {
            Games.Achievements.unlock(gameHelper.getApiClient(), achievementId);
        }
    }

    @Override
    public void getAchievementsGPGS() {
        // Opens the achievements screen with request code 101; if the player is not signed in and
        // no connection is in progress, it starts sign-in instead.
        if (gameHelper.isSignedIn()) {
            startActivityForResult(Games.Achievements.getAchievementsIntent(gameHelper.getApiClient()), 101);
        } else if (!gameHelper.isConnecting()) {
            loginGPGS();
        }
    }

    public void getLeaderboardGPGS() {
        if (gameHelper.isSignedIn()) {
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(), "YOUR_LEADERBOARD_ID"), 111);
        } else if (!gameHelper.isConnecting()) {
            loginGPGS();
        }
    }


    /**
     * The score is dropped unless the player is signed in.
     */
    public void sendScore(int score) {
        if(gameHelper != null && gameHelper.isSignedIn()){
            Games.Leaderboards.submitScore(gameHelper.getApiClient(), "YOUR_LEADERBOARD_ID", score);
        }
    }


    /***
     * Routes messages from the game, ads and billing to this activity.
     * Holds the activity through a weak reference only.
     ***/

    static class MyHandler extends Handler {

        /**
         * Values for Message.what, sent by the game through msgToHandler and by the ad and billing
         * wrappers.
         */
        static final int BILLING = 1;
        static final int ADVERSTING = 2;
        static final int ACHIVEMENT = 3;
        static final int GAME = 4;
        static final int LEADER = 5;
        static final int NOTIFI = 6;

        /**
         * A weak reference keeps queued messages from holding a destroyed activity; once it is
         * gone, messages are ignored.
         */
        WeakReference<AndroidLauncher> wrActivity;

        public MyHandler(AndroidLauncher act) {
            wrActivity = new WeakReference<>(act);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AndroidLauncher theActivity = wrActivity.get();
            if (theActivity != null) {
                switch (msg.what) {
                    case ADVERSTING:
                        // arg1 is the command number that AppodealAd.submitcommand understands.
                        theActivity.appodealAd.submitcommand(msg.arg1);
                        break;
                    case BILLING:
                        theActivity.billing.buyProduct((String) msg.obj);
                        break;
                    case ACHIVEMENT:
                        // obj must be a non-null String here: "showall" opens the list, and any
                        // other value is treated as an achievement id.
                        String str = (String)msg.obj;
                        if(str.equals("showall"))
                            theActivity.getAchievementsGPGS();
                        else
                            theActivity.unlockAchievementGPGS(str);
                        break;
                    case LEADER:
                        // arg1 1 opens the leaderboard, and arg1 2 submits arg2 as the score.
                        if(msg.arg1 == 1){
                            theActivity.getLeaderboardGPGS();
                        }
                        else if(msg.arg1 == 2)
                            theActivity.sendScore(msg.arg2);
                        break;
                    case GAME:
                        // arg1 1 comes from the ad wrapper when a video is ready; other values,
                        // such as billing's 2, also carry a string in obj.
                        if (msg.arg1 == 1)
                            theActivity.game.handlerMessage(msg.arg1);
                        else
                            theActivity.game.handlerMessage(msg.arg1, (String) msg.obj);
                        break;
                    case NOTIFI:
                        // arg1 1 cancels the reminder, and arg1 2 schedules one using arg2 as the
                        // count.
                        if(msg.arg1 == 1)
                            theActivity.clearNotification();
                        else if(msg.arg1 == 2){
                            theActivity.createNotification(msg.arg2);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
