/*
 * Opens the shop, waits for the platform to report a loaded video, then posts message 4 with
 * argument 2 and a sku straight to the activity's handler; two frames later the purchase has
 * reached the shop and stored rockets are 30.
 */
package com.alterel.InfinityJump.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.alterel.InfinityJump.AssetHandler;
import com.alterel.InfinityJump.Screens.ShopScreen;
import com.alterel.InfinityJump.StorageDataHandler;

import org.junit.Test;

public class AndroidPathsTest extends GameTestBase {

    @Test
    public void gameMessagesReachTheCurrentScreenAndVideoState() {
        device.tap(205, 867);
        assertTrue(game.getScreen() instanceof ShopScreen);
        AssetHandler.adVideoLoad = false;
        until(() -> AssetHandler.adVideoLoad, 3000);
        device.activity.handler.sendMessage(Message.obtain(device.activity.handler, 4, 2, 0, "rockets_x25"));
        device.frames(2);
        assertEquals(30, StorageDataHandler.loadGameState().rockets);
    }
}
