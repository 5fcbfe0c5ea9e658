package com.alterel.InfinityJump.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alterel.InfinityJump.Screens.GameScreen;
import com.alterel.InfinityJump.StorageDataHandler;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;

public class OutOfRocketsTest extends GameTestBase {

    @Test
    public void theDialogsPurchaseEndsUnpaidAndContinueStartsANewRun() {
        StorageDataHandler.saveRocets(0);
        GameScreen run = newGame();
        Array<?> coms = get(run, "comlist");
        coms.clear();
        until(() -> get(run, "preloseState"), 5000);
        device.tap(400, 1100);
        assertTrue(get(run, "purhache"));
        assertTrue(run.isPause);
        device.tap(375, 400);
        assertEquals(0, (int) get(run, "rockets"));
        assertFalse(get(run, "purchashingState"));
        assertEquals(0, StorageDataHandler.loadGameState().rockets);
        device.tap(537, 637);
        assertFalse(get(run, "purhache"));
        assertFalse(run.isPause);
        assertTrue(coms.size > 15);
    }
}
