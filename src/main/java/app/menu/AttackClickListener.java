/*
 * Fires a bullet when the attack button is clicked, spending one coin per shot, and scales the
 * button while it is held. A click does nothing once the screen is over or paused. Otherwise, when
 * the player's state is 1 and coins remain, it adds a Bullet at the player's centre and updates
 * the ammo label. It also sets the player's frame to 3 for 0.2 seconds and plays the throw sound
 * if volume is on.
 */
package app.menu;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import app.actor.Bullet;
import app.actor.FrameResetTask;
import app.actor.PandaActor;
import app.dialog.SlideGameStage;
import assets.Assets;

public final class AttackClickListener extends ClickListener {
    public final PlayScreen screen;

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if (screen.gameOver) return;
        if (screen.paused) return;

        SlideGameStage board = screen.board;
        PandaActor player = board.player;

        // With zero coins the click does nothing, so this path never lowers coinCount below zero.
        if (player.state == 1 && board.coinCount != 0) {
            float bx = player.getX(Align.center);
            float by = player.getY(Align.center);
            Bullet b = new Bullet(bx, by, player.column);
            // The bullet goes into both the board's tracking list and its actor container, so it
            // is both updated and drawn; activeBullets counts it.
            board.bullets.add(b);
            board.container.addActor(b);
            board.activeBullets++;
            board.coinCount--;
            board.screen.ammoLabel.setText(String.valueOf(board.coinCount));

            player.frame = 3;
            // After 0.2 seconds FrameResetTask restores the player's frame, so frame 3 shows only
            // briefly after each shot.
            player.addAction(Actions.sequence(
                Actions.delay(0.2f),
                Actions.run(new FrameResetTask(player))
            ));

            if (board.game.preferencesStore.getInstance().isVolumeOn()) {
                Sound clickSound = Assets.throwSound;
                // A null check skips the sound when the asset is not loaded.
                if (clickSound != null) clickSound.play();
            }
        }
    }

    public AttackClickListener(PlayScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (!screen.gameOver && !screen.paused) {
            // The press scale is applied only during play, but exit always releases it, so a scale
            // started before a pause is still undone.
            screen.game.applyPressScale(screen.attackButton, true);
        }
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        super.exit(event, x, y, pointer, toActor);
        screen.game.applyPressScale(screen.attackButton, false);
    }
}
