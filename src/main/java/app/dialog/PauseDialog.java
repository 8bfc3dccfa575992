/*
 * Assembles the pause panel: a 650×340 background, resume and home buttons hanging below its
 * bottom edge, and, except on Android, a more-games panel. The panel starts parked below the
 * visible area, so it is hidden until something moves it into view. ResumeListener moves it back
 * to this same spot when play resumes.
 */
package app.dialog;

import assets.Assets;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import app.menu.PlayScreen;
import services.PandaSlideGame;

public final class PauseDialog extends Group {

    public final PandaSlideGame game;
    public final PlayScreen playScreen;

    public PauseDialog(PandaSlideGame game, PlayScreen playScreen){
        this.game = game;
        this.playScreen = playScreen;

        setWidth(650f);
        setHeight(340f);
        setOrigin(getWidth() / 2.0f, getHeight() / 2.0f);
        // Align.center puts the panel's centre at y = -340, so its top edge sits at -170 and the
        // whole panel is below the screen.
        setPosition(PandaSlideGame.cameraWidth / 2.0f, -getHeight(), Align.center);


        Actor bg = new Image(Assets.getTexture("images/pauseBg.png"));
        bg.setBounds(0, 0, 650f, 340f);

        Actor resumeButton = new Image(Assets.getRegion("btResume"));
        // With Align.left, x is the button's left edge and y its vertical centre. A centre at -0.3
        // × its height leaves most of the button below the background's bottom edge.
        resumeButton.setPosition(getWidth() / 2.0f + 50f, resumeButton.getHeight() * -0.3f, Align.left);
        resumeButton.addListener(new ResumeListener(game,this, playScreen));

        Actor homeButton = new Image(Assets.getRegion("btHome"));
        // The home button's right edge sits at 275 and the resume button's left edge at 375. This
        // leaves a 100-unit gap centred on the panel's midpoint of 325.
        homeButton.setPosition(getWidth() / 2.0f - 50f, homeButton.getHeight() * -0.3f, Align.right);
        homeButton.addListener(new HomeListener(game, playScreen));

        // The panel's y is scaled by uiScale, unlike the button positions, and places it further
        // below the two buttons.
        MoreGamesPanel moreGamesPanel= new MoreGamesPanel(game, getWidth() / 2.0f, -(resumeButton.getHeight() * 0.85f * PandaSlideGame.uiScale));

        addActor(bg);
        if (!PandaSlideGame.isAndroid())
            addActor(moreGamesPanel);
        addActor(resumeButton);
        addActor(homeButton);
    }

}
