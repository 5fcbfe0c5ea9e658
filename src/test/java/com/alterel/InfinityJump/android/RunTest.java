/*
 * Plays parts of a run: steering by touching either side of the screen, landing on coms that die
 * in one hit, and climbing until the stage, the com mix and the background change.
 */
package com.alterel.InfinityJump.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alterel.InfinityJump.BackHandler;
import com.alterel.InfinityJump.ComCreator;
import com.alterel.InfinityJump.GameObjects.Ball;
import com.alterel.InfinityJump.GameObjects.BaseCom;
import com.alterel.InfinityJump.Screens.GameScreen;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;

public class RunTest extends GameTestBase {

    @Test
    public void touchesOnTheSidesSteerTheBall() {
        GameScreen run = newGame();
        Ball ball = get(run, "ball");
        device.press(100, 600);
        device.frames(20);
        device.release();
        // Holding the left side for 20 frames must move the ball left of 370.
        assertTrue(ball.position.x < 370);
        float left = ball.position.x;
        device.press(700, 600);
        device.frames(30);
        device.release();
        // Holding the right side for 30 frames must move it more than 30 units right.
        assertTrue(ball.position.x > left + 30);
    }

    @Test
    public void landingOnAComTopBouncesKillsItScoresAndExplodes() {
        GameScreen run = newGame();
        Ball ball = get(run, "ball");
        Array<BaseCom> coms = get(run, "comlist");
        // With life 1, each landing kills the com it lands on.
        for (BaseCom com : coms) com.setLife(1);
        int before = coms.size;
        until(() -> (int) get(run, "score") > 0, 5000);
        int score = get(run, "score");
        assertTrue("bounced up", ball.velocityY < 0);
        // Each point comes from one kill, so the com list shrinks by the score and there is one
        // explosion per point.
        assertEquals(before - score, coms.size);
        assertEquals(score, ((Array<?>) get(run, "explosionArray")).size);
    }

    @Test
    public void climbingScrollsAndChangesStageComMixAndBackground() {
        GameScreen run = newGame();
        Ball ball = get(run, "ball");
        set(run, "score", 44);
        boolean[] scrolled = {false};
        device.tap(400, 1100);
        until(() -> {
            // needObjMove is sampled on every frame because it may be set only for a few frames
            // while the view scrolls.
            scrolled[0] |= (boolean) get(run, "needObjMove");
            return (int) get(run, "stage") == 3;
        }, 5000);
        assertTrue("the view scrolled", scrolled[0]);
        ComCreator coms = get(run, "comhandler");
        assertEquals("Grizun", get(coms, "one"));
        assertEquals(85, (int) get(coms, "percentOne"));
        BackHandler back = get(run, "backHandler");
        until(() -> {
            // A new rocket is fired whenever neither a rocket nor its bubble is active, to keep
            // the ball climbing.
            if (!ball.isRocket && !(boolean) get(run, "rocketsBublActive")) device.tap(400, 1100);
            return "underwater".equals(get(back, "drawnback")) && back.animPool.getFree() > 0;
        }, 20000);
        assertTrue(back.animArray.size + back.animPool.getFree() >= 2);
    }
}
