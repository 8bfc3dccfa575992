/*
 * An on-screen walker that climbs one of six screen columns and then, once something else sets
 * state to 2, tilts, drops back below the screen and removes itself. The constructor picks a
 * random type from 1 to 10 once, and that type fixes the size and which atlas regions supply the
 * walking and dead frames. The public state field drives both act and draw: 1 walks upward, 2
 * tilts, 3 falls, and 4 removes the actor. Odd columns use right-facing frames and anchor their
 * right edge; even columns use left-facing frames and anchor their left edge.
 */
package app.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.utils.Align;

import assets.Assets;
import services.PandaSlideGame;

public final class Bubble extends Actor {
    /**
     * Lifecycle stage read by act and draw: 1 walking, 2 tilting, 3 falling, 4 removed in the next
     * act. It starts at 1 and is changed by run actions or from outside.
     */
    public int state = 1;
    public final Animation<TextureRegion> walkLeft;
    public final Animation<TextureRegion> dyingLeft;
    public final Animation<TextureRegion> fallenLeft;
    public final Animation<TextureRegion> walkRight;
    public final Animation<TextureRegion> dyingRight;
    public final Animation<TextureRegion> fallenRight;
    /**
     * Seconds this actor has been acted, used as the key-frame time for every animation.
     */
    public float elapsed;
    public final float speed;
    public final int column;
    public final Rectangle bounds;
    /**
     * Copy of the actor's position taken at the start of each act, used to size the fall duration.
     */
    public final Vector2 position = new Vector2();
    public RotateToAction rotateAction;

    public Bubble(float speed, int col) {
        final float OFFSET_X = 5 * PandaSlideGame.uiScale;
        // Three lines at 20, 50 and 80 percent of the camera width are each shared by two columns.
        // The odd column's right edge sits OFFSET_X past the line and the even column's left edge
        // sits OFFSET_X before it, so the pair overlaps by twice OFFSET_X. With uiScale 1 and
        // cameraWidth 720, column 1's right edge is at 149 and column 2's left edge at 139. Index
        // 0 is plain X 0.
        final float[] COLUMNS = {
                0,
                PandaSlideGame.cameraWidth * 0.2f + OFFSET_X,
                PandaSlideGame.cameraWidth * 0.2f - OFFSET_X,
                PandaSlideGame.cameraWidth * 0.5f + OFFSET_X,
                PandaSlideGame.cameraWidth * 0.5f - OFFSET_X,
                PandaSlideGame.cameraWidth * 0.8f + OFFSET_X,
                PandaSlideGame.cameraWidth * 0.8f - OFFSET_X
        };

        this.speed = speed;
        this.column = col;

        // Type from 1 to 10 inclusive; it picks the size below and region names such as "bugsL3"
        // and "bugsR3Dead".
        int typeBug = MathUtils.random(1, 10);
        switch (typeBug) {
            case 1 -> setWidth(72 * PandaSlideGame.uiScale);
            case 4 -> setWidth(75 * PandaSlideGame.uiScale);
            case 7 -> setWidth(62 * PandaSlideGame.uiScale);
            case 8 -> setWidth(80 * PandaSlideGame.uiScale);
            case 9 -> setWidth(95 * PandaSlideGame.uiScale);
            case 10 -> setWidth(60 * PandaSlideGame.uiScale);
            default -> setWidth(85 * PandaSlideGame.uiScale);
        }

        // Heights pair with the widths above: type 5 gets 85 by 99 and type 7 gets 62 by 120, each
        // multiplied by uiScale.
        switch (typeBug) {
            case 1 -> setHeight(125 * PandaSlideGame.uiScale);
            case 4 -> setHeight(86 * PandaSlideGame.uiScale);
            case 8 -> setHeight(134 * PandaSlideGame.uiScale);
            case 9 -> setHeight(160 * PandaSlideGame.uiScale);
            case 10 -> setHeight(98 * PandaSlideGame.uiScale);
            case 2, 3 -> setHeight(130 * PandaSlideGame.uiScale);
            case 5, 6 -> setHeight(99 * PandaSlideGame.uiScale);
            default -> setHeight(120 * PandaSlideGame.uiScale);
        }

        // Starts fully below the visible area with its top edge at bottomInset; odd columns
        // anchor the right edge, even ones the left.
        setPosition(COLUMNS[column], (-getHeight() + PandaSlideGame.bottomInset),
                (column == 1 || column == 3 || column == 5) ? Align.right : Align.left);

        // Each walk frame lasts 20 / speed seconds, so faster walkers animate faster; at speed 200
        // a frame lasts 0.1 s. The dead-frame animations use a zero frame duration and the default
        // play mode.
        walkLeft = new Animation<>(20 / speed, Assets.getRegions("bugsL" + typeBug), Animation.PlayMode.LOOP);
        dyingLeft = new Animation<>(0, Assets.getRegions("bugsL" + typeBug + "Dead"));
        fallenLeft = new Animation<>(0, Assets.getRegions("bugsL" + typeBug + "Dead"));

        walkRight = new Animation<>(20 / speed, Assets.getRegions("bugsR" + typeBug), Animation.PlayMode.LOOP);
        dyingRight = new Animation<>(0, Assets.getRegions("bugsR" + typeBug + "Dead"));
        fallenRight = new Animation<>(0, Assets.getRegions("bugsR" + typeBug + "Dead"));

        // Sized once here; act moves it onto the current rectangle at the end of every frame.
        bounds = new Rectangle(0, 0, getWidth(), getHeight());
    }

