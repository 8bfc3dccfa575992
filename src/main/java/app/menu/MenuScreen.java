/*
 * Builds and runs the main menu as a scene2d Stage on a fixed camera-sized StretchViewport. The
 * constructor creates every actor and its listener once. The button listeners later reach back
 * into these public fields to move the exit background and the dialogs. show() takes input, starts
 * music and makes the one-time ad request. render() advances and draws the stage, and dispose()
 * frees it.
 */
package app.menu;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import app.dialog.ExitDialog;
import app.dialog.SettingsDialog;
import assets.Assets;
import platform.AdController;
import services.PandaSlideGame;

public final class MenuScreen implements Screen {

    /**
     * Also used by the listeners to show or hide ads and, on Android, as the launching activity.
     */
    public final AdController platform;
    public final Image playButton;
    public final Image highScoreButton;
    public final Image moreGamesButton;
    public final Image backButton;
    public final Image settingsButton;
    /**
     * Starts just above the visible area, and the dialog listeners move it to the origin to dim
     * the menu behind a dialog.
     */
    public Image exitBackground;
    public final Stage stage;
    public final SettingsDialog settingsDialog;
    public final ExitDialog exitDialog;
    public final PandaSlideGame game;
    /**
     * Set only when there is a top inset, and left null otherwise.
     */
    public Group safeAreaGroup;
    public Image topSafeArea;
    public Image bottomSafeArea;

