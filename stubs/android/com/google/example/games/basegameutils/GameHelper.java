package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the Play Games sign-in helper (the sign-in service can't run here): it starts
 * signed out, and a user's sign-in succeeds at once and tells the listener.
 */
public class GameHelper {
    public static final int CLIENT_GAMES = 1;

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private final GoogleApiClient client = new GoogleApiClient();
    private GameHelperListener listener;
    private boolean signedIn = false;

    public GameHelper(Activity activity, int clientsToUse) {
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    /**
     * No automatic sign-in here; the real helper connects the client on start.
     */
    public void onStart(Activity act) {
    }

    public void onStop() {
    }

    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public boolean isConnecting() {
        return false;
    }

    public void beginUserInitiatedSignIn() {
        signedIn = true;
        listener.onSignInSucceeded();
    }

    public GoogleApiClient getApiClient() {
        return client;
    }
}
