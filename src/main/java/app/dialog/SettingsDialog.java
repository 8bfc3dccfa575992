/*
 * Builds the settings panel with music and sound toggles, a close button and, when consent rules
 * require it on Android, a privacy-settings button. Each toggle reads its stored flag, flips it,
 * flushes the preferences and swaps its icon, and the music toggle also stops or starts the music.
 * The close and privacy buttons slide the panel back above the screen. The privacy button also
 * hides ads and runs an ActivityRunnable on the Android UI thread.
 */
package app.dialog;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.google.android.ump.ConsentInformation;
import com.velveno.pandaslide.AdsConsentManager;
import com.velveno.pandaslide.AndroidLauncher;

import app.menu.MenuScreen;
import assets.Assets;
import services.ActivityRunnable;
import services.PandaSlideGame;
import app.preferences.PreferencesStore;

public final class SettingsDialog extends Group {

    /**
     * Decides the panel's height, background and layout. On platforms other than Android and iOS
     * it keeps whatever value it already had, which is false for a new dialog.
     */
    public boolean privacyRequired;
    public Image privacyButton;
    public final PandaSlideGame game;
    public final MenuScreen screen;

    public SettingsDialog(PandaSlideGame game, MenuScreen screen){
        this.game = game;
        this.screen = screen;

        buildLayout();
    }

    /**
     * Builds the panel again, so its icons and privacy button follow the current settings and
     * consent status.
     */
    public final void refresh() {
        // Children are removed first so that a rebuild does not stack a second set of buttons over
        // the old one. buildLayout also resets the position, so a refresh leaves the panel parked
        // off-screen.
        clearChildren();
        buildLayout();
    }

    public final void buildLayout() {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            AdsConsentManager consentManager = ((AndroidLauncher) game.launcher).consentManager;
            // Privacy is required only when a consent manager exists and reports privacy options
            // as REQUIRED. With no manager, it is false.
            privacyRequired = consentManager != null && consentManager.consentInformation
                    .getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
        } else if (Gdx.app.getType() == Application.ApplicationType.iOS)
            privacyRequired = false;

        setWidth(600f);

        if (!privacyRequired)
            setHeight(350f);
        else
            setHeight(640f);

        setOrigin(getWidth() / 2.0f, getHeight() / 2.0f);
        // The centre sits at height/2 + 350 + cameraHeight, so the bottom edge is 350 above the
        // top of the camera and the panel starts out hidden.
        setPosition(PandaSlideGame.cameraWidth / 2.0f, getHeight() / 2.0f + 350f + PandaSlideGame.cameraHeight, Align.center);

        Actor bg;
        if (privacyRequired)
            bg = new Image(Assets.getTexture("images/settingsNormalBg.png"));
        else
            bg = new Image(Assets.getTexture("images/settingsSmallBg.png"));

        bg.setBounds(0, 0, getWidth(), getHeight());

        addActor(bg);

        float y;

        if (privacyRequired){
            // Toggle row height: with privacy, 640 × 0.6 = 384, and the privacy button sits below
            // it at 640 × 0.25 = 160. Without privacy, the row is at 350 × 0.35 = 122.5.
            y = getHeight() * 0.6f;   //privacy settings case

            privacyButton = new Image(Assets.getTexture("images/btPrivacySettings.png"));
            privacyButton.setPosition(getWidth() / 2.0f, getHeight() * 0.25f, Align.center);
            privacyButton.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);

                    ((AndroidLauncher)game.launcher).hideAds();

                    // The exit backdrop is moved up to cameraHeight, which takes it off the top of
                    // the view together with the panel.
                    screen.exitBackground.setPosition(0f, PandaSlideGame.cameraHeight);

                    // This uses the same off-screen target as the constructor, but with zero
                    // duration, so the panel disappears at once before the privacy form is shown.
                    addAction(Actions.moveToAligned(PandaSlideGame.cameraWidth / 2.0f,
                            getHeight() / 2.0f + PandaSlideGame.cameraHeight + 350f,
                            Align.center, 0f,
                            Interpolation.swingIn));

                    AndroidLauncher activity = (AndroidLauncher)game.launcher;

