/*
 * Panda actor that keeps a numeric state, a facing and a frame, and turns them into both behaviour
 * and drawing. Each act call records the current position and runs the switch branch that
 * PandaStateCase.indexOf selects for the state. It then refreshes bounds. draw reads the same
 * three fields to pick one of ten FrameAnimations. The toggle and reset Runnables in this package
 * change facing and frame from queued actions. The last branch writes 5 into the stage's state.
 */
package app.actor;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.utils.Align;

import animation.FrameAnimation;
import assets.Assets;
import app.dialog.SlideGameStage;
import app.preferences.PreferencesStore;
import services.PandaSlideGame;

public final class PandaActor extends Actor {
  public final SlideGameStage gameState;
  public final Vector2 position = new Vector2();
  public final PandaSlideGame game;
  /**
   * Animation choice while state is 1: 1 idle, 2 move, 3 throw; any other value draws nothing.
   */
  public int frame;
  /**
   * 1 draws the left-facing set and 2 the right-facing one; any other value draws nothing.
   */
  public int facing = 2;
  /**
   * draw handles 1 as normal, 2 as hit and 3 as falling; the act callbacks advance it to 3 and 4.
   */
  public int state;
  public final Rectangle bounds;
  public boolean active;
  /**
   * Seven x values: index 0 is 0, and each following pair brackets 20%, 50% and 80% of the camera
   * width by plus and minus 5 * uiScale. For example, width 720 and uiScale 1 give 149 and 139 at
   * indices 1 and 2.
   */
  public final float[] leftBackX;
  /**
   * Indices 2 to 5 hold 35%, 35% + 5, 65% - 5 and 65% + 5 of the width (with the 5 scaled by
   * uiScale), e.g. 252, 257, 463 and 473 for width 720 and uiScale 1. Indices 0, 1 and 6 are 0.
   */
  public final float[] rightBackX;
  public final float moveSpeed;
  public int column;
  public MoveByAction moveAction;
  public final FrameAnimation leftIdle;
  public final FrameAnimation leftMove;
  public final FrameAnimation leftThrow;
  public final FrameAnimation leftHit;
  public final FrameAnimation leftFalling;
  public final FrameAnimation rightIdle;
  public final FrameAnimation rightMove;
  public final FrameAnimation rightThrow;
  public final FrameAnimation rightHit;
  public final FrameAnimation rightFalling;


  public PandaActor(PandaSlideGame game, SlideGameStage gameState, int character) {
    this.frame = 1;
    this.state = 1;
    this.column = 3;
    // moveSpeed scales with the camera height and the columns with its width.
    float height = PandaSlideGame.cameraHeight;
    float width = PandaSlideGame.cameraWidth;
    this.leftBackX = new float[]{0.0F, width * 0.2F + 5.0F * PandaSlideGame.uiScale, width * 0.2F - 5.0F * PandaSlideGame.uiScale, width * 0.5F + 5.0F * PandaSlideGame.uiScale, width * 0.5F - 5.0F * PandaSlideGame.uiScale, width * 0.8F + 5.0F * PandaSlideGame.uiScale, width * 0.8F - 5.0F * PandaSlideGame.uiScale};
    this.rightBackX = new float[]{0.0F, 0.0F, width * 0.35F, width * 0.35F + 5.0F * PandaSlideGame.uiScale, width * 0.65F - 5.0F * PandaSlideGame.uiScale, width * 0.65F + 5.0F * PandaSlideGame.uiScale, 0.0F};
    // A camera height of 1280, for example, gives 102.4.
    this.moveSpeed = height * 0.08F;
    this.game = game;
    this.gameState = gameState;

    this.setWidth(120.0F * PandaSlideGame.uiScale);
    this.setHeight(190.0F * PandaSlideGame.uiScale);
    // The panda's right edge sits just past the centre column, at mid screen height.
    this.setPosition(width * 0.5F + 5.0F * PandaSlideGame.uiScale, PandaSlideGame.cameraHeight / 2.0F, Align.right);
    // Character 1 selects the pandaB region sets and any other value the pandaG ones.
    if (character == 1) {
      this.leftIdle = new FrameAnimation(new Animation<>(0.0F, Assets.getRegions("pandaBFacingL")));
      this.leftMove = new FrameAnimation(new Animation<>(0.2F, Assets.getRegions("pandaBFacingLMoveUD")));
      this.leftThrow = new FrameAnimation(new Animation<>(0.15F, Assets.getRegions("pandaBFacingLThrow")));
      // Hit and falling reuse the idle region set with a zero frame duration.
      this.leftHit = new FrameAnimation(new Animation<>(0.0F, Assets.getRegions("pandaBFacingL")));
      this.leftFalling = new FrameAnimation(new Animation<>(0.0F, Assets.getRegions("pandaBFacingL")));
      this.rightIdle = new FrameAnimation(new Animation<>(0.0F, Assets.getRegions("pandaBFacingR")));
      this.rightMove = new FrameAnimation(new Animation<>(0.2F, Assets.getRegions("pandaBFacingRMoveUD")));
      this.rightThrow = new FrameAnimation(new Animation<>(0.15F, Assets.getRegions("pandaBFacingRThrow")));
      this.rightHit = new FrameAnimation(new Animation<>(0.0F, Assets.getRegions("pandaBFacingR")));
      this.rightFalling = new FrameAnimation(new Animation<>(0.0F, Assets.getRegions("pandaBFacingR")));
    } else {
      this.leftIdle = new FrameAnimation(new Animation<>(0.0F, Assets.getRegions("pandaGFacingL")));
      this.leftMove = new FrameAnimation(new Animation<>(0.2F, Assets.getRegions("pandaGFacingLMoveUD")));
      this.leftThrow = new FrameAnimation(new Animation<>(0.15F, Assets.getRegions("pandaGFacingLThrow")));
      this.leftHit = new FrameAnimation(new Animation<>(0.0F, Assets.getRegions("pandaGFacingL")));
      this.leftFalling = new FrameAnimation(new Animation<>(0.0F, Assets.getRegions("pandaGFacingL")));
      this.rightIdle = new FrameAnimation(new Animation<>(0.0F, Assets.getRegions("pandaGFacingR")));
      this.rightMove = new FrameAnimation(new Animation<>(0.2F, Assets.getRegions("pandaGFacingRMoveUD")));
      this.rightThrow = new FrameAnimation(new Animation<>(0.15F, Assets.getRegions("pandaGFacingRThrow")));
      this.rightHit = new FrameAnimation(new Animation<>(0.0F, Assets.getRegions("pandaGFacingR")));
      this.rightFalling = new FrameAnimation(new Animation<>(0.0F, Assets.getRegions("pandaGFacingR")));
    }

    // Starts at the origin and is moved onto the actor's box at the end of every act.
    this.bounds = new Rectangle(0.0F, 0.0F, this.getWidth(), this.getHeight());
    this.setOrigin(Align.center);

  }

