/*
 * Runs one round of a six-lane game as a scene2d group. Each frame, act() advances a small state
 * machine: 1 sets the round up, 2 plays it, 4 marks the panda as hit and 5 marks time as up. While
 * playing, it updates the countdown, spawns bubbles and gifts on timers, and checks overlaps
 * between bubbles, the panda, bullets and gifts. Every score goes through addScore, which raises
 * bugsKilled; updateDifficulty turns that count into a bubble speed and spawn interval. fling(),
 * called by a GestureDetector, moves the panda up, down or across lanes, but only while the round
 * is running. Sounds play only when PreferencesStore.isVolumeOn() is true and the asset is
 * non-null.
 */
package app.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.Iterator;

import app.actor.Bubble;
import app.actor.BubblePop;
import app.actor.Bullet;
import app.actor.Burst;
import app.actor.FacingToggleTaskFour;
import app.actor.FacingToggleTaskOne;
import app.actor.FacingToggleTaskThree;
import app.actor.FacingToggleTaskTwo;
import app.actor.GiftActor;
import app.actor.PandaActor;
import app.actor.ScorePopup;
import app.actor.ShieldEffect;
import app.menu.PlayScreen;
import app.preferences.PreferencesStore;
import app.util.Strings;
import assets.Assets;
import services.PandaSlideGame;

public final class SlideGameStage extends Group implements GestureDetector.GestureListener {
    public final PandaSlideGame game;
    public final PlayScreen screen;
    /**
     * Round phase: 1 waits for setup or intro, 2 is live play, 4 is set when a bubble reaches a
     * panda that is neither active nor shielded, and 5 is set when the countdown hits zero.
     */
    public int state;
    public final Group container;
    public final HeaderPanel hud;
    /**
     * Copied from screen.safeAreaEnabled in the constructor. In state 1, true builds the actors
     * and starts play, and false runs the one-time intro instead.
     */
    public boolean tutorialMode;
    public PandaActor player;
    public Array<Bubble> bubbles;
    public Array<Bullet> bullets;
    /**
     * Number of scored bubbles, raised only in addScore. It selects the difficulty tier in
     * updateDifficulty.
     */
    public int bugsKilled = 0;
    /**
     * bubbleSpeed is passed to each new Bubble. spawnInterval is in milliseconds and is compared
     * with the time since lastSpawnTime. Both are written only by updateDifficulty.
     */
    public float bubbleSpeed = 0.0F;
    public long spawnInterval = 0;
    public long levelStartTime;
    /**
     * Round length in seconds: 180 shows as 03:00. Each time gift adds 10.
     */
    public long timeLimit = 180;
    public long remainingTime;
    public long elapsedSeconds;
    /**
     * Milliseconds subtracted from the raw round time, so paused spans do not count toward
     * elapsedSeconds.
     */
    public long pausedTime = 0;
    public long pauseStartTime;
    /**
     * Starts at 0, so the time since it is huge and the first bubble wave spawns on the first
     * playing frame.
     */
    public long lastSpawnTime = 0;
    public long bonusTime = 0;
    /**
     * Starts at 0, so the first time gift appears as soon as elapsedSeconds reaches 30.
     */
    public long lastGiftTime = 0;
    /**
     * Bullets in flight. Each removal lowers it, and at 0 the bullets array is emptied.
     */
    public int activeBullets = 0;
    public int score = 0;
    public boolean doubleScore;
    public long doubleScoreStart = 0;
    /**
     * Elapsed second of the last 17-second gift. Because it starts at 0, second 0 matches it and
     * is skipped, so the first such gift comes at second 17.
     */
    public long lastSpawnSecond = 0;
    public Array<GiftActor> gifts;
    /**
     * Ammo shown in screen.ammoLabel. It starts at 20 and each type-2 gift adds 10.
     */
    public int coinCount = 20;
    /**
     * Gifts still in the gifts array. While it is 0, the gift loop is skipped.
     */
    public int giftCount = 0;
    public boolean introStarted;
    /**
     * Shield visual, created by a type-4 gift. While effectActive, a bubble in the panda's lane
     * scores instead of ending the round, and after 10 seconds the actor is removed.
     */
    public ShieldEffect effectActor;
    public long effectStart = 0;
    public boolean effectActive;

