/*
 * Opens the Android store's publisher search when the more-games button is clicked, and gives the
 * button a pressed look with sound while it is held. The screen's platform object is used as the
 * Android Context that starts the activity.
 */
package app.menu;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.velveno.pandaslide.AndroidLauncher;

import services.PandaSlideGame;

public final class MoreGamesButtonListener extends ClickListener {
    public final MenuScreen screen;
    public final PandaSlideGame game;

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // Requires the screen's platform object to be the AndroidLauncher activity, or the cast
        // throws ClassCastException.
        Context context = (AndroidLauncher) screen.platform;
        try {
            // The store is opened with a VIEW intent on a market search URI. If no app handles it,
            // the exception is caught and the click simply has no effect.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:Example Games")));
        } catch (ActivityNotFoundException e) {
            // No store app available
        }
    }

    @Override
    public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        super.exit(event, x, y, pointer, toActor);
        // Leaving the button clears its pressed look, so a drag off it does not leave it pressed.
        game.applyPressWithSound(screen.moreGamesButton, false);
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

        // The press look is set before super.touchDown accepts the touch, which is what lets a
        // later touch-up count as a click.
        game.applyPressWithSound(screen.moreGamesButton, true);
        return super.touchDown(event, x, y, pointer, button);
    }


    public MoreGamesButtonListener(PandaSlideGame game, MenuScreen screen) {
        this.screen = screen;
        this.game = game;
    }

}
