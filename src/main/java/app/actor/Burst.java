/*
 * A non-touchable, looping fireworks animation, 200 by 200 times uiScale and centred on a point,
 * that removes itself after 0.5 s. act only advances elapsed, so at 0.1 s per frame about five
 * frames are shown before removal.
 */
package app.actor;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import assets.Assets;
import services.PandaSlideGame;

public final class Burst extends Actor {
    public float elapsed;

    public final Animation<TextureRegion> animation;

    public Burst(float x, float y) {
        animation = new Animation<>(0.1f, Assets.getRegions("fireworks"), Animation.PlayMode.LOOP);

        setWidth(200 * PandaSlideGame.uiScale);
        setHeight(200 * PandaSlideGame.uiScale);

        setPosition(x, y, Align.center);

        setTouchable(Touchable.disabled);

        setOrigin(Align.center);

        // Queued in the constructor, so the countdown starts on the first act after the actor
        // joins a stage.
        addAction(Actions.sequence(Actions.delay(0.5f), Actions.removeActor()));
    }

    @Override
    public final void act(float delta) {
        super.act(delta);

        elapsed += delta;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
            batch.draw(animation.getKeyFrame(this.elapsed), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
