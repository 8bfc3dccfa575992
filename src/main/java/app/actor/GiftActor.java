/*
 * Falling actor whose type, 1 to 4, picks both its texture and how it leaves the stage. It spawns
 * centred in one of four random lanes just above the top inset. In state 1 it drifts down for 7
 * seconds to below the bottom inset. Once state is set to 2, act either flies it to a fixed spot
 * or waits briefly, and the queued callback sets state 3, after which the next act removes it.
 * bounds is refreshed at the end of every act so it matches the actor's current box.
 */
package app.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import assets.Assets;
import app.dialog.SlideGameStage;
import services.PandaSlideGame;

public final class GiftActor extends Actor {
  public final SlideGameStage board;
  public final int giftType;
  /**
   * 1 is falling, 2 is flying off, and 3 is finished and removed on the next act; only states 1
   * and 2 are drawn.
   */
  public int state;
  public TextureRegion textureRegion;
  public final Rectangle bounds;
  /**
   * Filled only for type 2, where it is the start point for the travel-time calculation.
   */
  public final Vector2 startPosition;

  public GiftActor(SlideGameStage board, int giftType) {
    this.startPosition = new Vector2();
    this.state = 1;
    this.board = board;
    this.giftType = giftType;
    // The four lane centres sit at 10%, 35%, 65% and 90% of the camera width, so a width of 720
    // gives 72, 252, 468 and 648.
    float width = PandaSlideGame.cameraWidth;
    float tileOne = width * 0.1F;
    float tileTwo = width * 0.35F;
    float tileThree = width * 0.65F;
    float tileFour = width * 0.9F;
    // Only types 1 to 4 assign a region, and the sizing just below reads it, so giftType must be
    // one of those.
    if (giftType == 1) {
      this.textureRegion = new TextureRegion(Assets.getRegion("giftTimer"));
    } else if (giftType == 2) {
      this.textureRegion = new TextureRegion(Assets.getRegion("giftBamboo"));
    } else if (giftType == 3) {
      this.textureRegion = new TextureRegion(Assets.getRegion("giftX2"));
    } else if (giftType == 4) {
      this.textureRegion = new TextureRegion(Assets.getRegion("giftShield"));
    }

    this.setWidth(this.textureRegion.getRegionWidth() * PandaSlideGame.uiScale);
    this.setHeight(this.textureRegion.getRegionHeight() * PandaSlideGame.uiScale);
    // MathUtils.random with two ints is inclusive at both ends, so each of the four lanes is
    // equally likely.
    int randomSpawn = MathUtils.random(1, 4);
    float mapHeight;
    if (randomSpawn == 1) {
      mapHeight = PandaSlideGame.cameraHeight - PandaSlideGame.topInset;
      // The actor is centred on x, and adding its height starts it fully above the visible top
      // edge.
      this.setPosition(tileOne, mapHeight + this.getHeight(), Align.center);
    } else if (randomSpawn == 2) {
      mapHeight = PandaSlideGame.cameraHeight - PandaSlideGame.topInset;
      this.setPosition(tileTwo, mapHeight + this.getHeight(), Align.center);
    } else if (randomSpawn == 3) {
      mapHeight = PandaSlideGame.cameraHeight - PandaSlideGame.topInset;
      this.setPosition(tileThree, mapHeight + this.getHeight(), Align.center);
    } else if (randomSpawn == 4) {
      mapHeight = PandaSlideGame.cameraHeight - PandaSlideGame.topInset;
      this.setPosition(tileFour, mapHeight + this.getHeight(), Align.center);
    }

    this.bounds = new Rectangle(0.0F, 0.0F, this.getWidth(), this.getHeight());
    this.setOrigin(Align.center);
    this.state = 1;
  }

  @Override
  public void act(float delta) {
    super.act(delta);
    // The empty-actions check queues the fall once instead of every frame. moveTo places the
    // bottom-left corner, so the gift ends a full height below the bottom inset, and the trip
    // takes 7 seconds whatever the distance.
    if (this.state == 1 && this.getActions().size == 0) {
      this.addAction(Actions.moveTo(this.getX(), -this.getHeight() + PandaSlideGame.bottomInset, 7.0F));
    }

    if (this.state == 2) {
      float targetX;
      float targetY;
      if (this.giftType == 3) {
        targetX = PandaSlideGame.cameraWidth;
        targetY = PandaSlideGame.cameraHeight - PandaSlideGame.topInset;
        // Type 3 moves its centre to 150 left of the right edge and 50 below the top inset in 0.5
        // s. Only then does it show the HUD gift icon and finish.
        this.addAction(Actions.sequence(Actions.moveToAligned(targetX - 150.0F, targetY - 50.0F, Align.center, 0.5F), Actions.run(new Runnable() {
          @Override
          public final void run() {
            board.hud.giftIcon.setVisible(true);
            state = 3;
          }
        })));
      } else if (this.giftType == 2) {
        this.startPosition.set(this.getX(), this.getY());
        targetX = PandaSlideGame.cameraWidth - 60.0F;
        targetY = PandaSlideGame.bottomInset + 300.0F;
        // Duration is distance / 700, a constant speed of 700 units per second; a gift 350 units
        // away takes 0.5 s.
        this.addAction(Actions.sequence(Actions.moveToAligned(targetX, targetY, Align.center, this.startPosition.dst(targetX, targetY) / 700.0F), Actions.run(new Runnable() {
          @Override
          public final void run() {
            state = 3;
          }
        })));
      } else {
        // Every other type finishes after 0.02 s without moving.
        this.addAction(Actions.sequence(Actions.delay(0.02F), Actions.run(new Runnable() {
          @Override
          public final void run() {
            state = 3;
          }
        })));
      }
    }

    if (this.state == 3) {
      // Detaching from the stage stops further act and draw calls.
      this.remove();
    }

    this.bounds.set(this.getX(), this.getY(), this.getWidth(), this.getHeight());
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    // State 3 matches neither branch, so a finished gift draws nothing before it is removed.
    if (this.state == 1) {
      batch.draw(this.textureRegion, this.getX(), this.getY(), this.getOriginX(), this.getOriginY(), this.getWidth(), this.getHeight(), this.getScaleX(), this.getScaleY(), this.getRotation());
    }

    if (this.state == 2) {
      batch.draw(this.textureRegion, this.getX(), this.getY(), this.getOriginX(), this.getOriginY(), this.getWidth(), this.getHeight(), this.getScaleX(), this.getScaleY(), this.getRotation());
    }

  }
}
