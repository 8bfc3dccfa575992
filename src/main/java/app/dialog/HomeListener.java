/*
 * Handles a click on the home button by playing the click sound and switching the game to a fresh
 * menu screen that reuses the play screen's platform. It holds the game and play screen only to
 * make that switch.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.menu.MenuScreen;
import app.menu.PlayScreen;
import services.PandaSlideGame;

public final class HomeListener extends ClickListener {
    public final PandaSlideGame game;
    public final PlayScreen playScreen;

    public HomeListener(PandaSlideGame game, PlayScreen playScreen){
        this.game = game;
        this.playScreen = playScreen;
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
        // The base click handling runs first, and only then does the screen change. The current
        // play screen is not reused: a new MenuScreen is built each time.
        super.clicked(event, x, y);

        game.playClickSound();
        game.setScreen(new MenuScreen(game, playScreen.platform));
    }
}
