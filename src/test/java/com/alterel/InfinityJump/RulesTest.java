/*
 * Plain JUnit checks of static helpers, each traced on small numbers: the swept circle against one
 * box, the box, circle, point and line checks, the time strings, the ball sprite cells and how
 * ComCreator splits its draws. Only ComCreator touches shared state, the MathUtils random, which
 * is seeded so the counts repeat.
 */
package com.alterel.InfinityJump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alterel.InfinityJump.Phisycs.Intersection;
import com.alterel.InfinityJump.Phisycs.Physic;
import com.alterel.InfinityJump.Phisycs.SimpleLine;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import org.junit.Test;

/**
 * The game's rules that need no device: physics, time and sprite formats, the com mix.
 */
public class RulesTest {
    /**
     * The box covers 100 to 200 on both axes; the circle is 20 across, so its radius is 10.
     */
    private final GameEntity box = new GameEntity(100, 100, 100, 100);
    private final GameEntity circle = new GameEntity(0, 0, 20, 20);

    /**
     * Sweeps the circle from (x1,y1) to (x2,y2); the end point is passed first.
     */
    private Intersection sweep(float x1, float y1, float x2, float y2) {
        return Physic.handleCircleIntersection(new Vector2(x2, y2), new Vector2(x1, y1), box, circle);
    }

    @Test
    public void sweptCircleHitsEachEdgeWithItsNormalAndTime() {
        // From x 50 to 120 is 70 units; the circle meets the left edge when its centre is at 90,
        // 40 units in, so time is 40/70, reason 1, normal -1.
        Intersection left = sweep(50, 150, 120, 150);
        assertEquals(1, left.reason);
        assertEquals(-1, left.nx, 0);
        assertEquals(40f / 70f, left.time, 1e-5);
        assertEquals(90, left.cx, 1e-3);
        // Reasons 2, 3 and 4 are the right, top and bottom edges by the same rule.
        assertEquals(2, sweep(250, 150, 180, 150).reason);
        Intersection top = sweep(150, 50, 150, 120);
        assertEquals(3, top.reason);
        assertEquals(-1, top.ny, 0);
        assertEquals(90, top.cy, 1e-3);
        assertEquals(4, sweep(150, 250, 150, 180).reason);
    }

    @Test
    public void sweptCircleCornersAndMisses() {
        // Stops short: the centre ends at 85, so the rim reaches only 95.
        assertNull("passes beside", sweep(50, 50, 60, 60));
        assertNull("stops short", sweep(50, 150, 85, 150));
        // Head-on at corner (100,100): the path is sqrt(7200) long, the corner lies sqrt(5000)
        // along it and contact comes 10 earlier, reason 5; a glancing corner hit is reason 6, with
        // a unit normal up and left and the contact centre 10 from the corner.
        Intersection headOn = sweep(50, 50, 110, 110);
        assertEquals(5, headOn.reason);
        assertEquals((Math.sqrt(5000) - 10) / Math.sqrt(7200), headOn.time, 1e-4);
        Intersection glancing = sweep(60, 85, 110, 95);
        assertEquals(6, glancing.reason);
        assertEquals(1, Math.hypot(glancing.nx, glancing.ny), 1e-3);
        assertTrue(glancing.nx < 0 && glancing.ny < 0);
        assertEquals(10, Math.hypot(glancing.cx - 100, glancing.cy - 100), 1e-2);
    }

