/*
 * Drives the launched game through AndroidHost touches and frame steps and checks the menu's
 * buttons. Play hides the banner and moves to the play screen's character select, and screens call
 * any AdController in a fixed order. The tests also cover the exit dialog's three buttons and the
 * settings toggles, which must persist across a new launch. Each test starts from a fresh launch
 * whose first screen is the menu.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.velveno.pandaslide.AndroidLauncher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dialog.ExitDialog;
import app.dialog.SettingsDialog;
import app.preferences.PreferencesStore;
import assets.Assets;
import host.AndroidHost;
import platform.AdController;
import services.PandaSlideGame;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private final AndroidHost host = new AndroidHost();
    private AndroidLauncher launcher;
    private MenuScreen menu;

    @Before
    public void start() {
        launcher = host.start();
        // The launch is expected to open on the menu, so the cast holds.
        menu = (MenuScreen) launcher.game.getScreen();
    }

    @Test
    public void playHidesTheBannerAndOpensCharacterSelect() {
        assertEquals(View.VISIBLE, launcher.adManager.bannerView.getVisibility());
        Actor play = menu.playButton;
        Vector2 point = AndroidHost.screenPoint(play);
        host.touch(MotionEvent.ACTION_DOWN, point.x, point.y);
        // Pressing scales the button to 1.2 before release; the action itself waits for the up
        // event.
        assertEquals(1.2f, play.getScaleX(), 0f);
        host.touch(MotionEvent.ACTION_UP, point.x, point.y);
        // Two frames let the screen change go through before the banner and the new screen are
        // checked.
        host.frames(2);
        assertEquals(View.GONE, launcher.adManager.bannerView.getVisibility());
        PlayScreen screen = (PlayScreen) launcher.game.getScreen();
        // The character select panel must have come to rest at the vertical middle of the camera,
        // within half a unit.
        assertEquals(PandaSlideGame.cameraHeight / 2f, screen.characterSelectPanel.getY(Align.center), 0.5f);
    }

    @Test
    public void screensShowAndHideAdsThroughAnyPlatform() {
        List<String> calls = new ArrayList<>();
        // Records each call, so the test checks order and count, not only the last state.
        AdController platform = new AdController() {
            @Override
            public void showAds() {
                calls.add("show");
            }

            @Override
            public void hideAds() {
                calls.add("hide");
            }
        };
        PandaSlideGame game = launcher.game;
        game.adsShown = false;
        // A second menu wired to the recording controller replaces the launcher's own, so only its
        // screens' calls are counted.
        MenuScreen other = new MenuScreen(game, platform);
        game.setScreen(other);
        host.tap(other.playButton);
        host.frames(2);
        PlayScreen play = (PlayScreen) game.getScreen();
        host.tap(play.characterSelectPanel.goButton);
        host.frames(2);
        host.tap(play.pauseButton);
        host.tap(play.pauseDialog.getChildren().get(1));
        // Exactly four calls in this order; an extra or missing show or hide anywhere along the
        // path fails the test.
        assertEquals(Arrays.asList("show", "hide", "show", "hide"), calls);
    }

    @Test
    public void exitDialogNoRateAndYes() throws InterruptedException {
        ExitDialog dialog = menu.exitDialog;
        host.tap(menu.backButton);
        // Opening the exit dialog pauses the music and puts its background at y 0 at once, while
        // the dialog itself slides in over half a second.
        assertFalse(Assets.music.isPlaying());
        assertEquals(0f, menu.exitBackground.getY(), 0f);
        host.play(0.5f);
        assertEquals(PandaSlideGame.cameraHeight / 2f, dialog.getY(Align.center), 0.5f);

        host.tap(dialog.noButton);
        assertTrue(Assets.music.isPlaying());
        host.play(0.5f);
        // After no, the background goes back up to the camera height and the dialog leaves below
        // the screen, its centre at minus its own height.
        assertEquals(PandaSlideGame.cameraHeight, menu.exitBackground.getY(), 0f);
        assertEquals(-dialog.getHeight(), dialog.getY(Align.center), 0.5f);

        host.tap(menu.backButton);
        host.play(0.5f);
        host.tap(dialog.rateButton);
        // Rate must start an activity for the store page, and yes must finish the launcher.
        Intent rate = shadowOf(launcher).getNextStartedActivity();
        assertEquals("market://details?id=com.example.pandaslide", rate.getDataString());
        host.tap(dialog.yesButton);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void settingsTogglesAreStoredAndSurviveARestart() throws InterruptedException {
        SettingsDialog panel = menu.settingsDialog;
        host.tap(menu.settingsButton);
        host.play(0.5f);
        assertEquals(1f, menu.settingsButton.getScaleX(), 0f);
        assertEquals(PandaSlideGame.cameraHeight / 2f, panel.getY(Align.center), 0.5f);
        // no privacy button: background, music, volume, close
        Image music = (Image) panel.getChildren().get(1);
        Image volume = (Image) panel.getChildren().get(2);
        // Children 1 and 2 are the music and volume toggles, and child 3 closes the panel.
        host.tap(music);
        assertFalse(Assets.music.isPlaying());
        host.tap(volume);
        assertFalse(PreferencesStore.isVolumeOn());
        host.tap(panel.getChildren().get(3));
        host.play(0.5f);
        // Once closed, the panel sits above the camera's top edge.
        assertTrue(panel.getY() > PandaSlideGame.cameraHeight);

        // A second start must read the stored flags back: music stays off in the shared
        // preferences file and in playback, and volume stays off.
        launcher = host.start();
        assertFalse(launcher.getSharedPreferences("preferences", Context.MODE_PRIVATE).getBoolean("music", true));
        assertFalse(Assets.music.isPlaying());
        assertFalse(PreferencesStore.isVolumeOn());
    }
}