    /**
     * container holds bubbles and gifts and is added before hud, so the HUD draws over them. The
     * panda, pops, bursts, score popups and shield are added to this group later, so they draw
     * above both.
     */
    public SlideGameStage(PandaSlideGame game, PlayScreen screen, float width, float height) {
        this.container = new Group();
        this.game = game;
        this.screen = screen;
        this.setBounds(0.0F, 0.0F, width, height);
        this.container.setBounds(0.0F, 0.0F, width, height);
        this.addActor(this.container);
        this.hud = new HeaderPanel();
        this.addActor(this.hud);
        this.state = 1;
        // With bugsKilled at 0, this sets speed 40 and a 3200 ms spawn interval before the first
        // frame.
        this.updateDifficulty();
        if (screen.safeAreaEnabled) {
            this.tutorialMode = true;
        } else {
            this.tutorialMode = false;
        }

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        // Running child actions first means moves started by fling have already been applied when
        // the overlap checks below run this frame.
        super.act(delta);
        if (this.state == 1) {
            if (!this.tutorialMode) {
                // introStarted makes this block run once. It locks the pause, attack and slide
                // buttons, puts the guide background at the origin and centres the character
                // panel.
                if (!this.introStarted) {
                    this.introStarted = true;
                    PlayScreen playScreen = this.screen;
                    playScreen.pauseButton.setTouchable(Touchable.disabled);
                    playScreen.attackButton.setTouchable(Touchable.disabled);
                    playScreen.slideButton.setTouchable(Touchable.disabled);
                    playScreen.guideBackground.setPosition(0.0F, 0.0F);
                    // moveToAligned with no duration finishes on the panel's next act, so the
                    // panel jumps to the camera centre.
                    MoveToAction guideMove = Actions.moveToAligned(PandaSlideGame.cameraWidth / 2.0F, PandaSlideGame.cameraHeight / 2.0F, Align.center);
                    playScreen.characterSelectPanel.addAction(guideMove);
                }
            } else {
                // The player and all three arrays are created only here, so every later step of
                // state 2 depends on this branch having run first.
                this.player = new PandaActor(this.game, this, this.game.mode);
                this.addActor(this.player);
                this.bubbles = new Array();
                this.bullets = new Array();
                this.gifts = new Array();
                // XOR with true flips the flag, turning true into false once setup is done.
                this.tutorialMode ^= true;
                this.levelStartTime = TimeUtils.millis();
                this.state = 2;
            }
        }

        // This is a separate if rather than else-if, so the first playing frame runs in the same
        // act call that finished setup.
        if (this.state == 2) {
            // Whole seconds only, paused spans left out. remainingTime can rise mid-round because
            // a time gift adds to timeLimit.
            this.elapsedSeconds = (TimeUtils.timeSinceMillis(this.levelStartTime) - this.pausedTime) / 1000L;
            // Example: timeLimit 180 and elapsedSeconds 125 give remainingTime 55. That is 0
            // minutes and 55 seconds, which the code below shows as 00:55.
            this.remainingTime = this.timeLimit - this.elapsedSeconds;
            HeaderPanel hudPanel = this.hud;
            String minutes;
            String seconds;
            // A negative remainder shows 00:00 rather than a negative time. The variable minutes
            // ends up holding the whole label text.
            if (this.remainingTime < 0L) {
                minutes = "00:00";
            } else {
                int totalSeconds = (int) this.remainingTime;
                int MINUTE = 60;
                // Example: 125 seconds gives minuteCount 2 and restSeconds 5, which pad to 02 and
                // 05 and join as 02:05.
                int minuteCount = totalSeconds / MINUTE;
                int restSeconds = totalSeconds % MINUTE;
                if (minuteCount == 0) {
                    minutes = "00";
                } else if (minuteCount < 10) {
                    minutes = "0" + String.valueOf(minuteCount);
                } else {
                    minutes = String.valueOf(minuteCount);
                }

                if (restSeconds == 0) {
                    seconds = "00";
                } else if (restSeconds < 10) {
                    seconds = "0" + String.valueOf(restSeconds);
                } else {
                    seconds = String.valueOf(restSeconds);
                }

                minutes = Strings.join(minutes, ":", seconds);
            }

            hudPanel.timeLabel.setText(minutes);
            // The return skips the rest of this frame, including the check at the end of act, so
            // screen.gameOver is only set on the next act call.
            if (this.remainingTime <= 0L) {
                this.state = 5;
                return;
            }

            if (this.elapsedSeconds >= 30L) {
                // This gap uses the raw clock without subtracting pausedTime. After second 30, a
                // time gift appears every 15 wall-clock seconds.
                long sinceLast = TimeUtils.timeSinceMillis(this.lastGiftTime) / 1000L;
                if (sinceLast >= 15L) {
                    Gdx.app.log("SlideGame", "addGiftTime");
                    GiftActor giftActor = new GiftActor(this, 1);
                    this.gifts.add(giftActor);
                    this.container.addActor(giftActor);
                    ++this.giftCount;
                    this.lastGiftTime = TimeUtils.millis();
                }
            }

            // Bonus gifts come on every 17th elapsed second. lastSpawnSecond stops the many frames
            // within that same second from each adding one.
            if (this.elapsedSeconds % 17L == 0L && this.elapsedSeconds != this.lastSpawnSecond) {
                // random(0, 99) is a whole number. Values 41 to 99 (59 of 100) give type 2, 11 to
                // 40 (30 of 100) give type 4, and 0 to 10 (11 of 100) give type 3.
                float chance = MathUtils.random(0, 99);
                GiftActor giftActor;
                if (chance > 40.0F) {
                    giftActor = new GiftActor(this, 2);
                } else if (chance > 10.0F) {
                    giftActor = new GiftActor(this, 4);
                } else {
                    giftActor = new GiftActor(this, 3);
                }

                this.gifts.add(giftActor);
                this.container.addActor(giftActor);
                ++this.giftCount;
                this.lastSpawnSecond = this.elapsedSeconds;
            }

            if (this.doubleScore) {
                // Double score lasts 15 wall-clock seconds from pickup. Picking up another type-3
                // gift restarts the count.
                long sinceDouble = TimeUtils.timeSinceMillis(this.doubleScoreStart) / 1000L;
                if (sinceDouble >= 15L) {
                    this.doubleScore = false;
                    this.hud.giftIcon.setVisible(false);
                }
            }

            if (this.effectActive) {
                if (this.effectActor != null) {
                    // The shield is re-centred on the panda each frame so it follows the lane and
                    // height moves.
                    this.effectActor.setPosition(this.player.getX(Align.center), this.player.getY(Align.center), Align.center);
                }
                long sinceActive = TimeUtils.timeSinceMillis(this.effectStart) / 1000L;
                if (sinceActive >= 10L) {
                    this.effectActive = false;
                    this.effectActor.remove();
                    this.effectActor = null;
                }
            }

            if (TimeUtils.timeSinceMillis(this.lastSpawnTime) > this.spawnInterval) {
                // Each of the six lanes gets a new bubble with a 50% chance.
                for (int i = 1; i <= 6; ++i) {
                    boolean randomly = MathUtils.random(0, 1) == 0;
                    if (randomly) {
                        // Each bubble keeps the speed it was built with. Calling updateDifficulty
                        // after each spawn lets later bubbles in this wave pick up a new tier.
                        Bubble bubble = new Bubble(this.bubbleSpeed, i);
                        this.bubbles.add(bubble);
                        this.container.addActor(bubble);
                        this.updateDifficulty();
                    }
                }

                // The timer is reset even when no lane got a bubble, so all six lanes can stay
                // empty for one full interval.
                this.lastSpawnTime = TimeUtils.millis();
            }

            Iterator iterator = this.bubbles.iterator();

            while (iterator.hasNext()) {
                Bubble bubble = (Bubble) iterator.next();
                // Bubbles move upward, and one that passes the top of the camera is taken out with
                // state 4.
                if (bubble.getY() > PandaSlideGame.cameraHeight) {
                    iterator.remove();
                    bubble.state = 4;
                }

                Rectangle rectBubble = bubble.bounds;

                // The panda test runs before the bullet test, so a bubble scored by the panda this
                // frame is already state 2 and cannot also be scored by a bullet.
                boolean overlaps = rectBubble.overlaps(this.player.bounds);
                if (overlaps) {
                    PandaActor panda = this.player;
                    // Only a bubble in the player's lane (the same column) that is still live
                    // (state 1) can interact with the panda.
                    if (bubble.column == panda.column && bubble.state == 1) {
                        // A bubble in the player's lane scores when the player is active or shielded, otherwise ends the round.
                        if (panda.active || this.effectActive) {
                            // The hit counts only once the panda's bottom is at or below the
                            // bubble's top.
                            if (panda.getY(Align.bottom) <= bubble.getY(Align.top)) {
                                iterator.remove();
                                bubble.state = 2;
                                this.addScore(bubble.getX(Align.center), bubble.getY(Align.center), bubble.column);
                            }
                        } else if (panda.getY(Align.bottom) <= bubble.getY(Align.top)) {
                            // A bubble reaching a panda that is neither active nor shielded ends
                            // play: the round goes to state 4 and the panda to state 2.
                            this.state = 4;
                            this.player.state = 2;
                        }
                    }
                }

                // Every bullet is tested against the current bubble, so each frame does bubbles
                // times bullets overlap checks.
                if (this.activeBullets > 0) {
                    Iterator gIterator = this.bullets.iterator();

                    while (gIterator.hasNext()) {
                        Bullet bullet = (Bullet) gIterator.next();
                        // A bullet is dropped only once it is fully off either side.
                        if (bullet.getX(Align.right) < 0.0F || bullet.getX(Align.left) > PandaSlideGame.cameraWidth) {
                            gIterator.remove();
                            bullet.state = 3;
                            --this.activeBullets;
                        }

                        Rectangle rectBullet = bullet.bounds;

                        // The bubble.state == 1 test stops a bubble already popped this frame from
                        // being hit again by a second bullet.
                        if (rectBubble.overlaps(rectBullet) && bubble.state == 1) {
                            gIterator.remove();
                            bullet.state = 2;
                            bubble.state = 2;
                            float explosionX;
                            // Odd lanes place the pop at the bubble's top-left, even lanes at its
                            // top-right.
                            if (bubble.column != 1 && bubble.column != 3 && bubble.column != 5) {
                                explosionX = bubble.getX(Align.topRight);
                            } else {
                                explosionX = bubble.getX(Align.topLeft);
                            }

                            float explosionY = bubble.getY(Align.top);
                            // The pop is added to this group rather than to container, so it draws
                            // above the bubbles.
                            this.addActor(new BubblePop(explosionX, explosionY, bubble.column));
                            --this.activeBullets;
                            this.game.preferencesStore.getInstance();
                            if (PreferencesStore.isVolumeOn()) {
                                Sound hitSound = Assets.shotBug;
                                if (hitSound != null) {
                                    hitSound.play();
                                }
                            }

                            // A bullet kill scores the same as a panda hit, including the
                            // double-score bonus.
                            this.addScore(bubble.getX(Align.center), bubble.getY(Align.center), bubble.column);
                        }

                        if (this.activeBullets == 0) {
                            // When the last bullet in flight is gone, clearing the array drops any
                            // stale entries that are left.
                            this.bullets.clear();
                        }
                    }
                }
            }

            if (this.giftCount > 0) {
                Iterator giftIterator = this.gifts.iterator();

                while (giftIterator.hasNext()) {
                    GiftActor giftActor = (GiftActor) giftIterator.next();
                    // Gifts fall, and one whose top edge goes below 0 is taken out with state 3
                    // without any effect.
                    if (giftActor.getY(Align.top) < 0.0F) {
                        giftIterator.remove();
                        giftActor.state = 3;
                        --this.giftCount;
                    }

                    // Picking up a gift needs only a box overlap with the panda. Unlike bubbles,
                    // lane and state are not checked.
                    if (giftActor.bounds.overlaps(this.player.bounds)) {
                        float explosionX = giftActor.getX(Align.center);
                        float explosionY = giftActor.getY(Align.center);
                        this.addActor(new Burst(explosionX, explosionY));
                        giftIterator.remove();
                        giftActor.state = 2;
                        --this.giftCount;
                        switch (giftActor.giftType) {
                            case 1:
                                // Example: with timeLimit 180 and 100 seconds elapsed, the
                                // countdown jumps from 01:20 to 01:30 on the next frame.
                                this.timeLimit += 10L;
                                this.game.preferencesStore.getInstance();
                                if (PreferencesStore.isVolumeOn()) {
                                    Sound giftSound = Assets.takeGift;
                                    if (giftSound != null) {
                                        giftSound.play();
                                    }
                                }
                                break;
                            case 2:
                                this.coinCount += 10;
                                // The ammo label is refreshed at once so the new count shows
                                // without waiting for another update.
                                this.screen.ammoLabel.setText(String.valueOf(this.coinCount));
                                this.game.preferencesStore.getInstance();
                                if (PreferencesStore.isVolumeOn()) {
                                    Sound giftSound = Assets.takeGift;
                                    if (giftSound != null) {
                                        giftSound.play();
                                    }
                                }
                                break;
                            case 3:
                                // Only the flag and its start time are set here. addScore reads
                                // the flag and gives 20 points while it lasts.
                                this.doubleScore = true;
                                this.doubleScoreStart = TimeUtils.millis();
                                this.game.preferencesStore.getInstance();
                                if (PreferencesStore.isVolumeOn()) {
                                    Sound giftSound = Assets.takeGift;
                                    if (giftSound != null) {
                                        giftSound.play();
                                    }
                                }
                                break;
                            case 4:
                                // A second shield gift while one is active removes the earlier
                                // actor, replaces effectActor and restarts the 10-second timer.
                                if (this.effectActor != null) {
                                    this.effectActor.remove();
                                }
                                this.effectActor = new ShieldEffect(this.player.getX(Align.center), this.player.getY(Align.center));
                                this.addActor(this.effectActor);
                                this.effectActive = true;
                                this.effectStart = TimeUtils.millis();
                                this.game.preferencesStore.getInstance();
                                if (PreferencesStore.isVolumeOn()) {
                                    Sound giftSound = Assets.takeGift;
                                    if (giftSound != null) {
                                        giftSound.play();
                                    }
                                }
                        }
                    }

                    if (this.giftCount == 0) {
                        // Emptying the array when the count reaches 0 keeps giftCount and the
                        // array in step.
                        this.gifts.clear();
                    }
                }
            }
        }

        if (this.state == 5) {
            // Time running out is reported to PlayScreen through its gameOver flag. State 4 does
            // not set it here.
            this.screen.gameOver = true;
        }

    }

