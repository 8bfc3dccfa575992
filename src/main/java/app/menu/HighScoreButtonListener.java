/*
 * Handles the high-score button by showing the leaderboard when the player is signed in to the
 * Android games service, and starting sign-in otherwise. On iOS, and on any platform that is
 * neither iOS nor Android, a click does nothing. touchDown and exit give the button its pressed
 * look with sound.
 */
package app.menu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import platform.GameServices;
import services.FailureHandler;
import services.GpgsImpl;
import services.SignInCallbacks;
import services.PandaSlideGame;

public final class HighScoreButtonListener extends ClickListener {
    public final MenuScreen screen;
    public final PandaSlideGame game;

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            // Nothing is done for iOS here
        } else if (Gdx.app.getType() == Application.ApplicationType.Android) {
            // Requires game.gpgs to be a GpgsImpl on Android, or this cast throws
            // ClassCastException.
            boolean signedIn = ((GpgsImpl) game.gpgs).isConnected();
            GameServices gameServices = game.gpgs;
            if (signedIn) {
                GpgsImpl gpgs = (GpgsImpl) gameServices;
                // The leaderboard is only requested once the client is connected and
                // connectionState equals 1, and each failed check just logs a warning.
                if (!gpgs.isConnected()) {
                    Log.w("GPGSImpl", "showLeaderboard() called, but was not signed in!");
                } else if (gpgs.connectionState != 1) {
                    Log.w("GPGSImpl", "showLeaderboard() called, but signInStatus != 1");
                } else {
                    // The leaderboard intent is fetched asynchronously. On success it goes to
                    // SignInCallbacks and on failure to FailureHandler, both of which hold the
                    // GpgsImpl.
                    gpgs.leaderboardsClient.getLeaderboardIntent("YOUR_LEADERBOARD_ID")
                            .addOnSuccessListener(new SignInCallbacks(gpgs))
                            .addOnFailureListener(new FailureHandler(gpgs));
                }
            } else {
                GpgsImpl gpgs = (GpgsImpl) gameServices;
                Log.d("GPGSImpl", "connect()");
                // A sign-in screen is only launched while the connecting flag is set, so a click
                // when that flag is clear only logs.
                if (gpgs.connecting) {
                    Intent signInIntent = gpgs.signInClient.getSignInIntent();
                    if (signInIntent != null) {
                        try {
                            // The sign-in result returns to the activity's result handler under
                            // request code 9001. If no activity can take the intent, the exception
                            // is swallowed and the click does nothing.
                            gpgs.activity.startActivityForResult(signInIntent, 9001);
                        } catch (ActivityNotFoundException e) {
                            // No activity can handle the sign-in intent
                        }
                    }
                }
            }
        }

    }

    @Override
    public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        super.exit(event, x, y, pointer, toActor);
        // Releasing the pressed look when the pointer leaves the button keeps it from staying
        // pressed after a drag away.
        game.applyPressWithSound(screen.highScoreButton, false);
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // The press look is set before super.touchDown, which accepts the touch so the later
        // touch-up can become a click.
        game.applyPressWithSound(screen.highScoreButton, true);
        return super.touchDown(event, x, y, pointer, button);
    }


    public HighScoreButtonListener(PandaSlideGame game, MenuScreen screen) {
        this.screen = screen;
        this.game = game;
    }

}