    @Override
    public final void act(float delta) {
        super.act(delta);

        position.set(getX(), getY());

        elapsed += delta;

        // New motion is queued only when no action is running, so one climb runs at a time.
        if (state == 1 && getActions().size == 0) {
            // If the actor is still at or below the bottom inset, the climb has not started, so it
            // moves to cameraHeight - topInset at speed units per second. With cameraHeight 1280,
            // topInset 0, height 120 and speed 200, the duration is (1280 + 120) / 200 = 7 s.
            if (getY() <= PandaSlideGame.bottomInset) {
                addAction(Actions.moveTo(getX(), PandaSlideGame.cameraHeight - PandaSlideGame.topInset,
                        (PandaSlideGame.cameraHeight - PandaSlideGame.topInset + getHeight()) / speed));
            } else {
                // Otherwise the climb has ended above the bottom, so a run action sets state 4.
                // That action fires inside super.act on the next frame, and the actor is removed
                // in that same act.
                addAction(Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        state = 4;
                    }
                }));
            }
        }

        // State 2 is set from outside. It queues a 0.1 s tilt, 30 degrees for odd columns and -30
        // for even ones, followed by a switch to state 3.
        if (state == 2) {
            if (column == 1 || column == 3 || column == 5)
                rotateAction = Actions.rotateTo(30, 0.1f);
            else
                rotateAction = Actions.rotateTo(-30, 0.1f);

            addAction(Actions.sequence(rotateAction, Actions.run(new Runnable() {
                @Override
                public void run() {
                    state = 3;
                }
            })));
        }

        // Moves straight down to its start height below the bottom inset at 250 units per second,
        // measured from this frame's captured position. From Y 500 with height 120 and bottomInset
        // 0, the distance is 620, so the move takes 2.48 s.
        if (state == 3) {
            Gdx.app.log("Bug", "Falling");
            addAction(Actions.sequence(Actions.moveTo(getX(), -getHeight() + PandaSlideGame.bottomInset, position.dst(getX(), -getHeight() + PandaSlideGame.bottomInset) / 250.0f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    state = 4;
                }
            })));
        }

        // Once removed from its stage, the actor is no longer acted or drawn by it.
        if (state == 4) {
            this.remove();
        }
        bounds.set(getX(), getY(), getWidth(), getHeight());
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // Every state draws with the actor's origin, scale and rotation, so the tilt from state 2
        // is visible; state 4 and any other value draw nothing.
        if (state == 1) {
            if (column == 1 || column == 3 || column == 5) {
                batch.draw(walkRight.getKeyFrame(this.elapsed), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                        getScaleX(), getScaleY(), getRotation());
            } else {
                batch.draw(walkLeft.getKeyFrame(this.elapsed), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                        getScaleX(), getScaleY(), getRotation());
            }
        }

        // Dying and fallen frames both come from the same "Dead" region set for this type and
        // facing.
        if (state == 2) {
            if (column == 1 || column == 3 || column == 5) {
                batch.draw(dyingRight.getKeyFrame(this.elapsed), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                        getScaleX(), getScaleY(), getRotation());
            } else {
                batch.draw(dyingLeft.getKeyFrame(this.elapsed), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                        getScaleX(), getScaleY(), getRotation());
            }
        }

        if (state == 3) {
            if (column == 1 || column == 3 || column == 5) {
                batch.draw(fallenRight.getKeyFrame(this.elapsed), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                        getScaleX(), getScaleY(), getRotation());
            } else {
                batch.draw(fallenLeft.getKeyFrame(this.elapsed), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                        getScaleX(), getScaleY(), getRotation());
            }
        }
    }
}
