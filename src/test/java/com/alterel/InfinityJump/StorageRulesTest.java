/*
 * Tests on a started game that read and write the local .acs files: round trips and partial saves,
 * defaults for missing files, the encoder, the eight-entry record table, single ball moves against
 * a wall and a com, and how bought or earned rockets split between the run and storage. Private
 * fields are reached by reflection through set, get and ReflectionHelpers.
 */
package com.alterel.InfinityJump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alterel.InfinityJump.GameObjects.Ball;
import com.alterel.InfinityJump.GameObjects.BaseCom;
import com.alterel.InfinityJump.GameObjects.Buliga;
import com.alterel.InfinityJump.Screens.GameScreen;
import com.alterel.InfinityJump.android.GameTestBase;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/**
 * The game's rules that need it started: storage, the record table, the ball's
 * collisions and the rockets' split between hand and storage.
 */
public class StorageRulesTest extends GameTestBase {

    @Test
    public void eachFileIsEncodedAndReadBack() {
        StorageDataHandler.saveGameSettings(new POJO.Settings(40, 1200, 50, 310, 280, 700, 290, false, 230));
        String stored = Gdx.files.local("settings.acs").readString();
        // The file holds encoded text, so the plain key does not appear.
        assertFalse("encoded", stored.contains("gravity:"));
        POJO.Settings settings = StorageDataHandler.loadGameSettings();
        assertEquals(40, settings.gravity);
        assertEquals(230, settings.line);
        assertFalse(settings.issound);
        // Saving the sound flag rewrites only that field; impulse stays 1200.
        StorageDataHandler.saveSoundFlag(true);
        assertEquals(1200, StorageDataHandler.loadGameSettings().impulse);
        assertTrue(StorageDataHandler.getSoundFlag());

        StorageDataHandler.saveState(new POJO.GameStates(9, "ball4", true, false, false, true, false, false, false));
        // saveRocets replaces only the rocket count; the active ball and owned flags stay.
        StorageDataHandler.saveRocets(11);
        POJO.GameStates state = StorageDataHandler.loadGameState();
        assertEquals(11, state.rockets);
        assertEquals("ball4", state.active);
        assertTrue(state.ball4);
        StorageDataHandler.saveTimerGame(123456789L);
        assertEquals(123456789L, StorageDataHandler.loadTimerGame().time);
        POJO.AchivmentDataList achivments = new POJO.AchivmentDataList();
        achivments.getAchivelist().add(new POJO.Achivment("x", true));
        achivments.setTops(3);
        StorageDataHandler.saveAchivmentState(achivments);
        POJO.AchivmentDataList read = StorageDataHandler.loadAchivmentState();
        assertEquals(3, read.getTops());
        assertTrue(read.getAchivelist().get(0).open);
    }

    @Test
    public void missingFilesGiveDefaults() {
        // With the five files gone, state defaults to 5 rockets and ball1, the timer to 0, records
        // and achievements to null, and loading settings writes a new file.
        for (String name : new String[] {"settings.acs", "state.acs", "gt.acs", "recordtable.acs", "achivment.acs"})
            Gdx.files.local(name).delete();
        assertEquals(5, StorageDataHandler.loadGameState().rockets);
        assertEquals("ball1", StorageDataHandler.loadGameState().active);
        assertEquals(0, StorageDataHandler.loadTimerGame().time);
        assertNull(StorageDataHandler.loadRecords());
        assertNull(StorageDataHandler.loadAchivmentState());
        assertEquals(60, StorageDataHandler.loadGameSettings().xstep);
        assertTrue(Gdx.files.local("settings.acs").exists());
        // When saveSoundFlag finds no file it writes settings with xstep 30, not the 60 that
        // loadGameSettings gives.
        Gdx.files.local("settings.acs").delete();
        StorageDataHandler.saveSoundFlag(false);
        assertEquals(30, StorageDataHandler.loadGameSettings().xstep);
        StorageDataHandler.saveRocets(2);
        assertEquals("ball1", StorageDataHandler.loadGameState().active);
    }

    @Test
    public void encodeRotatesGroupsOfThreeAndDecodeUndoesIt() {
        StorageDataHandler.EncodeDecode codec = StorageDataHandler.sec;
        // Each full group of three turns right by one, abc to cab and def to fde, and the last two
        // letters stay; braces and colons are also swapped for other characters.
        assertEquals("cabfdegh", codec.encode("abcdefgh"));
        assertEquals("@*a#bc", codec.encode("{a:bc}"));
        String json = "{rockets:5,active:ball1,list:[{a:1},{b:2}]}";
        assertNotEquals(json, codec.encode(json));
        assertEquals(json, codec.decode(codec.encode(json)));
    }

