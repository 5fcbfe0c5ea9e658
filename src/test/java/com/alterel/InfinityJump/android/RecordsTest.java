/*
 * Fills the records with ten runs, opens the records screen, and checks its rows. It then checks
 * the sign-in button and that leaving the screen releases its GL objects.
 */
package com.alterel.InfinityJump.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alterel.InfinityJump.ScoreRecordHandler;
import com.alterel.InfinityJump.Screens.MainMenu;
import com.alterel.InfinityJump.Screens.RecordScreen;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;

public class RecordsTest extends GameTestBase {

    @Test
    public void showsTheBestEightRunsBestFirstWithTheirTime() {
        // Ten scores, of which only the best eight may be shown.
        int[] scores = {12, 40, 7, 33, 90, 5, 61, 28, 77, 3};
        // Time is score times 1000 ms. For example, 90 gives 90000 ms, shown as "01.30", and 7
        // gives "00.07".
        for (int score : scores) ScoreRecordHandler.instance().addRecord(score, score * 1000L);
        ScoreRecordHandler.instance().saveRecordsOnStorage();
        set(ScoreRecordHandler.instance(), "index", 0);
        // Counted before the records screen opens, so the count after leaving must match.
        int held = glObjects();
        device.tap(600, 477);
        assertTrue(game.getScreen() instanceof RecordScreen);
        Array<String> rows = get(game.getScreen(), "recordlist");
        assertEquals(8, rows.size);
        // Rows read "rank&score&time", best score first.
        assertEquals("1&90&01.30", rows.get(0));
        assertEquals("2&77&01.17", rows.get(1));
        assertEquals("8&7&00.07", rows.get(7));
        device.tap(400, 1140);
        assertTrue(device.activity.getSignedInGPGS());
        device.tap(680, 360);
        assertTrue(game.getScreen() instanceof MainMenu);
        assertEquals("the records screen's batch, font and shapes are released", held, glObjects());
    }
}