    /**
     * The tiers run by bugsKilled, with each upper bound included: 0 to 20, 21 to 40, 41 to 70, 71
     * to 100, 101 to 130, 131 to 160, 161 to 200, then above 200. Example: 45 kills fall in the 41
     * to 70 tier, giving speed 50 and a new wave every 2500 ms. At most, the speed reaches 100 and
     * the interval 1200 ms.
     */
    public void updateDifficulty() {
        if (this.bugsKilled <= 20) {
            this.bubbleSpeed = 40.0F;
            this.spawnInterval = 3200L;
        } else if (this.bugsKilled <= 40) {
            this.bubbleSpeed = 45.0F;
            this.spawnInterval = 2850L;
        } else if (this.bugsKilled <= 70) {
            this.bubbleSpeed = 50.0F;
            this.spawnInterval = 2500L;
        } else if (this.bugsKilled <= 100) {
            this.bubbleSpeed = 60.0F;
            this.spawnInterval = 2200L;
        } else if (this.bugsKilled <= 130) {
            this.bubbleSpeed = 70.0F;
            this.spawnInterval = 1900L;
        } else if (this.bugsKilled <= 160) {
            this.bubbleSpeed = 80.0F;
            this.spawnInterval = 1600L;
        } else if (this.bugsKilled <= 200) {
            this.bubbleSpeed = 90.0F;
            this.spawnInterval = 1400L;
        } else {
            this.bubbleSpeed = 100.0F;
            this.spawnInterval = 1200L;
        }

    }

