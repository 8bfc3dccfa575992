/*
 * Runs one play session on a single stage. The constructor builds the background, bamboo stalks,
 * board, control buttons with an ammo counter, dialog panels and optional safe-area bars; the
 * order of addActor calls sets what draws over what. show sends input to the stage first and then
 * to a gesture detector over the board. On the first frame after gameOver is set, render dims the
 * game, slides in the first game-over panel and schedules ads two seconds later; it advances the
 * stage only while not paused. showGameOver, run by the game-over runnables, shows the final panel
 * and records and submits a new high score.
 */
package app.menu;

import static assets.Assets.getRegion;
import static assets.Assets.getTexture;
import static services.PandaSlideGame.cameraHeight;
import static services.PandaSlideGame.topInset;
import static services.PandaSlideGame.bottomInset;
import static services.PandaSlideGame.cameraWidth;
import static services.PandaSlideGame.isAndroid;
import static services.PandaSlideGame.uiScale;

import android.util.Log;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import assets.Assets;
import platform.AdController;
import app.dialog.CharacterSelectPanel;
import app.dialog.FirstOverPanel;
import app.dialog.GameOverPanel;
import app.dialog.PauseDialog;
import app.dialog.SlideGameStage;
import app.preferences.PreferencesStore;
import services.GpgsImpl;
import services.PandaSlideGame;

public final class PlayScreen implements Screen {
    public final PandaSlideGame game;
    public final Stage stage;
    public final SlideGameStage board;
    /**
     * Widgets are public fields so listeners and the board can reach them; AttackClickListener
     * scales attackButton, and ammoLabel is updated per shot.
     */
    public Image pauseButton;
    public Image slideButton;
    public Image attackButton;
    public Label ammoLabel;
    public Image guideBackground;
    public final CharacterSelectPanel characterSelectPanel;
    public final PauseDialog pauseDialog;
    public final Image exitBackground;
    public final FirstOverPanel firstOverPanel;
    public final GameOverPanel gameOverPanel;
    public Image bambooLeft;
    public Image bambooMiddle;
    public Image bambooRight;
    public Group safeAreaGroup;
    public Image safeAreaTop;
    public Image safeAreaBottom;

    public final AdController platform;
    public final boolean safeAreaEnabled;

    /**
     * While true, render skips stage.act but still draws, so actions freeze on screen, and the
     * attack listener ignores clicks.
     */
    public boolean paused = false;
    public boolean gameOver = false;
    /**
     * Latch that makes render run the first game-over sequence only once per screen.
     */
    public boolean gameOverShown = false;

    /**
     * Compared with the stored "highScore" in showGameOver.
     */
    public int score = 0;

    private static final String TAG = "PlayScreen";