  /**
   * Static and taking the actor as an argument, so the toggle Runnables can call it. A facing of 1
   * becomes 2, and every other value becomes 1.
   */
  public static void toggleFacing(PandaActor actor) {
    if (actor.facing == 1) {
      actor.facing = 2;
    } else {
      actor.facing = 1;
    }

  }

  @Override
  public void act(float delta) {
    super.act(delta);
    // Snapshot of this frame's location, used by the falling branch to measure its travel
    // distance.
    this.position.set(this.getX(), this.getY());
    // Cases 1 and 2 add their sequence only once the panda has no action left, so each effect is
    // queued once and not again on every frame while it waits.
    switch (PandaStateCase.indexOf(this.state)) {
      case 0:
        // Once every queued action has finished, the frame falls back to 1 so draw shows the idle
        // pose.
        if (this.getActions().size == 0) {
          this.frame = 1;
        }
        break;
      case 1:
        if (this.getActions().size > 0) {
          break;
        }
        this.game.preferencesStore.getInstance();
        // The Assets.over sound plays only when volume is on and the sound is non-null. After a
        // 0.2 s delay the state becomes 3.
        if (PreferencesStore.isVolumeOn()) {
          Sound sound = Assets.over;
          if (sound != null) {
            sound.play();
          }
        }

        this.addAction(Actions.sequence(Actions.delay(0.2F), Actions.run(new Runnable() {
          @Override
          public final void run() {
            state = 3;
          }
        })));
        break;
      case 2:
        if (this.getActions().size > 0) {
          break;
        }
        // Duration is distance / 300, so the drop runs at 300 units per second. The x stays the
        // same, so only the vertical distance counts: y 600, height 190 and bottom inset 0 give a
        // target of -190, a distance of 790 and about 2.63 s. State 4 is set on arrival.
        this.addAction(Actions.sequence(Actions.moveTo(this.getX(), -this.getHeight() + PandaSlideGame.bottomInset, this.position.dst(this.getX(), -this.getHeight() + PandaSlideGame.bottomInset) / 300.0F), Actions.run(new Runnable() {
          @Override
          public final void run() {
            state = 4;
          }
        })));
        break;
      case 3:
        // Writes 5 into the stage's state on every act that reaches this branch; the panda itself
        // is not moved.
        this.gameState.state = 5;
        break;
    }

    this.bounds.set(this.getX(), this.getY(), this.getWidth(), this.getHeight());
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    // In the normal state, facing and frame together choose among idle, move and throw.
    if (this.state == 1) {
      if (this.facing == 1) {
        if (this.frame == 1) {
          this.leftIdle.draw(batch, this.getX(), this.getY(), this.getWidth(), this.getHeight());
        } else if (this.frame == 2) {
          this.leftMove.draw(batch, this.getX(), this.getY(), this.getWidth(), this.getHeight());
        } else if (this.frame == 3) {
          this.leftThrow.draw(batch, this.getX(), this.getY(), this.getWidth(), this.getHeight());
        }
      }

      if (this.facing == 2) {
        if (this.frame == 1) {
          this.rightIdle.draw(batch, this.getX(), this.getY(), this.getWidth(), this.getHeight());
        } else if (this.frame == 2) {
          this.rightMove.draw(batch, this.getX(), this.getY(), this.getWidth(), this.getHeight());
        } else if (this.frame == 3) {
          this.rightThrow.draw(batch, this.getX(), this.getY(), this.getWidth(), this.getHeight());
        }
      }
    }

    // Hit and falling draw a single pose that depends only on facing.
    if (this.state == 2) {
      if (this.facing == 1) {
        this.leftHit.draw(batch, this.getX(), this.getY(), this.getWidth(), this.getHeight());
      }

      if (this.facing == 2) {
        this.rightHit.draw(batch, this.getX(), this.getY(), this.getWidth(), this.getHeight());
      }
    }

    // State 4 and any other state match no branch, so nothing is drawn for them.
    if (this.state == 3) {
      if (this.facing == 1) {
        this.leftFalling.draw(batch, this.getX(), this.getY(), this.getWidth(), this.getHeight());
      }

      if (this.facing == 2) {
        this.rightFalling.draw(batch, this.getX(), this.getY(), this.getWidth(), this.getHeight());
      }
    }

  }

  /**
   * Odd columns 1, 3 and 5 align the panda by its right edge and every other column by its left
   * edge. The column starts at 3, so the first alignment is the right edge.
   */
  public final int getColumnAlign() {
    return this.column != 1 && this.column != 3 && this.column != 5 ? Align.left : Align.right;
  }
}
