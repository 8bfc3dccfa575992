/*
 * Builds a 650 by 310 strip of buttons whose listeners open store listings, hung by its top edge
 * from the given point. The platform type sets layoutMode, 4 on Android and 3 on iOS, and that
 * mode alone decides which of the four buttons are placed and added. Each button gets its listener
 * whether or not it is shown. On any other platform the mode stays 0, and only the background is
 * added.
 */
package app.dialog;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import assets.Assets;
import services.PandaSlideGame;

public final class MoreGamesPanel extends Group
{
    public Image background;
    public Image game3Button;
    public Image game2Button;
    public Image game1Button;
    public Image game4Button;
    public final PandaSlideGame game;
    /**
     * Only the constructor reads this field, so setting it afterwards does not change the layout.
     */
    public int layoutMode;

    public MoreGamesPanel(PandaSlideGame game, float x, float y)
    {
        this.game = game;
        setWidth(650f);
        setHeight(310f);
        setPosition(x, y, Align.top);

        if (Gdx.app.getType()== Application.ApplicationType.Android)
            layoutMode = 4;
        else if (Gdx.app.getType()== Application.ApplicationType.iOS)
            layoutMode = 3;

        background = new Image(Assets.getTexture("images/moreGameBg.png"));
        background.setBounds(0f, 0f, 650f, 310f);

        game3Button = new Image(Assets.getRegion("btGame3"));
        game3Button.addListener(new AntsMasherListener(this));

        game2Button = new Image(Assets.getRegion("btGame2"));
        game2Button.addListener(new DuckHuntListener(this));

        game1Button = new Image(Assets.getRegion("btGame1"));
        game1Button.addListener(new CobyShyListener(this));

        game4Button = new Image(Assets.getRegion("btGame4"));
        game4Button.addListener(new ZombieSmasherListener(this));

        addActor(background);
        if (layoutMode==2)
        {
            game3Button.setPosition(getWidth()/2f-100f, 10f, Align.bottom);
            game2Button.setPosition(getWidth()/2f+100f, 10f, Align.bottom);
            addActor(game3Button);
            addActor(game2Button);
        }
        else
        if (layoutMode==3)
        {
            // The three centres are 150 apart, at 175, 325 and 475, with their bottoms 10 units
            // above the strip's bottom.
            game3Button.setPosition(getWidth()/2f-150f, 10f, Align.bottom);
            game2Button.setPosition(getWidth()/2f, 10f, Align.bottom);
            game1Button.setPosition(getWidth()/2f+150f, 10f, Align.bottom);
            addActor(game3Button);
            addActor(game2Button);
            addActor(game1Button);
        }

        if (layoutMode == 4)
        {
            // The inner pair meets 10 units either side of centre: game2 ends at 320 and game1
            // starts at 330. With equal widths w, game3 ends at 310 - w and game4 starts at 340 +
            // w, so every gap is 10.
            game3Button.setPosition(getWidth()/2f-game3Button.getWidth()-1*15f, 10f, Align.bottomRight);
            game2Button.setPosition(getWidth()/2f-5f, 10f, Align.bottomRight);
            game1Button.setPosition(getWidth()/2f+5f, 10f, Align.bottomLeft);
            game4Button.setPosition(getWidth()/2f+game4Button.getWidth()+1*15f, 10f, Align.bottomLeft);
            addActor(game3Button);
            addActor(game2Button);
            addActor(game1Button);
            addActor(game4Button);
        }
    }
}
