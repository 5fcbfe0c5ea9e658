/*
 * Base class for the Robolectric UI tests. Before each test it clears the record handler's static
 * instance and starts a Device, then keeps rendering frames until the game shows its main menu.
 * After each test it turns billing back to unpaid and closes the device. Subclasses drive the game
 * with Device taps and read or change private game state through the reflective get and set
 * helpers.
 */
package com.alterel.InfinityJump.android;

import static org.junit.Assert.assertTrue;

import com.alterel.InfinityJump.InfinityJump;
import com.alterel.InfinityJump.ScoreRecordHandler;
import com.alterel.InfinityJump.Screens.GameScreen;
import com.alterel.InfinityJump.Screens.MainMenu;
import com.alterel.InfinityJump.android.util.IabHelper;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/**
 * Starts AndroidLauncher on the hidden stand-in screen and waits for the main menu; touches are in
 * the 800x1200 view.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected Device device;
    protected InfinityJump game;

    @Before
    public void startApp() {
        // The field is static, so without this reset an earlier test's records handler could be
        // seen by this one.
        ReflectionHelpers.setStaticField(ScoreRecordHandler.class, "instance", null);
        launch();
    }

    @After
    public void stopApp() {
        // IabHelper keeps its paying flag in a static field, so a test that turned paying on would
        // otherwise make the next test's purchases succeed.
        IabHelper.setPaying(false);
        if (device != null) device.close();
    }

    protected void launch() {
        device = Device.start(false);
        game = get(device.activity, "game");
        // Waits up to 20 s of real time. The two extra frames let the menu render before the first
        // tap.
        until(() -> game.getScreen() instanceof MainMenu, 20000);
        device.frames(2);
    }

    protected void restart() {
        device.close();
        launch();
    }

    /**
     * The condition is checked before each frame, so one that already holds returns without
     * rendering. Once real time passes the limit, the test fails with "timed out".
     */
    protected void until(BooleanSupplier condition, int millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            device.frame();
        }
    }

    protected GameScreen newGame() {
        // The tap is given in the 800x1200 view and must switch straight to a GameScreen, which is
        // asserted before the cast.
        device.tap(200, 450);
        assertTrue(game.getScreen() instanceof GameScreen);
        return (GameScreen) game.getScreen();
    }

    /**
     * The pause button, then the pause menu's menu button.
     */
    protected void leaveRunToMenu() {
        device.tap(750, 50);
        device.tap(400, 630);
    }

    /**
     * Shaders and textures held on the GL context; a screen left releases its own.
     */
    protected static int glObjects() {
        return ShaderProgram.getNumManagedShaderPrograms() + Texture.getNumManagedTextures();
    }

    /**
     * Generic and unchecked: the field value is cast to whatever type the caller assigns it to, so
     * a wrong type fails there with ClassCastException.
     */
    protected static <T> T get(Object object, String field) {
        return ReflectionHelpers.getField(object, field);
    }

    protected static void set(Object object, String field, Object value) {
        ReflectionHelpers.setField(object, field, value);
    }
}