    /**
     * type is the bubble's lane and is only passed on to ScorePopup. The new difficulty is not
     * applied here; it takes effect the next time a bubble spawns.
     */
    public final void addScore(float x, float y, int type) {
        if (this.doubleScore) {
            this.score += 20;
            this.addActor(new ScorePopup(x, y, type, "+20"));
        } else {
            this.score += 10;
            this.addActor(new ScorePopup(x, y, type, "+10"));
        }

        this.hud.scoreLabel.setText(String.valueOf(this.score));
        ++this.bugsKilled;
        Gdx.app.log("SlideGame", "@ bugsKillNumber = " + this.bugsKilled);
        // The total is copied into screen.score so PlayScreen has the latest score.
        this.screen.score = this.score;
        this.game.preferencesStore.getInstance();
        if (PreferencesStore.isVolumeOn()) {
            Sound scoreSound = Assets.score;
            if (scoreSound != null) {
                scoreSound.play();
            }
        }

    }

    /**
     * This, and the other handlers that only return false, report the gesture as unhandled. fling
     * is the only gesture this stage acts on.
     */
    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        return false;
    }

    @Override
    public boolean longPress(float x, float y) {
        return false;
    }

    /**
     * Each guard returns early. A swipe is ignored unless play is running, the panda is in state 1
     * and not active, and the screen is neither over nor paused.
     */
    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        if (this.state != 2) {
            return false;
        } else if (this.player.state != 1) {
            return false;
        } else if (this.player.active) {
            return false;
        } else if (this.screen.gameOver) {
            return false;
        } else if (this.screen.paused) {
            return false;
        } else {
            Gdx.app.log("GestureDetector", "FLING");
            // Vertical swipes move the panda up or down, horizontal swipes change its lane.
            boolean vertical = Math.abs(velocityX) <= Math.abs(velocityY);
            if (vertical) {
                float currentY;
                float distance;
                float moveSpeed;
                // GestureDetector gives velocities in screen coordinates, where y grows downward,
                // so below -100 is an upward swipe. The panda moves up by at most 150 px and stops
                // cameraHeight minus topInset minus moveSpeed from the bottom.
                if (velocityY < -100.0F) {
                    currentY = this.player.getY(Align.top);
                    distance = PandaSlideGame.cameraHeight - PandaSlideGame.topInset;
                    moveSpeed = this.player.moveSpeed;
                    distance -= moveSpeed;
                    if (currentY < distance) {
                        distance -= this.player.getY(Align.top);
                        if (distance >= 150.0F) {
                            this.player.addAction(Actions.moveBy(0.0F, 150.0F, 0.3F));
                        } else {
                            PandaActor panda = this.player;
                            // The duration is scaled so a short move keeps the speed of a full
                            // one, 150 px in 0.3 s. Example: 80 px gives 80 × 0.3 / 150 = 0.16 s.
                            float duration = distance * 0.3F / 150.0F;
                            panda.addAction(Actions.moveBy(0.0F, distance, duration));
                        }

                        this.player.frame = 2;
                        this.player.game.preferencesStore.getInstance();
                        PreferencesStore.isVolumeOn();
                    }
                }

                // A downward swipe moves the panda by up to 150 px. It stops short of
                // bottomInset plus moveSpeed, measured from the panda's bottom edge.
                if (velocityY > 100.0F) {
                    currentY = this.player.getY(Align.bottom);
                    distance = PandaSlideGame.bottomInset;
                    moveSpeed = this.player.moveSpeed;
                    distance += moveSpeed;
                    if (currentY > distance) {
                        distance = this.player.getY(Align.bottom);
                        moveSpeed = PandaSlideGame.bottomInset;
                        // Example: a bottom edge at 100, bottomInset 40 and moveSpeed 20 leave 40
                        // px, so the panda moves down 40 px in 0.3 × 40 / 150 = 0.08 s.
                        distance -= moveSpeed + this.player.moveSpeed;
                        if (distance >= 150.0F) {
                            this.player.addAction(Actions.moveBy(0.0F, -150.0F, 0.3F));
                        } else {
                            PandaActor panda = this.player;
                            float duration = 0.3F * distance / 150.0F;
                            panda.addAction(Actions.moveBy(0.0F, -distance, duration));
                        }

                        this.player.frame = 2;
                        this.player.game.preferencesStore.getInstance();
                        PreferencesStore.isVolumeOn();
                    }
                }
            } else {
                // column is the lane, from 1 to 6. Lanes are paired as 1-2, 3-4 and 5-6. Moving
                // within a pair is a slide, and crossing between pairs is a hop.
                int column;
                // A left swipe below -100 moves the panda down one lane, unless it is already in
                // lane 1. The column is lowered before the move is built, so getColumnAlign and
                // the x tables use the new lane.
                if (velocityX < -100.0F) {
                    column = this.player.column;
                    if (column > 1) {
                        column = --this.player.column;
                        PandaSlideGame playerGame = this.player.game;
                        float[] leftXs = this.player.leftBackX;
                        // After moving left, an even new lane (2 or 4) means the move crossed out
                        // of a pair. For example, 3 to 2 is a hop through rightBackX[2] raised 30
                        // px, while 2 to 1 is a straight 0.1-second slide to leftBackX[1].
                        if (column != 1 && column != 3 && column != 5) {
                            SequenceAction hop = Actions.sequence(Actions.moveToAligned(this.player.rightBackX[column], this.player.getY(Align.center) + 30.0F, Align.center, 0.1F), Actions.moveToAligned(leftXs[this.player.column], this.player.getY(this.player.getColumnAlign()) - 30.0F, this.player.getColumnAlign(), 0.1F));
                            // The facing toggle runs alongside the move, so the panda turns as
                            // soon as it starts moving rather than after it lands.
                            RunnableAction toggle = Actions.run(new FacingToggleTaskTwo(this.player));
                            this.player.addAction(Actions.parallel(hop, toggle));
                            playerGame.preferencesStore.getInstance();
                            if (PreferencesStore.isVolumeOn()) {
                                Sound moveSound = Assets.jump;
                                if (moveSound != null) {
                                    moveSound.play();
                                }
                            }
                        } else {
                            MoveToAction slide = Actions.moveToAligned(leftXs[column], this.player.getY(this.player.getColumnAlign()), this.player.getColumnAlign(), 0.1F);
                            RunnableAction toggle = Actions.run(new FacingToggleTaskOne(this.player));
                            this.player.addAction(Actions.parallel(slide, toggle));
                            playerGame.preferencesStore.getInstance();
                            if (PreferencesStore.isVolumeOn()) {
                                Sound switchSound = Assets.swipe;
                                if (switchSound != null) {
                                    switchSound.play();
                                }
                            }
                        }
                    }
                }

                // A right swipe above 100 moves the panda up one lane, unless it is already in
                // lane 6. An odd new lane (3 or 5) means the move crossed between pairs, as in 2
                // to 3, and plays the jump sound. Moves within a pair, such as 1 to 2, slide and
                // play the swipe sound.
                if (velocityX > 100.0F) {
                    column = this.player.column;
                    if (column < 6) {
                        column = ++this.player.column;
                        PandaSlideGame playerGame = this.player.game;
                        float[] leftXs = this.player.leftBackX;
                        if (column != 2 && column != 4 && column != 6) {
                            SequenceAction hop = Actions.sequence(Actions.moveToAligned(this.player.rightBackX[column], this.player.getY(Align.center) + 30.0F, Align.center, 0.1F), Actions.moveToAligned(leftXs[this.player.column], this.player.getY(this.player.getColumnAlign()) - 30.0F, this.player.getColumnAlign(), 0.1F));
                            RunnableAction toggle = Actions.run(new FacingToggleTaskFour(this.player));
                            this.player.addAction(Actions.parallel(hop, toggle));
                            playerGame.preferencesStore.getInstance();
                            if (PreferencesStore.isVolumeOn()) {
                                Sound moveSound = Assets.jump;
                                if (moveSound != null) {
                                    moveSound.play();
                                }
                            }
                        } else {
                            MoveToAction slide = Actions.moveToAligned(leftXs[column], this.player.getY(this.player.getColumnAlign()), this.player.getColumnAlign(), 0.1F);
                            RunnableAction toggle = Actions.run(new FacingToggleTaskThree(this.player));
                            this.player.addAction(Actions.parallel(slide, toggle));
                            playerGame.preferencesStore.getInstance();
                            if (PreferencesStore.isVolumeOn()) {
                                Sound switchSound = Assets.swipe;
                                if (switchSound != null) {
                                    switchSound.play();
                                }
                            }
                        }
                    }
                }
            }

            // The result is false even when a move is queued, so the fling is never reported as
            // handled.
            return false;
        }
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean zoom(float originalDistance, float currentDistance) {
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        return false;
    }

    @Override
    public void pinchStop() {
    }
}