    public MenuScreen(PandaSlideGame game, AdController platform) {
        this.game = game;
        this.platform = platform;
        // The stage keeps one world size, so every position below is in camera units whatever the
        // window size.
        stage = new Stage(new StretchViewport(PandaSlideGame.cameraWidth, PandaSlideGame.cameraHeight));
        Group mainMenu = new Group();
        mainMenu.setWidth(200f);
        mainMenu.setHeight(320f);
        mainMenu.setOrigin(mainMenu.getWidth() / 2f, mainMenu.getHeight() / 2f);
        // Anchors the menu column's bottom-right corner 50 units from the right edge and 12% of
        // the camera height above the bottom inset. For example, with cameraHeight 1280 and
        // bottomInset 0 that corner sits at y = 153.6.
        mainMenu.setPosition(PandaSlideGame.cameraWidth - 50f, (PandaSlideGame.cameraHeight * 0.12f) + PandaSlideGame.bottomInset, Align.bottom | Align.right);
        // The scale is applied around the origin set just above, so the 200 x 320 column grows or
        // shrinks about its own centre.
        mainMenu.setScale(PandaSlideGame.uiScale);
        exitDialog = new ExitDialog(game, this);
        exitDialog.setScale(PandaSlideGame.uiScale);
        Image mainMenuBackground =
                new Image(Assets.getTexture("images/background.png"));
        // The background fills only the band between the insets, leaving the inset strips for the
        // black safe-area bars.
        mainMenuBackground.setBounds(0, PandaSlideGame.bottomInset, PandaSlideGame.cameraWidth,
                PandaSlideGame.cameraHeight - (PandaSlideGame.topInset + PandaSlideGame.bottomInset));
        mainMenuBackground.setZIndex(0);
        // The background takes no touches, so taps on empty space fall through to nothing rather
        // than being caught by it.
        mainMenuBackground.setTouchable(Touchable.disabled);
        stage.addActor(mainMenuBackground);
        stage.addActor(mainMenu);
        playButton = new Image(Assets.getRegion("btPlay"));
        // Play, high-score and more-games buttons are stacked top, middle and bottom within the
        // menu column, in its local coordinates.
        playButton.setPosition(mainMenu.getWidth() / 2f, mainMenu.getHeight(), Align.top);
        playButton.addListener(new PlayButtonListener(game, this));

        highScoreButton = new Image(Assets.getRegion("btHighScore"));
        highScoreButton.setPosition(mainMenu.getWidth() / 2f, mainMenu.getHeight() / 2f, Align.center);
        highScoreButton.addListener(new HighScoreButtonListener(game, this));

        moreGamesButton = new Image(Assets.getRegion("btMoreGame"));
        moreGamesButton.setPosition(mainMenu.getWidth() / 2f, 0f, Align.bottom);
        moreGamesButton.addListener(new MoreGamesButtonListener(game, this));

        backButton = new Image(Assets.getRegion("btBack"));
        backButton.setWidth(85f * PandaSlideGame.uiScale);
        backButton.setHeight(85f * PandaSlideGame.uiScale);
        // The back button centre sits half its height plus 20 units below the top inset. For
        // example, with uiScale 1, cameraHeight 1280 and topInset 0, the height is 85 and the
        // centre y = 1280 - 42.5 - 20 = 1217.5.
        backButton.setPosition(60f * PandaSlideGame.uiScale, PandaSlideGame.cameraHeight - (backButton.getHeight() / 2f) - 20f - PandaSlideGame.topInset,
                Align.center);

        backButton.addListener(new BackButtonListener(game, this));

        settingsButton = new Image(Assets.getRegion("btSettings"));
        settingsButton.setWidth(85f * PandaSlideGame.uiScale);
        settingsButton.setHeight(85f * PandaSlideGame.uiScale);
        // The settings button mirrors the back button, placed the same distance in from the right
        // edge.
        settingsButton.setPosition(PandaSlideGame.cameraWidth - (60f * PandaSlideGame.uiScale), PandaSlideGame.cameraHeight - (settingsButton.getHeight() / 2f) - 20f - PandaSlideGame.topInset,
                Align.center);
        settingsButton.addListener(new SettingsButtonListener(game, this));

        stage.addActor(backButton);
        stage.addActor(settingsButton);


        mainMenu.addActor(playButton);
        mainMenu.addActor(highScoreButton);
        // The more-games button is created and has its listener on every platform, but it is only
        // put into the menu on iOS.
        if (Gdx.app.getType() == Application.ApplicationType.iOS){
            mainMenu.addActor(moreGamesButton);
        }
        settingsDialog = new SettingsDialog(game, this);
        settingsDialog.setScale(PandaSlideGame.uiScale);
        exitBackground =
                new Image(Assets.getTexture("images/backgroundExit.png"));
        // The exit background is as big as the screen but starts with its bottom at the top edge,
        // so it is hidden until a listener moves it to the origin.
        exitBackground.setBounds(0, PandaSlideGame.cameraHeight, PandaSlideGame.cameraWidth, PandaSlideGame.cameraHeight);
        stage.addActor(exitBackground);
        stage.addActor(settingsDialog);

        // Actors are added in drawing order, so the exit dialog draws above the settings dialog,
        // which draws above the exit background and the menu.
        stage.addActor(exitDialog);
        // The bars are built only when there is a top inset.
        if (PandaSlideGame.topInset != 0f) {
            safeAreaGroup = new Group();
            safeAreaGroup.setBounds(0, 0, PandaSlideGame.cameraWidth, PandaSlideGame.cameraHeight);
            // The safe-area group is added last so its bars draw over everything, and it ignores
            // touches so the buttons under it still work.
            safeAreaGroup.setTouchable(Touchable.disabled);
            stage.addActor(safeAreaGroup);
            topSafeArea = new Image(Assets.getTexture("images/safeAreaBlack.png"));
            // The top bar fills the strip of height topInset at the very top of the group.
            topSafeArea.setBounds(
                    0,
                    safeAreaGroup.getHeight() - PandaSlideGame.topInset,
                    safeAreaGroup.getWidth(),
                    PandaSlideGame.topInset
            );
            safeAreaGroup.addActor(topSafeArea);
            bottomSafeArea = new Image(Assets.getTexture("images/safeAreaBlack.png"));
            // The bottom bar is bottomInset tall, so it has zero height when there is no bottom
            // inset.
            bottomSafeArea.setBounds(0, 0, safeAreaGroup.getWidth(), PandaSlideGame.bottomInset);
            safeAreaGroup.addActor(bottomSafeArea);
        }
    }

    @Override
    public void show() {
        // Catching BACK stops the system back key from leaving the app while the menu is shown.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        Gdx.input.setInputProcessor(stage);
        game.playMusic();
        // Ads are requested only once across menu visits.
        if (!game.adsShown) {
            game.adsShown = true;
            platform.showAds();
        }
        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            // On iOS a task runs once after 1.5 s and only writes a log line.
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    Gdx.app.log("MenuScreen", "requestIDFAForIOS");
                }
            }, 1.5f);
        }
    }

    @Override
    public void render(float delta) {
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {

        // The viewport is refreshed on every resize so the fixed world keeps stretching to the new
        // window size.
        stage.getViewport().update(width, height);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        // Disposing the stage frees its batch. The textures come from Assets and are not disposed
        // here.
        stage.dispose();
    }
}
