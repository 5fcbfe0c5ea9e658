/*
 * Plays a run to a new best: every com gets life 1 until the score rises, then the list is emptied
 * until the game ends. The tap at 400,800 submits the score and opens the leaderboard; the tap at
 * 400,430 restarts, which must clear the score, unpause, refill the coms and six rocket bubbles,
 * and count one session.
 */
package com.alterel.InfinityJump.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alterel.InfinityJump.ScoreRecordHandler;
import com.alterel.InfinityJump.GameObjects.BaseCom;
import com.alterel.InfinityJump.Screens.GameScreen;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;

public class GameOverTest extends GameTestBase {

    @Test
    public void aNewBestIsRecordedSubmittedAndRestartStartsFresh() {
        device.tap(600, 867);
        GameScreen run = newGame();
        Array<BaseCom> coms = get(run, "comlist");
        for (BaseCom com : coms) com.setLife(1);
        until(() -> (int) get(run, "score") > 0, 5000);
        coms.clear();
        until(() -> get(run, "gameover"), 8000);
        assertTrue(get(run, "newbest"));
        int score = get(run, "score");
        device.frames(2);
        device.tap(400, 800);
        GoogleApiClient client = ((GameHelper) get(device.activity, "gameHelper")).getApiClient();
        assertEquals(Long.valueOf(score), client.scores.get(0));
        assertEquals(Games.ACTION_LEADERBOARD, shadowOf(device.activity).getNextStartedActivityForResult().intent.getAction());
        device.tap(400, 430);
        assertFalse(get(run, "gameover"));
        assertFalse(run.isPause);
        assertEquals(0, (int) get(run, "score"));
        assertTrue(coms.size > 15);
        assertEquals(6, ((Array<?>) get(run, "rocketBubblesArray")).size);
        // sessions counts runs started; a restart must add exactly one.
        assertEquals("one new run counted once", 1, (int) get(get(run, "achivmentHandler"), "sessions"));
        // Reloads from storage, so the new best must have been saved.
        ScoreRecordHandler.instance().loadRecords();
        assertEquals(score, ScoreRecordHandler.instance().getBestRecord());
    }
}
