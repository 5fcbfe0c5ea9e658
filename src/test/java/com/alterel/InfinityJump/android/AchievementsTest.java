/*
 * Taps into a run and holds a press near the right side for eight seconds so the ball hits walls,
 * then reads the Play Games client's unlock list. The wall achievement must be sent once, stored
 * as open, and not sent again after a restart, because the achievements file already marks it
 * open.
 */
package com.alterel.InfinityJump.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alterel.InfinityJump.POJO;
import com.alterel.InfinityJump.StorageDataHandler;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.example.games.basegameutils.GameHelper;

import org.junit.Test;

import java.util.Collections;

public class AchievementsTest extends GameTestBase {
    /**
     * Must match AchivmentHandler.WALLS, the id the unlock is sent with.
     */
    static final String WALLS = "YOUR_ACHIEVEMENT_ID_WALLS";

    private GoogleApiClient hitWalls() {
        device.tap(600, 867);
        newGame();
        device.press(750, 600);
        device.runFor(8000);
        device.release();
        return ((GameHelper) get(device.activity, "gameHelper")).getApiClient();
    }

    @Test
    public void aReachedThresholdUnlocksOnceAndStaysUnlockedAfterARestart() {
        GoogleApiClient client = hitWalls();
        assertEquals(1, Collections.frequency(client.unlocked, WALLS));
        restart();
        POJO.AchivmentDataList kept = StorageDataHandler.loadAchivmentState();
        assertTrue(kept.getAchivelist().stream().anyMatch(a -> a.uid.equals(WALLS) && a.open));
        client = hitWalls();
        assertEquals(0, Collections.frequency(client.unlocked, WALLS));
    }
}
