/*
 * Back during a run pauses it and leaves the activity running; after the tap at 400,630 and two
 * frames, back on the menu finishes the activity.
 */
package com.alterel.InfinityJump.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alterel.InfinityJump.Screens.GameScreen;

import org.junit.Test;

public class BackKeyTest extends GameTestBase {

    @Test
    public void backPausesARunAndEndsTheAppOnTheMenu() {
        GameScreen run = newGame();
        device.back();
        assertTrue(run.isPause);
        assertFalse(device.activity.isFinishing());
        device.tap(400, 630);
        device.frames(2);
        device.back();
        assertTrue(device.activity.isFinishing());
    }
}