    public PlayScreen(PandaSlideGame game, AdController platform, boolean safeAreaEnabled) {
        // Register as the current play screen
        PandaSlideGame.screen = this;

        this.game = game;
        this.platform = platform;
        this.safeAreaEnabled = safeAreaEnabled;
        // StretchViewport maps the fixed camera size onto any window by stretching, so the aspect
        // ratio is not kept.
        this.stage = new Stage(new StretchViewport(cameraWidth, cameraHeight));

        // Initialize game board
        this.board = new SlideGameStage(game, this, cameraWidth, cameraHeight);

        // Game area container between the bottom and top safe-area bars
        final Group gameArea = new Group();
        // Height drops both insets, so the area runs from the top of the bottom bar up to the
        // bottom of the top bar.
        gameArea.setBounds(0, bottomInset, cameraWidth, cameraHeight - (topInset + bottomInset));
        gameArea.setZIndex(0);
        // Disabled so the background group never takes touches meant for the board or the buttons.
        gameArea.setTouchable(Touchable.disabled);
        stage.addActor(gameArea);

        // Background inside game area
        final int randomBG = MathUtils.random(1, 2);
        // MathUtils.random(1, 2) is inclusive, so this picks backgroundPlay1 or backgroundPlay2 at
        // random.
        final Image gameBackground = new Image(getTexture("images/backgroundPlay" + randomBG + ".png"));
        // Bounds are local to gameArea, so the background fills exactly the area between the
        // insets.
        gameBackground.setBounds(0, 0, gameArea.getWidth(), gameArea.getHeight());

        gameArea.addActor(gameBackground);

        // Three vertical bamboo stalks at 20%, 50% and 80% of the screen width
        bambooLeft  = new Image(getTexture("images/bamboo.png"));
        // Width is the texture's own width times uiScale, and height spans the full camera; with
        // cameraWidth 720 the three stalks centre at x = 144, 360 and 576.
        bambooLeft.setWidth(bambooLeft.getWidth()  * uiScale);
        bambooLeft.setHeight(cameraHeight);
        bambooLeft.setPosition(cameraWidth * 0.20f, cameraHeight / 2, Align.center);

        bambooMiddle  = new Image(getTexture("images/bamboo.png"));
        bambooMiddle.setWidth(bambooMiddle.getWidth()  * uiScale);
        bambooMiddle.setHeight(cameraHeight);
        bambooMiddle.setPosition(cameraWidth / 2, cameraHeight / 2, Align.center);

        bambooRight = new Image(getTexture("images/bamboo.png"));
        bambooRight.setWidth(bambooRight.getWidth() * uiScale);
        bambooRight.setHeight(cameraHeight);
        bambooRight.setPosition(cameraWidth - (cameraWidth * 0.20f), cameraHeight / 2, Align.center);

        stage.addActor(bambooLeft);
        stage.addActor(bambooMiddle);
        stage.addActor(bambooRight);

        // Add path tiles board
        stage.addActor(board);

        // Pause button (top right)
        this.pauseButton = new Image(getRegion("btHeaderPause"));
        pauseButton.setWidth(80 * uiScale);
        pauseButton.setHeight(80 * uiScale);
        // Centring at half the size plus 10 from the right and top leaves a 10-unit margin; with
        // uiScale 1 the centre is cameraWidth - 50, below the top inset.
        pauseButton.setPosition(cameraWidth - pauseButton.getWidth() / 2 - 10, cameraHeight - topInset - pauseButton.getHeight() / 2 - 10, Align.center);
        pauseButton.setName("btPause");
        pauseButton.addListener(new PausePressListener(this));
        stage.addActor(pauseButton);

        // Slide button (bottom right)
        this.slideButton = new Image(getRegion("btSlide"));
        slideButton.setWidth(150f * uiScale);
        slideButton.setHeight(150f * uiScale);
        // Centre sits 120·uiScale from the right edge and at 20% of the screen height.
        slideButton.setPosition(cameraWidth - 120 * uiScale, cameraHeight * 0.2f, Align.center);
        slideButton.setName("btSlide");
        slideButton.addListener(new PlayDragListener(this));
        stage.addActor(slideButton);

        // Attack button (above the slide button)
        this.attackButton = new Image(getRegion("btAttack"));
        attackButton.setWidth(120f * uiScale);
        attackButton.setHeight(120f * uiScale);
        // The centre sits half its height plus 20 above the slide button's top, so the attack
        // button's bottom edge is 20 units above it; with uiScale 1 that is 60 + 20 over the slide
        // top.
        attackButton.setPosition(cameraWidth - 80 * uiScale, slideButton.getY(Align.top) + attackButton.getHeight() / 2 + 20, Align.center);
        attackButton.setName("btAttack");
        attackButton.addListener(new AttackClickListener(this));
        stage.addActor(attackButton);

        // Ammo counter label to the left of attack button
        final Label.LabelStyle ammoLabelStyle = new Label.LabelStyle(Assets.scoreFont, Color.WHITE);
        // Starts from the board's coin count; AttackClickListener rewrites it after each shot.
        this.ammoLabel = new Label(String.valueOf(board.coinCount), ammoLabelStyle);
        ammoLabel.setFontScale(0.7f * uiScale);
        // Anchors the label's bottom-right corner 20 units left of the attack button's
        // bottom-right corner.
        ammoLabel.setPosition(attackButton.getX(Align.bottomRight) - 20, attackButton.getY(Align.bottomRight), Align.bottomRight);
        ammoLabel.setAlignment(Align.right);
        ammoLabel.setTouchable(Touchable.disabled);
        stage.addActor(ammoLabel);

        // Guide background (starts off-screen above)
        this.guideBackground = new Image(getTexture("images/backgroundGuide.png"));
        // Starts one full screen height up, just above the visible top edge.
        guideBackground.setBounds(0, cameraHeight, cameraWidth, cameraHeight);

        stage.addActor(guideBackground);

        // Dialog panels
        characterSelectPanel = new CharacterSelectPanel(game, this);
        characterSelectPanel.setScale(uiScale);
        stage.addActor(characterSelectPanel);

        pauseDialog = new PauseDialog(game, this);
        pauseDialog.setScale(uiScale);
        stage.addActor(pauseDialog);

        exitBackground = new Image(getTexture("images/backgroundExit.png"));
        exitBackground.setBounds(0, 0, cameraWidth, cameraHeight);
        exitBackground.setTouchable(Touchable.disabled);
        // Hidden until game over; with touch disabled it dims the game without blocking the panels
        // above it.
        exitBackground.setVisible(false);
        stage.addActor(exitBackground);

        // Create game over panels (but don't show them yet)
        firstOverPanel = new FirstOverPanel(game, this);
        firstOverPanel.setScale(uiScale);
        stage.addActor(firstOverPanel);

        gameOverPanel = new GameOverPanel(game, this);
        gameOverPanel.setScale(uiScale);
        stage.addActor(gameOverPanel);

        // Black bars over the unsafe areas at the top and bottom
        if (topInset != 0) {
            // Safe area overlay group
            safeAreaGroup = new Group();
            safeAreaGroup.setBounds(0, 0, cameraWidth, cameraHeight);
            safeAreaGroup.setTouchable(Touchable.disabled);
            // Added last so the bars draw over every other actor.
            stage.addActor(safeAreaGroup);

            // Create top black bar
            safeAreaTop = new Image(getTexture("images/safeAreaBlack.png"));
            // The top bar spans from height - topInset to the top edge, and the bottom bar from 0
            // to bottomInset.
            safeAreaTop.setBounds(0, safeAreaGroup.getHeight() - topInset, safeAreaGroup.getWidth(), topInset);
            safeAreaGroup.addActor(safeAreaTop);

            // Create bottom black bar
            safeAreaBottom = new Image(getTexture("images/safeAreaBlack.png"));
            safeAreaBottom.setBounds(0, 0, safeAreaGroup.getWidth(), bottomInset);
            safeAreaGroup.addActor(safeAreaBottom);
        }
    }