    @Test
    public void boxPointAndLineChecks() {
        assertTrue(Physic.isCollideAABB_AABB(box, new GameEntity(150, 150, 100, 100)));
        assertFalse("a shared edge is no hit", Physic.isCollideAABB_AABB(box, new GameEntity(200, 100, 100, 100)));
        // A circle at 85 spans 85 to 105 and overlaps, at 70 it ends at 90; near the corner,
        // centre 92,92 is about 11.3 away and clear, 96,96 about 5.7 and hits.
        assertTrue(Physic.isCollideAABB_Circle(new GameEntity(85, 150, 20, 20), box));
        assertFalse(Physic.isCollideAABB_Circle(new GameEntity(70, 150, 20, 20), box));
        assertFalse("round edge clear of the corner", Physic.isCollideAABB_Circle(new GameEntity(82, 82, 20, 20), box));
        assertTrue("round edge over the corner", Physic.isCollideAABB_Circle(new GameEntity(86, 86, 20, 20), box));
        // A segment counts only when it crosses the box edge, not when it lies wholly inside.
        assertTrue(Physic.isLineInBlock(new SimpleLine(50, 150, 150, 150), box));
        assertFalse("wholly inside", Physic.isLineInBlock(new SimpleLine(120, 150, 180, 150), box));
        assertTrue("touching counts", Physic.LineVSLine(new SimpleLine(0, 0, 10, 0), new SimpleLine(10, 0, 10, 10)));
        assertFalse(Physic.LineVSLine(new SimpleLine(0, 0, 10, 0), new SimpleLine(0, 5, 10, 5)));
        // The rectangle check includes its corner; the entity point check excludes the edge but
        // accepts 101,199.
        assertTrue(Physic.isEventinRect(new Vector3(100, 100, 0), 100, 100, 100, 100));
        assertFalse(Physic.isCollideGameEntityPoint(box, new Vector3(100, 100, 0)));
        assertTrue(Physic.isCollideGameEntityPoint(box, new Vector2(101, 199)));
    }

    @Test
    public void timesAreZeroPaddedWithHoursOnlyWhenThere() {
        // Milliseconds are cut to whole seconds, so 7999 gives 7; hours appear only when nonzero,
        // 3725000 being 1 h 2 min 5 s.
        assertEquals("00.07", TimeCounterStringBuilder.simpleCounter(7999));
        assertEquals("01.05", TimeCounterStringBuilder.simpleCounter(65000));
        assertEquals("01.02.05", TimeCounterStringBuilder.simpleCounter(3725000));
        assertEquals("12.00.00", TimeCounterStringBuilder.simpleCounter(12 * 3600000));
        assertEquals(41, TimeCounterStringBuilder.getMinutes(41 * 60000 + 59000));
        assertEquals(2, TimeCounterStringBuilder.getHours(2 * 3600000 + 59 * 60000));
    }

    @Test
    public void ballCellsAndPercent() {
        // Cells are 200 px, five to a row: ball5 is index 4 at 800,0 and ball7 index 6 at column
        // 1, row 1.
        assertEquals(new Vector2(0, 0), Utils.getBallSpritePosition("ball1"));
        assertEquals(new Vector2(800, 0), Utils.getBallSpritePosition("ball5"));
        assertEquals(new Vector2(200, 200), Utils.getBallSpritePosition("ball7"));
        assertEquals(274, Utils.addPercentToInt(250, 12));
        assertEquals(99, Utils.addPercentToInt(99, 50));
    }

    /**
     * Counts 20000 draws by their first letter, A to C.
     */
    private int[] draws(ComCreator creator) {
        int[] counts = new int[3];
        for (int i = 0; i < 20000; i++) counts[creator.getRespCom().charAt(0) - 'A']++;
        return counts;
    }

    @Test
    public void comCreatorSplitsByItsPercents() {
        MathUtils.random.setSeed(7);
        assertEquals(20000, draws(new ComCreator("A"))[0]);
        int[] two = draws(new ComCreator("A", 30, "B"));
        // Expected shares are out of 101, one draw over 0 to 100; the 400 allows for chance.
        assertEquals(20000 * 30 / 101, two[0], 400);
        ComCreator three = new ComCreator("B");
        // The second percent is a running bound: A takes 20 values, B the 51 from 20 to 70, C the
        // 30 above.
        three.setCurrComs("A", 20, "B", 70, "C");
        int[] counts = draws(three);
        assertEquals(20000 * 20 / 101, counts[0], 400);
        assertEquals(20000 * 51 / 101, counts[1], 400);
        assertEquals(20000 * 30 / 101, counts[2], 400);
    }
}
