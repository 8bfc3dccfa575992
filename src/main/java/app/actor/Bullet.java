/*
 * A spinning projectile sprite that sweeps sideways across the screen from its centre point. In
 * state 1, whenever it has no running action, it queues a one-second move of a full camera width:
 * rightward with a -360 degree spin for odd columns, leftward with a +360 spin for even ones.
 * Setting state to 2 from outside makes it vanish: after a 0.02 s delay it enters state 3 and is
 * removed on the next act.
 */
package app.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import assets.Assets;
import services.PandaSlideGame;

public final class Bullet extends Actor {
    public final TextureRegion texture;
    public final Rectangle bounds;
    public int state = 1;
    public final int column;

    public Bullet(float x, float y, int column) {
        this.column = column;
        setWidth(12 * PandaSlideGame.uiScale);
        setHeight(85 * PandaSlideGame.uiScale);

        texture = new TextureRegion(Assets.getRegion("bambooAttack"));

        setPosition(x, y, Align.center);

        bounds = new Rectangle(0, 0, getWidth(), getHeight());
        // A centred origin makes the spin turn around the middle of the stick.
        setOrigin(Align.center);
        state = 1;
    }

    @Override
    public final void act(float delta) {
        super.act(delta);

        // The action list is re-checked here, so a bullet still in state 1 after a sweep starts
        // another from where it stopped.
        if (state == 1 && getActions().size == 0) {
            if (column == 1 || column == 3 || column == 5) {
                addAction(Actions.parallel(Actions.moveBy(PandaSlideGame.cameraWidth, 0, 1), Actions.rotateBy(-360, 1)));
            } else
                addAction(Actions.parallel(Actions.moveBy(-PandaSlideGame.cameraWidth, 0, 1), Actions.rotateBy(360, 1)));
        }

        if (state == 2) {
            addAction(Actions.sequence(Actions.delay(0.02f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    state = 3;
                }
            })));
        }

        if (state == 3) {
            this.remove();
        }

        // Updated after movement so the rectangle matches this frame's position.
        bounds.set(getX(), getY(), getWidth(), getHeight());
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        if (state == 1) {
            batch.draw(texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        }
        if (state == 2) {
            batch.draw(texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        }
    }

}
