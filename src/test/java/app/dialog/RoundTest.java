/*
 * Plays rounds of the game through AndroidHost under Robolectric. Before each test the menu's play
 * button opens character selection, and the next random wave is pushed an hour away. Tests then
 * press go, drive taps, touches and frames, and check the board, panda, HUD and screen. Helpers
 * add a bug or a gift, each with a 600-second delay action, and fling sends one down, move and up
 * touch sequence. Checks that depend on time move stored start times back instead of waiting,
 * except the pause test, which really sleeps.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.TimeUtils;
import com.velveno.pandaslide.AndroidLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.actor.Bubble;
import app.actor.GiftActor;
import app.actor.PandaActor;
import app.actor.ShieldEffect;
import app.menu.MenuScreen;
import app.menu.PlayScreen;
import assets.Assets;
import host.AndroidHost;
import services.PandaSlideGame;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {
    private final AndroidHost host = new AndroidHost();
    private AndroidLauncher launcher;
    private PlayScreen screen;
    private SlideGameStage board;

    @Before
    public void openCharacterSelect() {
        launcher = host.start();
        // Tapping play and running two frames leaves PandaSlideGame.screen as the play screen,
        // with its board ready.
        host.tap(((MenuScreen) launcher.game.getScreen()).playButton);
        host.frames(2);
        screen = PandaSlideGame.screen;
        board = screen.board;
        // no random waves: each test places its own bugs
        board.lastSpawnTime = TimeUtils.millis() + 3600000L;
    }

    private void go() {
        // Two frames after the tap let the round start before the caller checks anything.
        host.tap(screen.characterSelectPanel.goButton);
        host.frames(2);
    }

    private static boolean shows(Image image, String region) {
        // Matches by the region's X and Y in the atlas texture, because the drawable's sprite is a
        // different object from the atlas region.
        TextureRegion shown = ((SpriteDrawable) image.getDrawable()).getSprite();
        return shown.getRegionX() == Assets.getRegion(region).getRegionX()
                && shown.getRegionY() == Assets.getRegion(region).getRegionY();
    }

    /** A bug held in place over its lane at the given height, the way a wave adds one. */
    private Bubble bugAt(int lane, float y) {
        // The new bug takes the board's current bubbleSpeed and must be added to both
        // board.bubbles and board.container.
        Bubble bubble = new Bubble(board.bubbleSpeed, lane);
        bubble.setY(y);
        bubble.addAction(Actions.delay(600f));
        board.bubbles.add(bubble);
        board.container.addActor(bubble);
        return bubble;
    }

    private GiftActor giftOnPanda(int type) {
        // Centred on the panda and followed by two frames, the gift is taken before this returns,
        // so callers can check its effect at once.
        GiftActor gift = new GiftActor(board, type);
        gift.setPosition(board.player.getX(Align.center), board.player.getY(Align.center), Align.center);
        gift.addAction(Actions.delay(600f));
        board.gifts.add(gift);
        board.container.addActor(gift);
        board.giftCount++;
        host.frames(2);
        return gift;
    }

    private void fling(float dx, float dy) {
        // Screen coordinates: a negative dy swipes upward, and a single midpoint move lies between
        // the down and up events.
        float x = 200f;
        float y = 900f;
        host.touch(MotionEvent.ACTION_DOWN, x, y);
        host.touch(MotionEvent.ACTION_MOVE, x + dx / 2f, y + dy / 2f);
        host.touch(MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    @Test
    public void characterChoiceStartsTheRoundWithThatPanda() {
        CharacterSelectPanel panel = screen.characterSelectPanel;
        // The panel opens centred on the camera height.
        assertEquals(PandaSlideGame.cameraHeight / 2f, panel.getY(Align.center), 0.5f);
        host.tap(panel.pandaGirlButton);
        // Choosing the girl sets mode 2, shows her button in the btPandaGirlFc region and leaves
        // the boy on btPandaBoy.
        assertEquals(2, launcher.game.mode);
        assertTrue(shows(panel.pandaGirlButton, "btPandaGirlFc"));
        assertTrue(shows(panel.pandaBoyButton, "btPandaBoy"));
        go();
        // board.state takes the chosen mode, 2, and after go the panel sits above the top of the
        // camera.
        assertEquals(2, board.state);
        Image header = (Image) board.hud.getChildren().first();
        assertSame(Assets.getRegion("headerBg"), ((TextureRegionDrawable) header.getDrawable()).getRegion());
        assertTrue(panel.getY() > PandaSlideGame.cameraHeight);
        TextureRegion idle = board.player.rightIdle.animation.getKeyFrame(0f);
        assertEquals(Assets.getRegion("pandaGFacingR").getRegionX(), idle.getRegionX());
        assertEquals(Assets.getRegion("pandaGFacingR").getRegionY(), idle.getRegionY());
    }

    @Test
    public void flingsChangeLaneAndHeight() throws InterruptedException {
        go();
        PandaActor panda = board.player;
        // The panda starts in column 3, the lane the first bullet uses in the attack test. One
        // right fling gives column 4, and two left flings then give 2, each settling at leftBackX
        // for that column.
        fling(300f, 0f);
        host.play(0.3f);
        assertEquals(4, panda.column);
        assertEquals(panda.leftBackX[4], panda.getX(Align.left), 0.5f);
        fling(-300f, 0f);
        fling(-300f, 0f);
        host.play(0.3f);
        assertEquals(2, panda.column);
        assertEquals(panda.leftBackX[2], panda.getX(Align.left), 0.5f);
        float y = panda.getY();
        // An upward swipe of 300 raises the panda by 150 once 0.4 s have played.
        fling(0f, -300f);
        host.play(0.4f);
        assertEquals(y + 150f, panda.getY(), 0.5f);
    }

    @Test
    public void attackFiresFromTheLaneAndSpendsAmmo() {
        go();
        // Each shot costs one coin, so 20 becomes 19 and the ammo label follows. With coinCount at
        // 0, a tap fires nothing and the count stays at 0.
        host.tap(screen.attackButton);
        assertEquals(1, board.bullets.size);
        assertEquals(3, board.bullets.first().column);
        assertEquals(19, board.coinCount);
        assertEquals("19", screen.ammoLabel.getText().toString());
        board.coinCount = 0;
        host.tap(screen.attackButton);
        assertEquals(1, board.bullets.size);
        assertEquals(0, board.coinCount);
    }

    @Test
    public void bulletKillsABugAndScores() throws InterruptedException {
        go();
        // One kill adds 10 to score, 1 to bugsKilled and updates the HUD label.
        Bubble bug = bugAt(4, board.player.getY(Align.center) - 40f);
        host.tap(screen.attackButton);
        host.play(0.3f);
        assertTrue(bug.state > 1);
        assertEquals(10, board.score);
        assertEquals(1, board.bugsKilled);
        assertEquals("10", board.hud.scoreLabel.getText().toString());
    }

    @Test
    public void slidingOntoABugScoresItAndDoubleScoreGivesTwenty() throws InterruptedException {
        go();
        // With doubleScore on and started now, sliding onto one bug scores 20 instead of 10, on
        // both the board and the screen.
        board.doubleScore = true;
        board.doubleScoreStart = TimeUtils.millis();
        Bubble bug = bugAt(3, 250f);
        Vector2 slide = AndroidHost.screenPoint(screen.slideButton);
        host.touch(MotionEvent.ACTION_DOWN, slide.x, slide.y);
        assertTrue(board.player.active);
        host.play(0.6f);
        assertTrue(bug.state > 1);
        assertEquals(20, board.score);
        assertEquals(20, screen.score);
        // Releasing the slide button clears active, and after that the panda's y stays fixed over
        // 0.2 s.
        host.touch(MotionEvent.ACTION_UP, slide.x, slide.y);
        host.frames(1);
        assertFalse(board.player.active);
        float y = board.player.getY();
        host.play(0.2f);
        assertEquals(y, board.player.getY(), 0f);
    }

    @Test
    public void aBugReachingAnIdlePandaEndsTheRound() throws InterruptedException {
        go();
        // A bug 60 below an idle panda reaches it within two frames and sets board.state to 4.
        bugAt(3, board.player.getY() - 60f);
        host.frames(2);
        assertEquals(4, board.state);
        host.frames(3);
        // the hit sound and its delay are queued once, and so is the fall after them
        assertEquals(1, board.player.getActions().size);
        // After 0.4 s the panda's state is 3, and after 3.1 s more it is 4. The screen then shows
        // game over with the first over panel centred.
        host.play(0.4f);
        assertEquals(3, board.player.state);
        assertEquals(1, board.player.getActions().size);
        host.play(3.1f);
        assertEquals(4, board.player.state);
        assertTrue(screen.gameOver);
        assertEquals(PandaSlideGame.cameraHeight / 2f, screen.firstOverPanel.getY(Align.center), 1f);
    }

    @Test
    public void wavesSpawnOnTheDifficultyInterval() {
        // A lastSpawnTime of 0 makes the first frame after go spawn a wave, and the fixed seed
        // makes that wave the same on every run.
        board.lastSpawnTime = 0L;
        MathUtils.random.setSeed(7L);
        go();
        int first = board.bubbles.size;
        assertTrue(first > 0);
        assertEquals(40f, board.bubbles.first().speed, 0f);
        host.frames(1);
        assertEquals(first, board.bubbles.size);
        // Moving lastSpawnTime back by more than spawnInterval makes the next frame spawn again.
        board.lastSpawnTime -= board.spawnInterval + 1L;
        host.frames(1);
        assertTrue(board.bubbles.size > first);
    }

    @Test
    public void killsRaiseTheDifficulty() {
        // updateDifficulty reads bugsKilled directly, so no round is started. 41 kills give speed
        // 50 and 2500 ms, and 201 kills give 100 and 1200 ms.
        board.bugsKilled = 41;
        board.updateDifficulty();
        assertEquals(50f, board.bubbleSpeed, 0f);
        assertEquals(2500L, board.spawnInterval);
        board.bugsKilled = 201;
        board.updateDifficulty();
        assertEquals(100f, board.bubbleSpeed, 0f);
        assertEquals(1200L, board.spawnInterval);
    }

    @Test
    public void giftsTimeAmmoDoubleAndShield() throws InterruptedException {
        go();
        // Type 1 raises timeLimit to 190, ten above the 03:00 round, and type 2 raises ammo from
        // 20 to 30.
        giftOnPanda(1);
        assertEquals(190L, board.timeLimit);
        giftOnPanda(2);
        assertEquals(30, board.coinCount);
        assertEquals("30", screen.ammoLabel.getText().toString());

        // Type 3 turns on double score with its HUD icon, and moving doubleScoreStart back 15 s
        // ends both on the next frame.
        giftOnPanda(3);
        assertTrue(board.doubleScore);
        host.play(0.7f);
        assertTrue(board.hud.giftIcon.isVisible());
        board.doubleScoreStart -= 15000L;
        host.frames(1);
        assertFalse(board.doubleScore);
        assertFalse(board.hud.giftIcon.isVisible());

        // A second type 4 shield detaches the first shield's actor and attaches a new one. Moving
        // effectStart back 10 s ends the shield and clears effectActor.
        giftOnPanda(4);
        ShieldEffect first = board.effectActor;
        giftOnPanda(4);
        assertNull(first.getParent());
        assertTrue(board.effectActive);
        assertNotNull(board.effectActor.getParent());
        board.effectStart -= 10000L;
        host.frames(1);
        assertFalse(board.effectActive);
        assertNull(board.effectActor);
    }

    @Test
    public void clockCountsDownAndEndsTheRound() {
        go();
        // The label shows minutes and seconds left of 180: with 55 s gone it reads 02:05. Pushing
        // to 180 s gone reads 00:00 and sets state 5, and game over follows one frame later.
        assertEquals("03:00", board.hud.timeLabel.getText().toString());
        board.levelStartTime -= 55000L;
        host.frames(1);
        assertEquals("02:05", board.hud.timeLabel.getText().toString());
        board.levelStartTime -= 125000L;
        host.frames(1);
        assertEquals("00:00", board.hud.timeLabel.getText().toString());
        assertEquals(5, board.state);
        host.frames(1);
        assertTrue(screen.gameOver);
    }

    @Test
    public void pauseFreezesAndResumeLeavesThePauseOutOfTheClock() throws InterruptedException {
        go();
        // Pausing stops the music, shows the banner and centres the dialog. Child 1 resumes, and
        // child 2 returns to the menu.
        host.tap(screen.pauseButton);
        assertTrue(screen.paused);
        assertFalse(Assets.music.isPlaying());
        assertEquals(View.VISIBLE, launcher.adManager.bannerView.getVisibility());
        assertEquals(PandaSlideGame.cameraHeight / 2f, screen.pauseDialog.getY(Align.center), 0.5f);
        // Resuming must add this real 2.5 s sleep to pausedTime, at least 2500 ms.
        Thread.sleep(2500);
        host.tap(screen.pauseDialog.getChildren().get(1));
        assertFalse(screen.paused);
        assertTrue(Assets.music.isPlaying());
        assertEquals(View.GONE, launcher.adManager.bannerView.getVisibility());
        assertTrue(board.pausedTime >= 2500L);
        host.frames(1);
        // the 2.5 s pause does not count; the play around it is well under a second or two
        assertTrue(board.remainingTime >= 179L);

        host.tap(screen.pauseButton);
        host.tap(screen.pauseDialog.getChildren().get(2));
        assertTrue(launcher.game.getScreen() instanceof MenuScreen);
    }
}
