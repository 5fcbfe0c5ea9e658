/*
 * Checks the shop: purchases end unpaid until billing is set to pay. A paid rocket pack adds ten,
 * and a paid ball is owned and made active. An owned ball tapped becomes active for the next run,
 * and a watched video adds three rockets.
 */
package com.alterel.InfinityJump.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alterel.InfinityJump.AssetHandler;
import com.alterel.InfinityJump.GameObjects.Ball;
import com.alterel.InfinityJump.POJO;
import com.alterel.InfinityJump.Screens.GameScreen;
import com.alterel.InfinityJump.Screens.ShopScreen;
import com.alterel.InfinityJump.StorageDataHandler;
import com.alterel.InfinityJump.android.util.IabHelper;

import org.junit.Test;

public class ShopTest extends GameTestBase {

    private ShopScreen openShop() {
        device.tap(205, 867);
        assertTrue(game.getScreen() instanceof ShopScreen);
        return (ShopScreen) game.getScreen();
    }

    @Test
    public void purchasesEndUnpaidUnlessBillingPays() {
        openShop();
        // Billing starts unpaid, so neither the ball nor the rocket pack below is granted.
        device.tap(305, 870);
        assertFalse(StorageDataHandler.loadGameState().ball2);
        device.tap(115, 510);
        assertEquals(5, StorageDataHandler.loadGameState().rockets);
        IabHelper.setPaying(true);
        device.tap(115, 510);
        // Once paid, the pack adds 10: 5 + 10 = 15.
        assertEquals(15, StorageDataHandler.loadGameState().rockets);
        device.tap(305, 870);
        POJO.GameStates state = StorageDataHandler.loadGameState();
        assertTrue(state.ball2);
        // Buying a ball also makes it the active one.
        assertEquals("ball2", state.active);
    }

    @Test
    public void anOwnedBallTappedIsUsedInTheNextRun() {
        StorageDataHandler.saveState(new POJO.GameStates(5, "ball1", true, false, true, false, false, false, false));
        int held = glObjects();
        openShop();
        // Tapping an owned ball makes it active without a purchase, as the assertion below checks.
        device.tap(485, 870);
        device.tap(680, 360);
        assertEquals("ball3", StorageDataHandler.loadGameState().active);
        // The shop's GL objects must be released once it is left.
        assertEquals("the shop's batch and font are released", held, glObjects());
        GameScreen run = newGame();
        Ball ball = get(run, "ball");
        assertEquals(400, ball.visual.mapX[0]);
    }

    @Test
    public void aWatchedVideoGivesThreeRockets() {
        openShop();
        until(() -> AssetHandler.adVideoLoad, 3000);
        device.tap(305, 400);
        assertFalse(device.activity.isResumed());
        // The video pauses the activity, and the activity resumes about 4 s later.
        until(() -> device.activity.isResumed(), 6000);
        device.frames(2);
        // Five stored rockets plus three from the video give 8.
        assertEquals(8, StorageDataHandler.loadGameState().rockets);
    }
}
