/*
 * A non-touchable dizzy-effect sprite centred on a point; it tilts, drops off the bottom of the
 * screen and then removes itself. The state field sequences act: 1 tilts 30 degrees for odd
 * columns or -30 for even ones over 0.1 s and then moves to 2. State 2 falls below the bottom
 * inset at 250 units per second and moves to 3, and state 3 removes the actor. draw shows the
 * looping animation in states 1 and 2 only.
 */
package app.actor;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.utils.Align;

import assets.Assets;
import services.PandaSlideGame;

public final class BubblePop extends Actor {
    public final Animation<TextureRegion> animation;
    public float elapsed;
    public int state = 1;
    public final int column;
    public final Vector2 position = new Vector2();
    public RotateToAction rotation;

    public BubblePop(float x, float y, int column) {
        this.column = column;

        // Looping frames of 0.1 s each, keyed by elapsed.
        animation = new Animation<>(0.1f, Assets.getRegions("dizzy"), Animation.PlayMode.LOOP);

        setWidth(100 * PandaSlideGame.uiScale);
        setHeight(32 * PandaSlideGame.uiScale);

        setTouchable(Touchable.disabled);

        setPosition(x, y, Align.center);

        // A centred origin makes the tilt rotate around the middle of the sprite rather than its
        // corner.
        setOrigin(Align.center);

    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        elapsed += delta;
        // Snapshot used as the start point when the fall duration is computed below.
        position.set(getX(), getY());

        if (state == 1) {
            if (column == 1 || column == 3 || column == 5) {
                rotation = Actions.rotateTo(30, 0.1f);
            } else rotation = Actions.rotateTo(-30, 0.1f);
            addAction(Actions.sequence(rotation, Actions.run(new Runnable() {
                @Override
                public void run() {
                    state = 2;
                }
            })));
        }

        if (state == 2) {
            // Duration is the distance to -getHeight() + bottomInset divided by 250. From Y 300
            // with height 32 and bottomInset 0 (uiScale 1), that is 332 / 250 = 1.328 s.
            addAction(Actions.sequence(Actions.moveTo(getX(), -getHeight() + PandaSlideGame.bottomInset, position.dst(getX(), -getHeight() + PandaSlideGame.bottomInset) / 250.0f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    state = 3;
                }
            })));
        }

        if (state == 3) {
            this.remove();
        }
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        if (state == 1) {
            batch.draw(animation.getKeyFrame(elapsed), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        }

        if (state == 2) {
            batch.draw(animation.getKeyFrame(elapsed), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        }
    }
}
