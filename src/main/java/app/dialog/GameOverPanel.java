/*
 * Builds a 650 by 420 results panel that starts below the screen. It holds orange score and best
 * labels, restart and home buttons hanging off its bottom edge, and a more-games strip when not on
 * Android. Restart hides ads, parks the panel and replaces the screen with a new PlayScreen. Home
 * parks the panel, records pending action 2 and stops music on iOS. It then takes the same ad path
 * as FirstOverPanel, running the pending actions directly or through an interstitial.
 */
package app.dialog;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.velveno.pandaslide.AndroidLauncher;

import app.menu.PlayScreen;
import assets.Assets;
import services.AdsManager;
import services.InterstitialShowRunnable;
import services.PandaSlideGame;

public final class GameOverPanel extends Group
{
    public final Label scoreLabel;
    public final Label bestLabel;
    public final Image restartButton;
    public final Image homeButton;

    public GameOverPanel(PandaSlideGame game, PlayScreen screen)
    {
        setWidth(650f);
        setHeight(420f);
        setOrigin(getWidth()/2f, getHeight()/2f);
        // With its centre at y = -420, the panel sits wholly below the view, and both buttons snap
        // it back to this spot.
        setPosition(PandaSlideGame.cameraWidth/2f, -getHeight(), Align.center);

        Image box = new Image(Assets.getTexture("images/overBg.png"));
        box.setBounds(0f, 0f, 650f, 420f);

        // 0.22 * 420 = 92.4 is the shared centre y of the two labels.
        float space = getHeight() * 0.22f;
        Label.LabelStyle labelStyle = new Label.LabelStyle(Assets.scoreFont, Color.ORANGE);
        scoreLabel = new Label("0",labelStyle);
        scoreLabel.setFontScale(1.5f);
        // The score label's left edge is at x = 100 and the best label's right edge at 650 - 100 =
        // 550. Each label aligns its text toward its own outer edge.
        scoreLabel.setPosition(100f, space, Align.left);
        scoreLabel.setAlignment(Align.left);

        labelStyle = new Label.LabelStyle(Assets.scoreFont, Color.ORANGE);
        bestLabel = new Label("0",labelStyle);
        bestLabel.setFontScale(1.5f);
        bestLabel.setPosition(getWidth()-100f, space, Align.right);
        bestLabel.setAlignment(Align.right);

        restartButton = new Image(Assets.getRegion("btRestart"));
        // The restart button's left edge is at 375 and the home button's right edge at 275,
        // leaving a 100-unit gap around x = 325. A centre y of -0.3 button heights puts each top
        // edge at +0.2, so about a fifth of each button overlaps the panel and the rest hangs
        // below.
        restartButton.setPosition(getWidth()/2f+50f, -restartButton.getHeight()*0.3f, Align.left);
        restartButton.addListener(new ClickListener()
        {
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor)
            {
                super.exit(event, x, y, pointer, toActor);
                game.applyPressWithSound(restartButton, false);
            }

            public void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                screen.platform.hideAds();
                // ClickListener has no setPosition, so this moves the panel, which jumps straight
                // back to its parked spot before the screen is swapped.
                setPosition(PandaSlideGame.cameraWidth/2f, -getHeight(), Align.center);
                // A fresh PlayScreen is built from the same game and platform, with true as its
                // third argument.
                game.setScreen(new PlayScreen(game, screen.platform, true));
            }

            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                game.applyPressWithSound(restartButton, true);
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        homeButton = new Image(Assets.getRegion("btHome"));
        homeButton.setPosition(getWidth()/2f-50f, -homeButton.getHeight()*0.3f, Align.right);
        homeButton.addListener(new ClickListener()
        {
            public void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                setPosition(PandaSlideGame.cameraWidth/2f, -getHeight(), Align.center);
                // A pending action of 2 is set before the interstitial and read after it; the
                // first-over flow uses 3.
                PandaSlideGame.pendingAction = 2;
                if (Gdx.app.getType()==Application.ApplicationType.iOS)
                    PandaSlideGame.stopMusic();
                // Without an ad manager, or when ads are skipped, continue right away
                AdsManager adsManager = ((AndroidLauncher) game.launcher).adManager;
                // Unlike restart, home never calls hideAds. The ads manager is reached through
                // game.launcher.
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
                game.applyPressWithSound(homeButton, false);
            }

            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                game.applyPressWithSound(homeButton, true);
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        // The strip's top edge is 0.85 restart-button heights, times uiScale, below the panel's
        // bottom. At uiScale 1 that is 0.05 heights under the buttons' bottom edges, which sit at
        // -0.8.
        MoreGamesPanel moreGames = new MoreGamesPanel(game, getWidth()/2f, -restartButton.getHeight()*0.85f*PandaSlideGame.uiScale);

        // Draw order is box, labels, the optional strip, then the two buttons on top.
        addActor(box);
        addActor(scoreLabel);
        addActor(bestLabel);
        if (!PandaSlideGame.isAndroid())
            addActor(moreGames);
        addActor(restartButton);
        addActor(homeButton);
    }
}
