/*
 * Opens the exit dialog from the menu's back button and gives the button a pressed look while it
 * is held. A click uncovers the shared dim background and slides the screen's ExitDialog into
 * view. touchDown and exit switch the button's pressed state, with sound, through the game.
 */
package app.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import app.dialog.ExitDialog;
import services.PandaSlideGame;

public final class BackButtonListener
        extends ClickListener {
    public final MenuScreen screen;
    public final PandaSlideGame game;

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // super.clicked runs first so ClickListener's own click state is updated before the dialog
        // is shown.
        super.clicked(event, x, y);
        ExitDialog panel = screen.exitDialog;
        PandaSlideGame.onDialogShown();
        // The exit background normally waits above the screen, and moving it to the origin makes
        // it cover the whole view behind the dialog.
        panel.screen.exitBackground.setPosition(0f, 0f);
        // The dialog glides over 0.3 s to the horizontal centre, and to the vertical centre or 150
        // units above it, depending on isDialogCentered.
        panel.addAction(Actions.moveToAligned(PandaSlideGame.cameraWidth / 2f,
                PandaSlideGame.isDialogCentered() ? PandaSlideGame.cameraHeight / 2f : PandaSlideGame.cameraHeight / 2f + 150f,
                Align.center, 0.3f));
    }

    @Override
    public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        // Leaving the button releases its pressed look, so a drag off the button does not leave it
        // pressed.
        super.exit(event, x, y, pointer, toActor);
        game.applyPressWithSound(screen.backButton, false);
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        game.applyPressWithSound(screen.backButton, true);
        // The press look is applied before super.touchDown, whose result lets this listener keep
        // receiving the touch-up that makes a click.
        return super.touchDown(event, x, y, pointer, button);
    }

    public BackButtonListener(PandaSlideGame game, MenuScreen screen) {
        this.screen = screen;
        this.game = game;
    }

}
