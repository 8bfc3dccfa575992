/*
 * Pauses the round when the pause button is clicked. It notes when the pause began, marks the
 * screen paused, swaps in the resume image, stops music, shows ads and raises the dimming
 * background with the pause dialog above it. Clicks are ignored after game over or while already
 * paused, so a second click cannot restart the pause time.
 */
package app.menu;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.TimeUtils;

import app.dialog.PauseDialog;
import app.dialog.SlideGameStage;
import app.preferences.PreferencesStore;
import assets.Assets;
import services.PandaSlideGame;

public final class PausePressListener extends ClickListener {
    public final PlayScreen screen;

    public PausePressListener(PlayScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if (screen.gameOver) return;
        if (screen.paused) return;
        screen.game.playClickSound();
        SlideGameStage board = screen.board;
        // The pause start is recorded so that Resume can leave the paused span out of the round
        // clock.
        board.pauseStartTime = TimeUtils.millis();
        // Other listeners, such as PlayDragListener, check this flag to ignore input while paused.
        screen.paused = true;
        screen.pauseButton.setDrawable(new SpriteDrawable(new Sprite(Assets.getRegion("btHeaderResume"))));
        Actor background = screen.exitBackground;
        background.setVisible(true);
        // The background is brought to the front before the dialog, so the dialog's later toFront
        // leaves it above the background.
        background.toFront();
        PauseDialog dialog = screen.pauseDialog;
        dialog.playScreen.platform.showAds();
        // getInstance loads the static preferences if they are not loaded yet, so the getBoolean
        // call below does not read a null field.
        dialog.game.preferencesStore.getInstance();
        // Music is stopped only when the music setting is on and a track is actually playing. A
        // null Assets.music is skipped.
        if (PreferencesStore.preferences.getBoolean("music", true)) {
            Music music = Assets.music;
            if (music != null && music.isPlaying()) {
                Assets.music.stop();
            }
        }
        // The dialog snaps into place with no animation, either centred or raised by 175 scaled
        // units depending on isDialogCentered.
        dialog.setPosition(PandaSlideGame.cameraWidth / 2f,
                PandaSlideGame.isDialogCentered() ? PandaSlideGame.cameraHeight / 2f : PandaSlideGame.cameraHeight / 2f + PandaSlideGame.uiScale * 175f,
                Align.center);
        dialog.toFront();
    }
}
