/*
 * Closes the pause dialog and resumes play. It hides ads, restarts looping music when the music
 * setting is on, hides the exit backdrop, and moves the dialog back below the screen. It then
 * folds the length of this pause into the board's pausedTime and clears the play screen's paused
 * flag.
 */
package app.dialog;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.TimeUtils;

import app.menu.PlayScreen;
import assets.Assets;
import services.PandaSlideGame;
import app.preferences.PreferencesStore;

public final class ResumeListener extends ClickListener {
    public final PauseDialog pauseDialog;
    public final PlayScreen playScreen;
    public final PandaSlideGame game;

    public ResumeListener(PandaSlideGame game, PauseDialog pauseDialog, PlayScreen playScreen){
        this.pauseDialog = pauseDialog;
        this.playScreen = playScreen;
        this.game = game;
    }

    @Override
    public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        super.exit(event, x, y, pointer, toActor);
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);

        playScreen.platform.hideAds();
        game.playClickSound();

        // resume the background music if it is enabled
        pauseDialog.game.preferencesStore.getInstance();
        if (PreferencesStore.preferences.getBoolean("music", true)) {
            Music music = Assets.music;
            // The music is only started when it exists and is not already playing. This keeps a
            // second resume from restarting the track.
            if (music != null && !music.isPlaying()) {
                Assets.music.setLooping(true);
                Assets.music.play();
            }
        }

        pauseDialog.playScreen.exitBackground.setVisible(false);

        // The dialog goes back to the same hidden spot it was built at, with its centre at
        // -height.
        pauseDialog.setPosition(PandaSlideGame.cameraWidth /2.0f, -pauseDialog.getHeight(), Align.center);
        playScreen.pauseButton.setDrawable(new SpriteDrawable(new Sprite(Assets.getRegion("btHeaderPause"))));

        // add the time spent paused
        SlideGameStage board = playScreen.board;
        long pausedTime = board.pausedTime;
        // pausedTime accumulates across pauses. For example, 2000 ms already stored plus 1500 ms
        // since pauseStartTime gives 3500 ms. The pause start must have been recorded before this
        // click.
        board.pausedTime = TimeUtils.timeSinceMillis(board.pauseStartTime) + pausedTime;

        // The flag is cleared last, after the timing has been settled.
        playScreen.paused = false;
    }

}
