/*
 * A non-touchable shield image centred on a point, sized from the region's own pixel dimensions
 * times uiScale. It queues no actions, so it stays in place until something else removes it.
 */
package app.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

import assets.Assets;
import services.PandaSlideGame;

public final class ShieldEffect extends Actor {
    public final TextureRegion texture;

    public ShieldEffect(float x, float y) {
        texture = new TextureRegion(Assets.getRegion("shieldProtect"));
        // A 100 by 80 region at uiScale 1.5 becomes 150 by 120.
        setWidth(texture.getRegionWidth() * PandaSlideGame.uiScale);
        setHeight(texture.getRegionHeight() * PandaSlideGame.uiScale);

        setTouchable(Touchable.disabled);

        setPosition(x, y, Align.center);

    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        batch.draw(texture, getX(), getY(), getWidth(), getHeight());
    }
}
