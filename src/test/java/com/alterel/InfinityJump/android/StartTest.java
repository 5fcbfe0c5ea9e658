/*
 * Starts the app without GameTestBase, so it can see the preload screen before the main menu. The
 * test checks the launcher's parts, then watches the loading percentage only rise, in more than
 * two steps, up to 100. It then checks that the preload screen holds at least two seconds before
 * the menu, with textures loaded and music playing.
 */
package com.alterel.InfinityJump.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alterel.InfinityJump.AssetHandler;
import com.alterel.InfinityJump.InfinityJump;
import com.alterel.InfinityJump.Screens.MainMenu;
import com.alterel.InfinityJump.Screens.PreloadScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void preloadRisesToHundredHoldsTwoSecondsThenMenu() {
        Device device = Device.start(false);
        try {
            AndroidLauncher activity = device.activity;
            assertNotNull(activity.handler);
            assertNotNull(activity.billing);
            assertNotNull(activity.appodealAd);
            assertNotNull(ReflectionHelpers.getField(activity, "gameHelper"));
            InfinityJump game = ReflectionHelpers.getField(activity, "game");
            assertNotNull(game.assetHandler);
            assertNotNull(game.storageDataHandler);
            assertTrue(game.getScreen() instanceof PreloadScreen);
            int shown = -1, steps = 0;
            long ready = 0;
            while (!AssetHandler.assets_ready) {
                // Set before each frame, so after the loop it holds the start of the frame in
                // which loading finished, and the two-second hold is measured from there.
                ready = System.currentTimeMillis();
                device.frame();
                // Once assets are ready, 100 is shown; until then it is the progress fraction
                // times 100, truncated.
                int percent = AssetHandler.assets_ready ? 100 : (int) (AssetHandler.getProgressLoading() * 100);
                assertTrue(percent >= shown);
                if (percent > shown) steps++;
                shown = percent;
            }
            assertEquals(100, shown);
            // Counts distinct rises, so more than two means the value didn't jump straight to 100.
            assertTrue("the percentage rises in steps", steps > 2);
            while (game.getScreen() instanceof PreloadScreen) device.frame();
            // At least 2000 ms passed between the end of loading and the menu appearing.
            assertTrue(System.currentTimeMillis() - ready >= 2000);
            assertTrue(game.getScreen() instanceof MainMenu);
            assertNotNull(AssetHandler.getT("bricks"));
            assertTrue(AssetHandler.main.isPlaying());
        } finally {
            // Runs even when an assertion fails, so the activity is destroyed and the window
            // freed.
            device.close();
        }
    }
}
