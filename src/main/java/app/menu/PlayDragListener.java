/*
 * Drives the player's slide while the slide control is held. touchDown starts a downward move of
 * the player at a fixed speed, and exit cancels that move and resets the player's frame. Nothing
 * happens after game over or while paused, and clicked only checks those same flags.
 */
package app.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import app.actor.PandaActor;
import app.preferences.PreferencesStore;
import assets.Assets;
import services.PandaSlideGame;

public final class PlayDragListener
        extends ClickListener {
    public final PlayScreen screen;

    public PlayDragListener(PlayScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if (screen.gameOver ) return;
        if (screen.paused) return;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        Gdx.app.log("PlayScreen", "touchDown");

        // When the game is over or paused, the touch is still passed to super, so the press is
        // tracked, but the player does not move.
        if (screen.gameOver ) return super.touchDown(event, x, y, pointer, button);
        if (screen.paused) return super.touchDown(event, x, y, pointer, button);

        PandaSlideGame.applyPressScale(screen.slideButton, true);
        PandaActor player = screen.board.player;
        // The player only moves if its bottom edge is more than moveSpeed above the bottom inset,
        // which keeps y1 positive.
        if (player.getY(Align.bottom) > PandaSlideGame.bottomInset + player.moveSpeed) {
            float y1 = player.getY(Align.bottom) - (player.moveSpeed + PandaSlideGame.bottomInset);
            float distance = y1;
            // The move time grows with distance, so the full travel range takes 1.5 s at a
            // constant speed. For example, with cameraHeight 800, moveSpeed 50 and no insets, the
            // range is 700, and a player whose bottom is at 400 moves 350 in 0.75 s.
            player.moveAction = Actions.moveBy(0, -y1, 1.5f * distance / (PandaSlideGame.cameraHeight - (player.moveSpeed * 2f) - (PandaSlideGame.topInset + PandaSlideGame.bottomInset)));
            // moveAction is stored on the player so that exit can remove exactly this action.
            player.addAction(player.moveAction);
        }
        player.active = true;
        // getInstance makes sure the static preferences are loaded before isVolumeOn reads them.
        player.game.preferencesStore.getInstance();
        if (PreferencesStore.isVolumeOn() && Assets.slideDown != null) {
            Assets.slideDown.play();
        }
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        super.exit(event, x, y, pointer, toActor);
        PandaSlideGame.applyPressScale(screen.slideButton, false);
        Gdx.app.log("PlayScreen", "exit");
        PandaActor player = screen.board.player;
        // Removing the stored move stops the slide at the player's current position as soon as the
        // pointer leaves.
        player.removeAction(player.moveAction);
        player.active = false;
        // Resetting the frame to 1 puts the player back on that animation frame once the slide
        // ends.
        player.frame = 1;
    }
}