                    // The runnable is posted to the Android UI thread because it uses the
                    // activity, and this listener runs on the game's render thread.
                    activity.runOnUiThread(new ActivityRunnable(activity, 0));
                }

                @Override
                public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                    super.exit(event, x, y, pointer, toActor);
                    // The pressed look set in touchDown is undone when the pointer leaves the
                    // button.
                    game.applyPressWithSound(privacyButton, false);
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    game.applyPressWithSound(privacyButton, true);
                    return super.touchDown(event, x, y, pointer, button);
                }
            });
            addActor(privacyButton);

        } else
            y = getHeight() * 0.35f;

        Image musicButton;

        game.preferencesStore.getInstance();
        // An absent "music" key counts as on. The initial icon therefore matches what the click
        // handler will read.
        if (PreferencesStore.preferences.getBoolean("music", true))
            musicButton = new Image(Assets.getRegion("btMusicOn"));
        else
            musicButton = new Image(Assets.getRegion("btMusicOff"));

        musicButton.setWidth(100f); musicButton.setHeight(100f);

        // The toggles are centred at 30% and 70% of the 600 width: x = 180 and x = 420.
        musicButton.setPosition(getWidth() * 0.30f, y, Align.center);

        musicButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                game.preferencesStore.getInstance();
                // The icon, stored flag and music are all switched together. Flushing right away
                // keeps the stored setting in step with what the player sees.
                if (PreferencesStore.preferences.getBoolean("music", true)) {
                    musicButton.setDrawable(new SpriteDrawable(new Sprite(Assets.getRegion("btMusicOff"))));
                    game.preferencesStore.getInstance();
                    PreferencesStore.preferences.putBoolean("music", false);
                    PreferencesStore.flushPreferences();
                    PandaSlideGame.stopMusic();
                } else {
                    musicButton.setDrawable(new SpriteDrawable(new Sprite(Assets.getRegion("btMusicOn"))));
                    game.preferencesStore.getInstance();
                    PreferencesStore.preferences.putBoolean("music", true);
                    PreferencesStore.flushPreferences();
                    game.playMusic();
                }
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                super.exit(event, x, y, pointer, toActor);
                game.applyPressWithSound(musicButton, false);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.applyPressWithSound(musicButton, true);
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        Image volumeButton;

        game.preferencesStore.getInstance();
        // The volume icon follows isVolumeOn, while the click handler writes the "volume" key
        // directly.
        if (PreferencesStore.isVolumeOn())
            volumeButton = new Image(Assets.getRegion("btVolumeOn"));
        else
            volumeButton = new Image(Assets.getRegion("btVolumeOff"));

        volumeButton.setWidth(100f); volumeButton.setHeight(100f);

        volumeButton.setPosition(getWidth() * 0.70f, y, Align.center);

        volumeButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                game.preferencesStore.getInstance();
                // Only the stored flag and icon change here. Nothing in this handler plays or
                // mutes sound, so code that reads the flag later decides how it applies.
                if (PreferencesStore.isVolumeOn()) {
                    volumeButton.setDrawable(new SpriteDrawable(new Sprite(Assets.getRegion("btVolumeOff"))));
                    game.preferencesStore.getInstance();
                    PreferencesStore.preferences.putBoolean("volume", false);
                    PreferencesStore.flushPreferences();
                } else {
                    volumeButton.setDrawable(new SpriteDrawable(new Sprite(Assets.getRegion("btVolumeOn"))));
                    game.preferencesStore.getInstance();
                    PreferencesStore.preferences.putBoolean("volume", true);
                    PreferencesStore.flushPreferences();
                }
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                super.exit(event, x, y, pointer, toActor);
                game.applyPressWithSound(volumeButton, false);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.applyPressWithSound(volumeButton, true);
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        Image closeButton = new Image(Assets.getRegion("btClose"));
        closeButton.setWidth(100f); closeButton.setHeight(100f);
        // Align.topRight anchors the button's top-right corner 25 units beyond the panel's
        // top-right corner, for example (625, 375) on the small panel, so it overhangs the edge.
        closeButton.setPosition(getWidth() + 25f, getHeight() + 25f, Align.topRight);
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                screen.exitBackground.setPosition(0f, PandaSlideGame.cameraHeight);

                // This matches the privacy button's exit but slides over 0.3 s with swingIn.
                addAction(Actions.moveToAligned(PandaSlideGame.cameraWidth / 2.0f,
                        getHeight() / 2.0f + PandaSlideGame.cameraHeight + 350f,
                        Align.center, 0.3f, Interpolation.swingIn));
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                super.exit(event, x, y, pointer, toActor);
                game.applyPressWithSound(closeButton, false);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.applyPressWithSound(closeButton, true);
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        // The toggles and close button are added after the background so they draw on top of it.
        addActor(musicButton);
        addActor(volumeButton);
        addActor(closeButton);
    }

}
