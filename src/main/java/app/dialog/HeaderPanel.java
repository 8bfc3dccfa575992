/*
 * Builds the in-game header bar, sized by uiScale. It has a background spanning the camera width,
 * an orange score label at the left, a white time label in the centre and a hidden gift icon near
 * the right.
 */
package app.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import assets.Assets;
import services.PandaSlideGame;

public final class HeaderPanel extends Group
{
    public final Label timeLabel;
    public final Label scoreLabel;
    public final Image giftIcon;

    public HeaderPanel()
    {
        setWidth(PandaSlideGame.cameraWidth);
        // The height is 100 * uiScale, so at uiScale 1.5 the bar is 150 tall, and both labels'
        // font scale grows by the same factor.
        setHeight(100f*PandaSlideGame.uiScale);
        // Top-aligned below the camera top, offset by topInset, so its top edge follows that
        // offset.
        setPosition(PandaSlideGame.cameraWidth/2f, PandaSlideGame.cameraHeight-PandaSlideGame.topInset, Align.top);
        setZIndex(3);
        // With the group disabled, the scene2d hit test skips the group and all its children, so
        // touches fall through to whatever lies beneath the bar.
        setTouchable(Touchable.disabled);

        Image box = new Image(Assets.getRegion("headerBg"));
        box.setBounds(0f,0f,getWidth(),getHeight());
        box.setTouchable(Touchable.disabled);
        Label.LabelStyle labelStyle = new Label.LabelStyle(Assets.scoreFont, Color.ORANGE);
        scoreLabel = new Label("0",labelStyle);
        scoreLabel.setFontScale(PandaSlideGame.uiScale);
        scoreLabel.setPosition(20f*PandaSlideGame.uiScale, getHeight()/2f, Align.left);
        scoreLabel.setAlignment(Align.left);

        labelStyle = new Label.LabelStyle(Assets.scoreFont, Color.WHITE);
        timeLabel = new Label("00:00",labelStyle);
        timeLabel.setFontScale(PandaSlideGame.uiScale);
        timeLabel.setPosition(getWidth()/2f, getHeight()/2f, Align.center);
        timeLabel.setAlignment(Align.center);

        giftIcon = new Image(Assets.getRegion("giftX2"));
        giftIcon.setWidth(75f*PandaSlideGame.uiScale);
        giftIcon.setHeight(75f*PandaSlideGame.uiScale);
        // The centre x is the bar width minus two icon widths. At uiScale 1 the icon is 75 wide
        // and centred 150 in from the right edge, and it starts out hidden.
        giftIcon.setPosition(getWidth()-2f*giftIcon.getWidth(), getHeight()/2f, Align.center);
        giftIcon.setVisible(false);

        addActor(box);
        addActor(scoreLabel);
        addActor(timeLabel);
        addActor(giftIcon);
    }
}
