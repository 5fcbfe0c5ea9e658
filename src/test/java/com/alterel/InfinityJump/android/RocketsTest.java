/*
 * Checks the rocket economy: a run takes five rockets from storage and one is used per tap while
 * none is running. Leftover rockets go back to storage on leaving. A rocket tapped during the
 * countdown saves the ball, and once five rockets have been used a fall ends the run at once.
 */
package com.alterel.InfinityJump.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alterel.InfinityJump.GameObjects.Ball;
import com.alterel.InfinityJump.Screens.GameScreen;
import com.alterel.InfinityJump.Screens.MainMenu;
import com.alterel.InfinityJump.StorageDataHandler;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;

public class RocketsTest extends GameTestBase {

    @Test
    public void aRunTakesFiveUsesOneAtATimeAndReturnsTheRest() {
        StorageDataHandler.saveRocets(8);
        GameScreen run = newGame();
        assertEquals(5, (int) get(run, "rockets"));
        // 8 stored minus the 5 the run takes leaves 3.
        assertEquals(3, StorageDataHandler.loadGameState().rockets);
        Ball ball = get(run, "ball");
        device.tap(400, 1100);
        assertTrue(ball.isRocket);
        device.tap(400, 1100);
        // The second tap comes while the first rocket is still running, so it uses nothing.
        assertEquals("no second rocket while one runs", 4, (int) get(run, "rockets"));
        leaveRunToMenu();
        assertTrue(game.getScreen() instanceof MainMenu);
        // The 3 left in storage plus the 4 the run still held give 7.
        assertEquals(7, StorageDataHandler.loadGameState().rockets);
    }

    @Test
    public void atTheBottomARocketInTheCountdownRevivesTheBall() {
        GameScreen run = newGame();
        Ball ball = get(run, "ball");
        ((Array<?>) get(run, "comlist")).clear();
        until(() -> get(run, "preloseState"), 5000);
        // One second into the countdown the run must not yet be over.
        device.runFor(1000);
        assertFalse(get(run, "gameover"));
        device.tap(400, 1100);
        assertFalse(get(run, "preloseState"));
        assertTrue(ball.isRocket);
        assertEquals(4, (int) get(run, "rockets"));
        // 2.5 s after the rocket, the run is still going and the ball is back past its down line.
        device.runFor(2500);
        assertFalse(get(run, "gameover"));
        assertTrue(ball.position.y < ball.downLine);
    }

    @Test
    public void withFiveRocketsUsedTheBottomEndsTheRunAtOnce() {
        GameScreen run = newGame();
        set(run, "rocketsUseCount", 5);
        device.tap(400, 1100);
        assertEquals(5, (int) get(run, "rockets"));
        ((Array<?>) get(run, "comlist")).clear();
        until(() -> {
            // Checked on every frame: the fall must end the run without ever entering the
            // countdown.
            assertFalse("no countdown", get(run, "preloseState"));
            return get(run, "gameover");
        }, 5000);
    }
}
