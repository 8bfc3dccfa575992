/*
 * A non-touchable score badge that rises 75 units over 0.5 s from its anchor and then removes
 * itself.
 */
package app.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import assets.Assets;
import services.PandaSlideGame;

public final class ScorePopup extends Actor {
    public final TextureRegion texture;

    public ScorePopup(float x, float y, int column, String text) {
        // Only the exact text "+10" selects the add10 region; any other string shows add20, and a
        // null text throws.
        if (text.equals("+10")) {
            texture = new TextureRegion(Assets.getRegion("add10"));
        } else {
            texture = new TextureRegion(Assets.getRegion("add20"));
        }
        setWidth(95 * PandaSlideGame.uiScale);
        setHeight(60 * PandaSlideGame.uiScale);

        setTouchable(Touchable.disabled);

        // Odd columns put the badge's bottom-right corner on the point; other columns put its
        // bottom-left corner there.
        if (column == 1 || column == 3 || column == 5) {
            setPosition(x, y, Align.bottomRight);
        } else setPosition(x, y, Align.bottomLeft);

        addAction(Actions.sequence(Actions.moveTo(getX(), getY() + 75, 0.5f), Actions.removeActor()));
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // Drawn without origin, scale or rotation, so only position and size matter.
        batch.draw(texture, getX(), getY(), getWidth(), getHeight());
    }
}
