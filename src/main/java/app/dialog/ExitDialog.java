/*
 * Builds a 650 by 365 confirmation dialog that starts just below the screen. It offers yes, rate
 * and no buttons, plus a more-games strip when not running on Android. Yes exits the application,
 * and rate opens this game's store page through an Android view intent. No restarts the music,
 * moves the menu's exit background away and slides the dialog back below the screen over 0.3
 * seconds. The constructor only parks the dialog; no code here moves it into view.
 */
package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.velveno.pandaslide.AndroidLauncher;

import app.menu.MenuScreen;
import assets.Assets;
import services.PandaSlideGame;

public final class ExitDialog extends Group
{
    public final PandaSlideGame game;
    public final MenuScreen screen;
    public final Image yesButton;
    public final Image noButton;
    public final Image rateButton;

    public ExitDialog(PandaSlideGame game, MenuScreen screen)
    {
        this.game = game;
        this.screen = screen;
        setWidth(650f);
        setHeight(365f);
        setOrigin(getWidth()/2f, getHeight()/2f);
        // With its centre at y = -365, even the top edge (-182.5) lies below the bottom of the
        // camera view.
        setPosition(PandaSlideGame.cameraWidth/2f, -getHeight(), Align.center);

        Image box = new Image(Assets.getTexture("images/exitBg.png"));
        box.setWidth(650f);
        box.setHeight(365f);
        box.setPosition(getWidth()/2f, getHeight()/2f, Align.center);

        // The strip is top-aligned at the dialog's horizontal centre, 20 * uiScale below the
        // dialog's bottom edge, so it hangs beneath the box.
        MoreGamesPanel moreGames = new MoreGamesPanel(game, getWidth()/2f, -20f*PandaSlideGame.uiScale);

        // This is the shared row height, a quarter of 365 (about 91 units), used as the centre y
        // of all three buttons.
        float space = getHeight() * 0.25f;
        yesButton = new Image(Assets.getRegion("btYes"));
        yesButton.setWidth(160f);
        yesButton.setHeight(60f);
        // The centres step 190 apart: 325 - 160 - 30 = 135, then 325, then 325 + 160 + 30 = 515.
        // That leaves a 30-unit gap between neighbouring 160-wide buttons.
        yesButton.setPosition(getWidth()/2f-yesButton.getWidth()-1*30f, space, Align.center);
        yesButton.addListener(new ClickListener()
        {
            public void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                Gdx.app.exit();
            }

            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor)
            {
                super.exit(event, x, y, pointer, toActor);
                // This button uses the static scale helper, while the rate and no buttons use
                // applyPressWithSound.
                PandaSlideGame.applyPressScale(yesButton, false);
            }

            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                PandaSlideGame.applyPressScale(yesButton, true);
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        rateButton = new Image(Assets.getRegion("btRate"));
        rateButton.setWidth(160f);
        rateButton.setHeight(60f);
        rateButton.setPosition(getWidth()/2f, space, Align.center);
        rateButton.addListener(new ClickListener()
        {
            public void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                // The launcher is cast to AndroidLauncher and used as the Android Context that
                // starts the view activity.
                Context context = (AndroidLauncher) game.launcher;
                try
                {
                    // If no installed app handles the view intent, the exception is swallowed and
                    // the tap does nothing.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.pandaslide")));
                }
                catch (ActivityNotFoundException e)
                {
                }
            }

            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor)
            {
                super.exit(event, x, y, pointer, toActor);
                game.applyPressWithSound(rateButton, false);
            }

            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                game.applyPressWithSound(rateButton, true);
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        noButton = new Image(Assets.getRegion("btNo"));
        noButton.setWidth(160f);
        noButton.setHeight(60f);
        noButton.setPosition(getWidth()/2f+noButton.getWidth()+1*30f, space, Align.center);
        noButton.addListener(new ClickListener()
        {
            public void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                game.playMusic();
                // The exit background goes to y = cameraHeight, so its bottom edge sits at the top
                // of the view.
                screen.exitBackground.setPosition(0f, PandaSlideGame.cameraHeight);
                // ClickListener has neither addAction nor getHeight, so both resolve to the
                // dialog. The 0.3-second move therefore slides the whole dialog back to its parked
                // spot.
                addAction(Actions.moveToAligned(PandaSlideGame.cameraWidth/2f, -getHeight(), Align.center, 0.3f));
            }

            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor)
            {
                super.exit(event, x, y, pointer, toActor);
                game.applyPressWithSound(noButton, false);
            }

            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                game.applyPressWithSound(noButton, true);
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        addActor(box);
        // Children draw in the order they are added: the box at the back, then the optional strip,
        // then the three buttons on top.
        if (!PandaSlideGame.isAndroid())
            addActor(moreGames);
        addActor(yesButton);
        addActor(rateButton);
        addActor(noButton);
    }
}
