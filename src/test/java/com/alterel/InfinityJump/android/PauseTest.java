/*
 * Checks that the pause button pauses and unpauses a run, and that the app going to the background
 * leaves the run paused. Leaving through the pause menu must then save one record and store the
 * rockets back.
 */
package com.alterel.InfinityJump.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alterel.InfinityJump.ScoreRecordHandler;
import com.alterel.InfinityJump.Screens.GameScreen;
import com.alterel.InfinityJump.Screens.MainMenu;
import com.alterel.InfinityJump.StorageDataHandler;

import org.junit.Test;

public class PauseTest extends GameTestBase {

    @Test
    public void pauseButtonAndAppPausePauseContinueResumesMenuSaves() {
        GameScreen run = newGame();
        device.tap(750, 50);
        assertTrue(run.isPause);
        device.tap(400, 430);
        assertFalse(run.isPause);
        // The pause and resume the system gives when the app is left and reopened; the run must
        // come back paused.
        device.controller.pause();
        device.controller.resume();
        device.frames(2);
        assertTrue(run.isPause);
        device.tap(400, 630);
        assertTrue(game.getScreen() instanceof MainMenu);
        assertEquals(1, ScoreRecordHandler.instance().getRecordsSize());
        // No rocket was used, so all five the run held are stored back.
        assertEquals(5, StorageDataHandler.loadGameState().rockets);
    }
}
