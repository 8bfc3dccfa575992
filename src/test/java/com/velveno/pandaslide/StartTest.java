/*
 * Starts the app under Robolectric and checks that the first screen is the menu, the camera is
 * 1280 units tall, the music is playing and the bugsL3 regions are loaded.
 */
package com.velveno.pandaslide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.menu.MenuScreen;
import assets.Assets;
import host.AndroidHost;
import services.PandaSlideGame;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startOpensTheMenuWithItsAssets() {
        AndroidLauncher launcher = new AndroidHost().start();
        assertTrue(launcher.game.getScreen() instanceof MenuScreen);
        assertEquals(1280f, PandaSlideGame.cameraHeight, 0f);
        assertTrue(Assets.music.isPlaying());
        assertTrue(Assets.getRegions("bugsL3").size > 0);
    }
}
