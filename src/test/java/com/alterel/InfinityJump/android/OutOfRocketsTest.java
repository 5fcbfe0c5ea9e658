/*
 * Brings a run with no rockets to the point where the ball falls with nothing left to save it,
 * then taps the rocket area to open the purchase dialog. Two paths are checked from there: an
 * unpaid purchase followed by continuing into a new run, or watching a video for three rockets.
 */
package com.alterel.InfinityJump.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alterel.InfinityJump.AssetHandler;
import com.alterel.InfinityJump.Screens.GameScreen;
import com.alterel.InfinityJump.StorageDataHandler;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;

public class OutOfRocketsTest extends GameTestBase {

    private GameScreen openTheDialog() {
        StorageDataHandler.saveRocets(0);
        GameScreen run = newGame();
        ((Array<?>) get(run, "comlist")).clear();
        until(() -> get(run, "preloseState"), 5000);
        device.tap(400, 1100);
        assertTrue(get(run, "purchase"));
        assertTrue(run.isPause);
        return run;
    }

    @Test
    public void theDialogsPurchaseEndsUnpaidAndContinueStartsANewRun() {
        GameScreen run = openTheDialog();
        Array<?> coms = get(run, "comlist");
        // The billing here ends unpaid unless paying is on, so rockets stay at zero both in the
        // run and in storage.
        device.tap(375, 400);
        assertEquals(0, (int) get(run, "rockets"));
        assertFalse(get(run, "purchashingState"));
        assertEquals(0, StorageDataHandler.loadGameState().rockets);
        // The continue button closes the dialog, unpauses, and fills the com list for a new run.
        device.tap(537, 637);
        assertFalse(get(run, "purchase"));
        assertFalse(run.isPause);
        assertTrue(coms.size > 15);
    }

    @Test
    public void theDialogsVideoPutsThreeRocketsInHand() {
        GameScreen run = openTheDialog();
        // The ad service here loads its video through the main looper, which each frame idles.
        until(() -> AssetHandler.adVideoLoad, 3000);
        device.tap(215, 400);
        // Showing the video pauses the activity, which resumes about 4000 ms later, within the
        // 6000 ms wait.
        assertFalse(device.activity.isResumed());
        until(() -> device.activity.isResumed(), 6000);
        device.frames(2);
        assertEquals(3, (int) get(run, "rockets"));
        // The three rockets go to the current run only, not to storage.
        assertEquals(0, StorageDataHandler.loadGameState().rockets);
    }
}
