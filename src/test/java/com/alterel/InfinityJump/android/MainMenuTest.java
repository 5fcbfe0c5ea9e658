/*
 * Taps through the main menu's buttons and checks the screen or effect each one gives. It then
 * checks that the sound setting is saved across a relaunch, and checks the rocket refill rule
 * against a table of cases.
 */
package com.alterel.InfinityJump.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alterel.InfinityJump.AssetHandler;
import com.alterel.InfinityJump.Screens.MainMenu;
import com.alterel.InfinityJump.Screens.RecordScreen;
import com.alterel.InfinityJump.Screens.ShopScreen;
import com.alterel.InfinityJump.StorageDataHandler;
import com.google.android.gms.games.Games;

import org.junit.Test;

public class MainMenuTest extends GameTestBase {

    @Test
    public void eachButtonReachesItsScreenOrEffect() {
        newGame();
        leaveRunToMenu();
        assertTrue(game.getScreen() instanceof MainMenu);
        device.tap(600, 477);
        assertTrue(game.getScreen() instanceof RecordScreen);
        // This tap returns to the menu; the next tap relies on that to reach the shop.
        device.tap(680, 360);
        device.tap(205, 867);
        assertTrue(game.getScreen() instanceof ShopScreen);
        device.tap(680, 360);
        assertTrue(game.getScreen() instanceof MainMenu);

        device.tap(600, 867);
        // With the sign-in helper used here, sign-in succeeds at once, so the first press only
        // signs in and starts no activity.
        assertTrue("the first press signs in", device.activity.getSignedInGPGS());
        assertNull(shadowOf(device.activity).getNextStartedActivityForResult());
        // Once signed in, the same button starts the achievements intent.
        device.tap(600, 867);
        assertEquals(Games.ACTION_ACHIEVEMENTS, shadowOf(device.activity).getNextStartedActivityForResult().intent.getAction());

        device.tap(520, 1130);
        assertTrue(device.activity.isFinishing());
    }

    @Test
    public void soundOffStopsTheMusicAndStaysOffAfterARestart() {
        assertTrue(AssetHandler.main.isPlaying());
        device.tap(280, 1130);
        assertFalse(AssetHandler.main.isPlaying());
        assertFalse(StorageDataHandler.getSoundFlag());
        // A fresh activity reads the flag back from storage, so the music must stay off.
        restart();
        assertFalse(AssetHandler.main.isPlaying());
        device.tap(280, 1130);
        assertTrue(AssetHandler.main.isPlaying());
        assertTrue(StorageDataHandler.getSoundFlag());
    }

    @Test
    public void rocketsRefillByTwentyMinutesAwayUpToThree() {
        // Each case is {rockets stored, minutes away, rockets expected}. For example, {0, 40, 2}
        // gives two refills, {1, 19, 1} is under 20 minutes so nothing is added, {2, 40, 3} stops
        // at three, and {5, 60, 5} already has more than three and keeps them.
        int[][] cases = {{0, 20, 1}, {0, 40, 2}, {1, 19, 1}, {0, 60, 3}, {2, 40, 3}, {5, 60, 5}};
        for (int[] c : cases) {
            StorageDataHandler.saveRocets(c[0]);
            // The extra second puts the elapsed time just past the whole minutes, so timing jitter
            // can't drop it below a 20-minute step.
            StorageDataHandler.saveTimerGame(System.currentTimeMillis() - c[1] * 60000L - 1000);
            // Opening the records and going back returns to the main menu before the stored count
            // is read.
            device.tap(600, 477);
            device.tap(680, 360);
            assertEquals("rockets " + c[0] + " after " + c[1] + " min", c[2], StorageDataHandler.loadGameState().rockets);
        }
    }
}
