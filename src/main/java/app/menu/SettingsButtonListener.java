/*
 * Opens the settings dialog from the menu's settings button, and gives the button a pressed look
 * with sound while it is held. A click refreshes the dialog, uncovers the shared dim background
 * and animates the dialog to the screen centre.
 */
package app.menu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import app.dialog.SettingsDialog;
import services.PandaSlideGame;

public final class SettingsButtonListener
        extends ClickListener {
    public final MenuScreen screen;
    public final PandaSlideGame game;

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // The dialog is refreshed before it is shown, so it reflects the current settings when it
        // opens.
        screen.settingsDialog.refresh();
        SettingsDialog panel = screen.settingsDialog;
        // Moving the shared exit background to the origin makes it cover the menu behind the
        // dialog.
        panel.screen.exitBackground.setPosition(0f, 0f);
        // swingOut makes the 0.3 s move overshoot the centre slightly before settling on it.
        panel.addAction(Actions.moveToAligned(PandaSlideGame.cameraWidth / 2f, PandaSlideGame.cameraHeight / 2f,
                Align.center, 0.3f, Interpolation.swingOut));
    }

    @Override
    public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        super.exit(event, x, y, pointer, toActor);
        // Leaving the button clears its pressed look, so a drag off it does not leave it pressed.
        game.applyPressWithSound(screen.settingsButton, false);
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // The press look is applied before super.touchDown accepts the touch, which lets the
        // touch-up become a click.
        game.applyPressWithSound(screen.settingsButton, true);
        return super.touchDown(event, x, y, pointer, button);
    }

    public SettingsButtonListener(PandaSlideGame game, MenuScreen screen) {
        this.screen = screen;
        this.game = game;
    }

}