    /**
     * Dims the game, brings in the final panel, saves a higher score and fills the panel's labels;
     * toFront keeps the dim layer and panel over the earlier first-over panel.
     */
    public void showGameOver() {
        // Show exit background and dim the game
        exitBackground.setVisible(true);
        exitBackground.toFront();

        // Show game over score panel
        float panelY;
        if (isAndroid()) {
            // Panel centre is raised above mid-screen by 75·uiScale on Android and 175·uiScale
            // elsewhere; with cameraHeight 1280 and uiScale 1 that is y = 715 or 815.
            panelY = (cameraHeight / 2) + (75 * uiScale);
        } else {
            panelY = (cameraHeight / 2) + (175 * uiScale);
        }
        // With no duration the panel jumps to this spot on the next stage.act, which render only
        // runs while not paused.
        gameOverPanel.addAction(Actions.moveToAligned(cameraWidth / 2, panelY,  Align.center));
        gameOverPanel.toFront();

        // Store a new high score and submit it to the leaderboard
        PreferencesStore settings = game.preferencesStore;
        // Only a strictly greater score counts as a record; a tie leaves the stored value alone.
        if (this.score > settings.getInstance().preferences.getInteger("highScore", 0)) {
            PreferencesStore store = settings.getInstance();
            if (this.score > store.preferences.getInteger("highScore", 0)) {
                store.preferences.putInteger("highScore", this.score);
                store.flushPreferences();
            }
            // Preferences are flushed on both branches, record or not.
            settings.getInstance().flushPreferences();
            if (Gdx.app.getType() == Application.ApplicationType.iOS) {
                // Nothing is submitted on iOS
            } else if (Gdx.app.getType() == Application.ApplicationType.Android) {
                // Submission needs the client connected and connectionState equal to 1; either
                // failed check only logs a warning and the score stays local.
                GpgsImpl gpgs = (GpgsImpl) game.gpgs;
                if (!gpgs.isConnected()) {
                    Log.w("GPGSImpl", "submitScore() called, but was not signed in!");
                } else if (gpgs.connectionState != 1) {
                    Log.w("GPGSImpl", "submitScore() called, but signInStatus != 1");
                } else {
                    gpgs.leaderboardsClient.submitScore("YOUR_LEADERBOARD_ID", this.score);
                }
            }
        } else {
            settings.getInstance().flushPreferences();
        }


        // Update labels in screens
            gameOverPanel.scoreLabel.setText(String.valueOf(this.score));
            // Reads the stored value after any update, so on a new record the best label equals
            // the score.
            gameOverPanel.bestLabel.setText(String.valueOf(settings.getInstance().preferences.getInteger("highScore", 0)));

    }

    @Override
    public void show() {
        // Setup input processor to handle both UI and gestures
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        // The stage is added first; InputMultiplexer stops at the first processor that handles an
        // event, so the board's gestures get only touches the stage ignores.
        inputMultiplexer.addProcessor(stage);
        inputMultiplexer.addProcessor(new GestureDetector(board));
        Gdx.input.setInputProcessor(inputMultiplexer);

    }

    @Override
    public void render(float delta) {
        // Clear the screen
        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        // Game over sequence: first show FirstOverPanel and dim game
        if (gameOver && gameOverShown == false) {
            // Set before the rest of the block, so later frames skip this sequence even while
            // gameOver stays true.
            gameOverShown = true;
            Gdx.app.log(TAG, "showOverGroupFirst");

            // Show exit background and dim the game
            exitBackground.setVisible(true);
            exitBackground.toFront();

            // Slide in FirstOverPanel
            firstOverPanel.addAction(Actions.moveToAligned(cameraWidth / 2, cameraHeight / 2, Align.center, 0.5f, Interpolation.swingOut));
            firstOverPanel.toFront();

            // After two seconds, let the launcher show an ad
            Timer.schedule(new LauncherDelayTask(this), 2);
        }

        // Update stage
        if (!paused) {
            // act() with no argument uses the frame's delta time; skipping it while paused freezes
            // every action and listener-driven animation, while draw still shows the last state.
            stage.act();
        }
        stage.draw();

    }

    @Override
    public void resize(int width, int height) {
        // Keeps the stretch mapping in step with the new window size.
        stage.getViewport().update(width, height);
    }

    @Override
    public void pause() {}

    @Override
    public void resume() {}

    @Override
    public void hide() {
        // Clean up when leaving game screen
        Gdx.input.setInputProcessor(null);
        // Stops the shared music only if it is playing when the screen is left.
        if (Assets.music.isPlaying()) {
            Assets.music.stop();
        }
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
