package animation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * An animation with its own running time, advanced each time it is drawn.
 */
public final class FrameAnimation {
    public final Animation<TextureRegion> animation;
    public float stateTime;

    public FrameAnimation(Animation<TextureRegion> animation) {
        this.animation = animation;
    }

    public void draw(Batch batch, float x, float y, float width, float height) {
        // The running time grows only while this is drawn, so an animation that stops being drawn
        // resumes where it left off.
        stateTime += Gdx.graphics.getDeltaTime();
        batch.draw(animation.getKeyFrame(stateTime, true), x, y, width, height);
    }
}