    @Test
    public void aFullTableReplacesItsLowestAndKeepsTheBestFirst() {
        // Records are a score and a time in milliseconds; the table keeps eight, best first, shown
        // as rank&score&time.
        ScoreRecordHandler table = ScoreRecordHandler.instance();
        for (int score = 10; score <= 80; score += 10) table.addRecord(score, score);
        // 5 is below the lowest of a full table and does not enter.
        table.addRecord(5, 5);
        assertEquals("8&10&00.00", table.getRecordListText().get(7));
        // 45 replaces the lowest, 10; it ranks fifth and 45000 ms shows as 00.45.
        table.addRecord(45, 45000);
        assertEquals(8, table.getRecordsSize());
        assertEquals("8&20&00.00", table.getRecordListText().get(7));
        assertEquals("5&45&00.45", table.getRecordListText().get(4));
        assertEquals("1&80&00.00", table.getRecordListText().get(0));
        table.saveRecordsOnStorage();
        // Clearing the singleton makes the next instance() read the saved file.
        ReflectionHelpers.setStaticField(ScoreRecordHandler.class, "instance", null);
        assertEquals(80, ScoreRecordHandler.instance().getBestRecord());
        assertEquals(table.getRecordListText(), ScoreRecordHandler.instance().getRecordListText());
        ScoreRecordHandler.instance().addRecord(90, 0);
        assertEquals("an unsaved record is kept", 90, ScoreRecordHandler.instance().getBestRecord());
    }

    /**
     * A 65 by 60 ball1 with impulse 1300, moved one step of 0.1.
     */
    private Ball movedBall(float x, float y, float velocityX, float velocityY) {
        Ball ball = new Ball(x, y, 65, 60, "ball1");
        ball.setLines(0, 800, 1200);
        ball.impulse = 1300;
        ball.velocityX = velocityX;
        ball.velocityY = velocityY;
        ball.move(0.1f, 0, 100);
        return ball;
    }

    @Test
    public void ballBouncesOffWallsAndComTopsAndPassesUpThroughComs() {
        // 300 for 0.1 would reach 760; the ball stops at 735, which is 800 less its width 65,
        // turns back and sets wallCollide, which AchivmentHandler counts.
        Ball ball = movedBall(730, 500, 300, 0);
        assertEquals(735, ball.position.x, 0);
        assertTrue(ball.velocityX < 0);
        assertTrue(ball.wallCollide);

        BaseCom com = new Buliga();
        com.position.set(300, 600);
        Ball falling = movedBall(300, 520, 0, 400);
        // Landing on the com's top sets velocityY to minus the impulse; hitting its side turns
        // velocityX back at half speed, 300 to -150.
        assertTrue(falling.checkComCollide(com));
        assertEquals(-1300, falling.velocityY, 0);

        Ball side = movedBall(220, 590, 300, 0);
        assertTrue(side.checkComCollide(com));
        assertEquals(-150, side.velocityX, 1);

        // Moving up through a com gives no collision but sets colliding.
        Ball rising = movedBall(300, 680, 0, -400);
        assertFalse(rising.checkComCollide(com));
        assertTrue(rising.colliding);
    }

    @Test
    public void purchasesAndVideosFillTheHandUpToTheRunLimitAndStoreTheRest() {
        GameScreen run = newGame();
        set(run, "rocketsUseCount", 2);
        set(run, "rockets", 0);
        // Ten rockets with an empty hand and a use count of 2: three go to the hand, seven to
        // storage.
        run.approvePurchace("rockets_x10");
        assertEquals(3, (int) get(run, "rockets"));
        assertEquals(7, StorageDataHandler.loadGameState().rockets);
        set(run, "rocketsUseCount", 4);
        set(run, "adVideoPause", true);
        set(run, "lastAdVideoRun", System.currentTimeMillis() - 4000);
        // A video closed four seconds after it started adds one rocket to the hand and two to
        // storage here; one closed after a second adds none.
        run.resume();
        assertEquals(4, (int) get(run, "rockets"));
        assertEquals(9, StorageDataHandler.loadGameState().rockets);
        set(run, "rocketsUseCount", 0);
        set(run, "adVideoPause", true);
        set(run, "lastAdVideoRun", System.currentTimeMillis() - 1000);
        run.resume();
        assertEquals("a video closed at once gives nothing", 4, (int) get(run, "rockets"));
    }
}
