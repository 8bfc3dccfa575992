/*
 * Starts a new game from the menu's play button, and gives the button a pressed look with sound
 * while it is held. A click hides the ads and replaces the current screen with a fresh PlayScreen
 * that shares the same platform object.
 */
package app.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import services.PandaSlideGame;

public final class PlayButtonListener extends ClickListener {
    public final MenuScreen screen;
    public final PandaSlideGame game;

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // Ads are hidden before switching, so the banner does not carry over onto the play screen.
        screen.platform.hideAds();
        game.setScreen(new PlayScreen(game, screen.platform, false));
    }

    @Override
    public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        super.exit(event, x, y, pointer, toActor);
        // Leaving the button clears its pressed look, so a drag away does not leave it pressed.
        game.applyPressWithSound(screen.playButton, false);
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        game.applyPressWithSound(screen.playButton, true);
        // The press look comes first, and super.touchDown then accepts the touch so a touch-up
        // over the button registers as a click.
        return super.touchDown(event, x, y, pointer, button);
    }


    public PlayButtonListener(PandaSlideGame game, MenuScreen screen) {
        this.screen = screen;
        this.game = game;
    }

}
