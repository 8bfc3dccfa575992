/*
 * Builds a full-screen 720 by 1280 overlay with a guide image, two character buttons and a go
 * button, parked above the visible area. The character buttons write game.mode (1 or 2) and swap
 * regions so that the chosen one shows its Fc variant. The go button hands control back to the
 * play screen. It turns touch back on for the screen's three action buttons, moves the guide
 * background and the select panel off screen, and switches the board into tutorial mode.
 */
package app.dialog;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;

import app.menu.PlayScreen;
import assets.Assets;
import services.PandaSlideGame;

public final class CharacterSelectPanel extends Group
{
    public final Image pandaBoyButton;
    public final Image pandaGirlButton;
    public final Image goButton;

    public CharacterSelectPanel(PandaSlideGame game, PlayScreen screen)
    {
        setWidth(720f);
        setHeight(1280f);
        setOrigin(getWidth()/2f, getHeight()/2f);
        // The centre sits at cameraHeight + 640 + 50, so the bottom edge is 50 units above the top
        // of the camera view.
        setPosition(PandaSlideGame.cameraWidth/2f, PandaSlideGame.cameraHeight+getHeight()/2f+50f, Align.center);

        Image guide = new Image(Assets.getTexture("images/guide.png"));
        guide.setBounds(0f,0f,720f,1280f);

        // The starting highlight follows the current mode: mode 1 highlights the boy, and any
        // other value, including 0, highlights the girl without changing game.mode.
        if (game.mode==1)
        {
            pandaBoyButton = new Image(Assets.getRegion("btPandaBoyFc"));
            pandaGirlButton = new Image(Assets.getRegion("btPandaGirl"));
        }
        else
        {
            pandaBoyButton = new Image(Assets.getRegion("btPandaBoy"));
            pandaGirlButton = new Image(Assets.getRegion("btPandaGirlFc"));
        }

        pandaBoyButton.setWidth(180f);
        pandaBoyButton.setHeight(180f);
        // The right edge is at 720 * 0.35 - 10 = 242 and the centre y at 90 + 50 = 140. The girl
        // button starts at 262, leaving a 20-unit gap centred on x = 252.
        pandaBoyButton.setPosition(getWidth()*0.35f-10f, pandaBoyButton.getHeight()/2f+50f, Align.right);
        pandaBoyButton.addListener(new ClickListener()
        {
            public void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                // This only acts on a change, so repeated taps on the already chosen character do
                // nothing. Each switch builds fresh drawables for both buttons so the two stay in
                // step.
                if (game.mode!=1)
                {
                    game.mode = 1;
                    pandaBoyButton.setDrawable(new SpriteDrawable(new Sprite(Assets.getRegion("btPandaBoyFc"))));
                    pandaGirlButton.setDrawable(new SpriteDrawable(new Sprite(Assets.getRegion("btPandaGirl"))));
                }
            }
        });
        pandaGirlButton.setWidth(180f);
        pandaGirlButton.setHeight(180f);
        pandaGirlButton.setPosition(getWidth()*0.35f+10f, pandaGirlButton.getHeight()/2f+50f, Align.left);
        pandaGirlButton.addListener(new ClickListener()
        {
            public void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                if (game.mode!=2)
                {
                    game.mode = 2;
                    pandaBoyButton.setDrawable(new SpriteDrawable(new Sprite(Assets.getRegion("btPandaBoy"))));
                    pandaGirlButton.setDrawable(new SpriteDrawable(new Sprite(Assets.getRegion("btPandaGirlFc"))));
                }
            }
        });

        goButton = new Image(Assets.getRegion("btGo"));
        goButton.setWidth(170f);
        goButton.setHeight(95f);
        // The right edge is at 720 - 30 = 690, and the button is vertically centred on the boy
        // button, so all three buttons share the y = 140 row.
        goButton.setPosition(getWidth()-30f, pandaBoyButton.getY(Align.center), Align.right);
        goButton.addListener(new ClickListener()
        {
            // This pairs with touchDown: the press effect goes on at touch and comes off when the
            // pointer leaves the button.
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor)
            {
                super.exit(event, x, y, pointer, toActor);
                game.applyPressWithSound(goButton, false);
            }

            public void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                // Touch comes back on for the play screen's pause, attack and slide buttons. The
                // guide background is then moved so that its bottom sits at the top edge of the
                // camera view.
                screen.pauseButton.setTouchable(Touchable.enabled);
                screen.attackButton.setTouchable(Touchable.enabled);
                screen.slideButton.setTouchable(Touchable.enabled);
                screen.guideBackground.setPosition(0f, PandaSlideGame.cameraHeight);
                // The move has no duration, so it takes effect on the next act. It sends
                // characterSelectPanel back above the screen the same way this panel is parked.
                screen.characterSelectPanel.addAction(Actions.moveToAligned(PandaSlideGame.cameraWidth/2f, PandaSlideGame.cameraHeight+screen.characterSelectPanel.getHeight()/2f+50f, Align.center));
                screen.board.introStarted = false;
                screen.board.tutorialMode = true;
            }

            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                game.applyPressWithSound(goButton, true);
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        // The guide is added first so that it draws beneath the three buttons.
        addActor(guide);
        addActor(pandaBoyButton);
        addActor(pandaGirlButton);
        addActor(goButton);
    }
}
