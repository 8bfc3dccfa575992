/*
 * Plays a round from the menu through character select, then ends it by scoring bugs and pushing
 * the level start back past the time limit. The tests check what follows: the notice panel, the
 * banner, the score panel with score and best, and the restart and home paths. Each test gets its
 * own launch and round from the @Before method.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.TimeUtils;
import com.velveno.pandaslide.AndroidLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dialog.GameOverPanel;
import app.dialog.SlideGameStage;
import app.preferences.PreferencesStore;
import host.AndroidHost;
import services.PandaSlideGame;

@RunWith(RobolectricTestRunner.class)
public class RoundEndTest {
    private final AndroidHost host = new AndroidHost();
    private AndroidLauncher launcher;
    private PlayScreen screen;

    @Before
    public void playARound() {
        launcher = host.start();
        host.tap(((MenuScreen) launcher.game.getScreen()).playButton);
        host.frames(2);
        // The play screen is read from the game's static field rather than from getScreen.
        screen = PandaSlideGame.screen;
        host.tap(screen.characterSelectPanel.goButton);
        host.frames(2);
    }

    /** Scores the given number of bugs, then lets the clock run out. */
    private void endRound(int bugs) {
        SlideGameStage board = screen.board;
        for (int i = 0; i < bugs; i++) {
            // Each call scores one bug. The checks below show one bug is worth 10 points, so 3
            // bugs read "30".
            board.addScore(100f, 100f, 1);
        }
        // Moving the start back 181000 ms makes 181 seconds appear elapsed, and three frames let
        // the game notice that the clock has run out.
        board.levelStartTime -= 181000L;
        host.frames(3);
    }

    private void showScorePanel() throws InterruptedException {
        // 0.6 s lets the notice panel arrive before its ok button is tapped.
        host.play(0.6f);
        host.tap(screen.firstOverPanel.okButton);
        host.frames(3);
    }

    @Test
    public void roundEndShowsNoticeThenBannerThenScoreWithNewBest() throws InterruptedException {
        endRound(3);
        assertTrue(screen.gameOver);
        host.play(0.7f);
        assertEquals(PandaSlideGame.cameraHeight / 2f, screen.firstOverPanel.getY(Align.center), 1f);
        host.play(1.6f);
        assertEquals(View.VISIBLE, launcher.adManager.bannerView.getVisibility());

        host.tap(screen.firstOverPanel.okButton);
        // Ok leaves pending action 3 for the game to carry out on the following frames.
        assertEquals(3, PandaSlideGame.pendingAction);
        host.frames(3);
        GameOverPanel panel = screen.gameOverPanel;
        assertEquals(PandaSlideGame.cameraHeight / 2f + 75f, panel.getY(Align.center), 1f);
        assertEquals("30", panel.scoreLabel.getText().toString());
        assertEquals("30", panel.bestLabel.getText().toString());
        // A score above the stored best, which starts at 0, becomes the new best both in the
        // labels and in the preferences.
        assertEquals(30, PreferencesStore.preferences.getInteger("highScore", 0));
    }

    @Test
    public void lowerScoreKeepsTheBestAndGoesOnWithoutAnAd() throws InterruptedException {
        PreferencesStore.preferences.putInteger("highScore", 100);
        PreferencesStore.flushPreferences();
        // With no interstitial loaded, the path must still reach the score panel.
        launcher.adManager.interstitialAd = null;
        endRound(2);
        showScorePanel();
        assertEquals("20", screen.gameOverPanel.scoreLabel.getText().toString());
        assertEquals("100", screen.gameOverPanel.bestLabel.getText().toString());
        assertEquals(100, PreferencesStore.preferences.getInteger("highScore", 0));
    }

    @Test
    public void restartStartsANewRoundWithoutCharacterSelect() throws InterruptedException {
        endRound(1);
        showScorePanel();
        host.tap(screen.gameOverPanel.restartButton);
        host.frames(2);
        PlayScreen next = (PlayScreen) launcher.game.getScreen();
        assertTrue(next != screen);
        // The new round skips character select and starts in board state 2, with the banner
        // hidden.
        assertEquals(2, next.board.state);
        assertEquals(View.GONE, launcher.adManager.bannerView.getVisibility());
    }

    @Test
    public void homeGoesThroughTheInterstitialToANewMenu() throws InterruptedException {
        endRound(1);
        showScorePanel();
        host.tap(screen.gameOverPanel.homeButton);
        // Home leaves pending action 2, which the following frames turn into a fresh menu.
        assertEquals(2, PandaSlideGame.pendingAction);
        host.frames(2);
        assertTrue(launcher.game.getScreen() instanceof MenuScreen);
    }
}
