/*
 * Builds a 650 by 540 notice panel with a single OK button, parked above the screen. Tapping OK
 * parks the panel again, records pending action 3 and stops music on iOS. It then either runs the
 * pending actions at once or posts an InterstitialShowRunnable to the ads manager's UI thread.
 */
package app.dialog;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.velveno.pandaslide.AndroidLauncher;

import app.menu.PlayScreen;
import assets.Assets;
import services.AdsManager;
import services.InterstitialShowRunnable;
import services.PandaSlideGame;

public final class FirstOverPanel extends Group
{
    public final Image okButton;

    public FirstOverPanel(PandaSlideGame game, PlayScreen screen)
    {
        setWidth(650f);
        setHeight(540f);
        setOrigin(getWidth()/2f, getHeight()/2f);
        // The centre is at cameraHeight + 270 + 150, which keeps the bottom edge 150 units above
        // the top of the view.
        setPosition(PandaSlideGame.cameraWidth/2f, PandaSlideGame.cameraHeight+getHeight()/2f+150f, Align.center);

        Image box = new Image(Assets.getTexture("images/overBgFirst.png"));
        box.setBounds(0f, 0f, 650f, 540f);

        okButton = new Image(Assets.getRegion("btOK"));
        // The OK button keeps its region's own size and is centred at (325, 245), 25 units below
        // the panel's centre.
        okButton.setPosition(getWidth()/2f, getHeight()/2f-25f, Align.center);
        okButton.addListener(new ClickListener()
        {
            public void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                // With no duration, the panel jumps back to its parked spot on the next act.
                // addAction and getHeight here belong to the panel, not the listener.
                addAction(Actions.moveToAligned(PandaSlideGame.cameraWidth/2f, PandaSlideGame.cameraHeight+getHeight()/2f+150f, Align.center));
                // Pending action 3 marks this path for the code that runs after the interstitial.
                PandaSlideGame.pendingAction = 3;
                // Music is stopped only on iOS, before any ad is requested.
                if (Gdx.app.getType()==Application.ApplicationType.iOS)
                    PandaSlideGame.stopMusic();
                // Without an ad manager, or when ads are skipped, continue right away
                AdsManager adsManager = ((AndroidLauncher) screen.platform).adManager;
                // The ads manager is reached through screen.platform cast to AndroidLauncher,
                // while GameOverPanel reads it from game.launcher.
                if (adsManager != null)
                {
                    if (adsManager.adsDisabled)
                        AndroidLauncher.runPendingActions();
                    else
                        adsManager.app.runOnUiThread(new InterstitialShowRunnable(adsManager, 1));
                }
                else
                    AndroidLauncher.runPendingActions();
            }

            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor)
            {
                super.exit(event, x, y, pointer, toActor);
                game.applyPressWithSound(okButton, false);
            }

            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                game.applyPressWithSound(okButton, true);
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        addActor(box);
        addActor(okButton);
    }
}
