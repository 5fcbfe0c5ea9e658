/*
 * Wraps an in-app billing helper: the constructor creates it, starts setup and, once setup
 * succeeds, asks for the inventory. buyProduct launches the purchase flow. The purchase listener
 * passes each successful purchase to consumeAsync, and the consume listener reports the outcome to
 * the activity's handler as a GAME message with arg1 2, carrying the SKU or "err". Every listener
 * stops early once mHelper is null, which the activity sets when it is destroyed. Purchase results
 * arrive only because the activity forwards onActivityResult to mHelper.handleActivityResult.
 */
package com.alterel.InfinityJump.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.alterel.InfinityJump.android.util.IabHelper;
import com.alterel.InfinityJump.android.util.IabResult;
import com.alterel.InfinityJump.android.util.Inventory;
import com.alterel.InfinityJump.android.util.Purchase;

public class AndroidBilling {

    public IabHelper mHelper;
    /**
     * Request code given to launchPurchaseFlow; the activity forwards every activity result to the
     * helper, which picks out this code.
     */
    static final int RC_REQUEST = 10001;
    Activity activity;
    private Handler handler;

    final String base64key = "YOUR_BASE64_LICENSE_KEY";


    /**
     * Reached from MyHandler's BILLING case, with the SKU taken from the message object.
     */
    public void buyProduct(String id) {
        String payload = "appcash";

        mHelper.launchPurchaseFlow(activity, id, RC_REQUEST, mPurchaseFinishedListener, payload);
    }


    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {

            }

        }
    };

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, final Purchase purchase) {
            if (mHelper == null) return;
            if (result.isFailure()) {
                // A GAME message with arg1 2 is routed by MyHandler to game.handlerMessage(2,
                // obj), so "err" here and the SKU on success share one channel.
                handler.sendMessage(Message.obtain(handler, AndroidLauncher.MyHandler.GAME, 2, 0, "err"));
                return;
            }
            // When this returns false the purchase is neither consumed nor reported to the game.
            if (!verifyDeveloperPayload(purchase)) {
                return;
            }

            mHelper.consumeAsync(purchase, mConsumeFinishedListener);
        }
    };

    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            // Logging runs before the null check, so it still happens after the helper has been
            // disposed.
            logprint("Consumption finished. Purchase: " + purchase.getSku() + ", result: " + result);
            if (mHelper == null) return;

            if (result.isSuccess()) {
                handler.sendMessage(Message.obtain(handler, AndroidLauncher.MyHandler.GAME, 2, 0, purchase.getSku()));}
            else
                handler.sendMessage(Message.obtain(handler, AndroidLauncher.MyHandler.GAME, 2, 0, "err"));
        }

    };

    /**
     * con is cast to Activity, so passing any other Context throws ClassCastException.
     */
    public AndroidBilling(Context con, Handler hand, boolean debug) {
        handler = hand;
        activity = (Activity) con;

        mHelper = new IabHelper(con, base64key);
        if (debug)
            mHelper.enableDebugLogging(true, "Billing");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                if (result.isSuccess()) {
                    // The helper can be disposed and nulled between startSetup and this callback,
                    // so it is checked again before the inventory query.
                    if (mHelper == null) return;
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                }
            }
        });
    }

    boolean verifyDeveloperPayload(Purchase p) {
        return true;
    }

    private void logprint(String string) {
        Gdx.app.error("Billing", string);

    }

}
