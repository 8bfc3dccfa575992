/*
 * Boots the libGDX game. create measures the screen and safe-area insets into static camera
 * values, loads the atlas, fonts, sounds and music into the shared Assets holder, then opens
 * MenuScreen. Screens later use the helpers here: press feedback on images, and click and music
 * playback gated by stored preferences. pause flushes preferences, and dispose releases each asset
 * after a null check.
 */
package services;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.velveno.pandaslide.AndroidLauncher;

import app.menu.MenuScreen;
import app.menu.PlayScreen;
import app.preferences.PreferencesStore;
import assets.Assets;
import platform.AdController;
import platform.GameServices;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public final class PandaSlideGame extends Game 
{
	/**
	 * Camera width in world units, fixed at 720 by create; the height and insets below derive from
	 * it and the screen shape, and being static they are readable without a game reference.
	 */
	public static float cameraWidth;
	public static float uiScale;
	public static float cameraHeight;
	public static float topInset;
	public static float bottomInset;
	public static PlayScreen screen;
	public static int pendingAction = 0;
	public int mode = 1;
	public final GameServices gpgs;
	public final AdController launcher;
	public final PreferencesStore preferencesStore;
	public boolean adsShown;
	public boolean bannerEnabled;
	public Vector2 safeAreaInsets;

	/**
	 * Setting the origin to the centre first makes the 1.2 enlargement grow evenly outward rather
	 * than from the bottom-left corner, which is scene2d's default origin.
	 */
	public static void applyPressScale(Image image, boolean pressed) {
		if (pressed) {
			image.setOrigin(Align.center);
			image.setScale(1.2f);
		} else {
			image.setOrigin(Align.center);
			image.setScale(1.0f);
		}
	}

	public static void stopMusic() {
		// Requires create to have loaded Assets.music; stopping only while it plays leaves an
		// already stopped track alone.
		if (Assets.music.isPlaying()) Assets.music.stop();
	}

	/**
	 * The exit dialog silences the music while it is shown; its No button plays it again.
	 */
	public static void onDialogShown() {
		stopMusic();
	}

	/**
	 * Dialogs sit centred where no more-games panel hangs below them, which is on Android.
	 */
	public static boolean isDialogCentered() {
		return isAndroid();
	}
	public PandaSlideGame(AdController launcher, GpgsImpl general) {
		this.gpgs = general;
		this.launcher = launcher;
		this.preferencesStore = new PreferencesStore();
	}
	public final void playClickSound() {
		preferencesStore.getInstance();
		// The click plays only when the volume setting is on and create has loaded the sound.
		if (PreferencesStore.isVolumeOn()) {
			if (Assets.click != null) Assets.click.play();
		}
	}

	/**
	 * Applies press scale and only plays the click sound on press.
	 */
	public final void applyPressWithSound(Image image, boolean pressed) {
		if (pressed) {
			playClickSound();
			image.setOrigin(Align.center);
			image.setScale(1.2f);
		} else {
			image.setOrigin(Align.center);
			image.setScale(1.0f);
		}
	}

	@Override
	public final void create() {
		// Unless the application's package name matches, create does nothing else: no assets load
		// and no screen is set. The launcher is cast to AndroidLauncher to reach its context.
		if (!((AndroidLauncher) launcher).getApplicationContext().getPackageName().equals("com.velveno.pandaslide")) {
			return;
		}
		Vector2 safeAreaInsets;
		if (Gdx.app.getType() == Application.ApplicationType.iOS) {
			// the iOS launcher exposes its insets through a static method
			try {
				safeAreaInsets = (Vector2) Class.forName("com.velveno.pandaslide.IOSLauncher")
						.getDeclaredMethod("getSafeAreaInsets").invoke(null);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				safeAreaInsets = new Vector2();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				safeAreaInsets = new Vector2();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
				safeAreaInsets = new Vector2();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				safeAreaInsets = new Vector2();
			}
		} else if (Gdx.app.getType() == Application.ApplicationType.Android) {
			safeAreaInsets = new Vector2();
		} else {
			safeAreaInsets = new Vector2();
		}
		this.safeAreaInsets = safeAreaInsets;

		// x is used as the top inset and y as the bottom throughout this method.
		Gdx.app.log("PandaSlide", "Top = " + this.safeAreaInsets.x);
		Gdx.app.log("PandaSlide", "Bottom = " + this.safeAreaInsets.y);

		// calculate camera dimensions
		double screenWidth = Gdx.graphics.getBackBufferWidth();
		double screenHeight = Gdx.graphics.getBackBufferHeight();
		Gdx.app.log("PandaSlide", "screenWidth = " + screenWidth);
		Gdx.app.log("PandaSlide", "screenHeight = " + screenHeight);
		cameraWidth = 720;
		// make screenWidth the longer side
		if (!(screenWidth > screenHeight)) {
			double tmp = screenWidth;
			screenWidth = screenHeight;
			screenHeight = tmp;
		}
		// Scales 720 by the long-to-short ratio and truncates: 1080x1920 gives 720*1920/1080 =
		// 1280, and 1536x2048 gives 960.
		cameraHeight = (int) (cameraWidth * screenWidth / screenHeight);
		// Capped at 1: a height of 1280 gives 1.0, 960 gives 0.75, and 1600 still gives 1.0.
		uiScale = cameraHeight / 1280 > 1.0f ? 1.0f : cameraHeight/1280;
		// Converts pixel insets into camera units along the long side: with 1920 pixels mapped to
		// 1280 units, a 90-pixel top inset becomes 60.
		topInset = (float) (cameraHeight / screenWidth * this.safeAreaInsets.x);
		bottomInset = (float) (cameraHeight / screenWidth * this.safeAreaInsets.y);
		Gdx.app.log("PandaSlide", "cameraWidth = " + cameraWidth);
		Gdx.app.log("PandaSlide", "cameraHeight = " + cameraHeight);

		// create textures collection and store this reference in Assets
		HashMap<String, Texture> textures = new HashMap<String, Texture>();
		// The map starts empty; dispose frees any textures later put into it.
		Assets.textures = textures;

		// create texture atlas
		Assets.atlas = new TextureAtlas(Gdx.files.internal("images/pandaslideimages.atlas"));
		// set linear filter for every texture
		for (Texture texture: Assets.atlas.getTextures())
			if (texture != null)
				texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// create fnt file with relative glyphs
		Assets.brushFont = new BitmapFont(Gdx.files.internal("fonts/Brush-Script-Std_60.fnt"), Gdx.files.internal("fonts/Brush-Script-Std_60.png"), false);
		Assets.scoreFont = new BitmapFont(Gdx.files.internal("fonts/score.fnt"), Gdx.files.internal("fonts/score.png"), false);
		// set linear filter for every texture
		Texture font = Assets.brushFont.getRegion().getTexture();
		// Each font's page texture needs its own filter, because the atlas loop above covers only
		// atlas textures.
		font.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		font = Assets.scoreFont.getRegion().getTexture();
		font.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		Assets.click = Gdx.audio.newSound(Gdx.files.internal("sounds/click.mp3"));

		Assets.move= Gdx.audio.newSound(Gdx.files.internal("sounds/move.mp3"));

		Assets.swipe = Gdx.audio.newSound(Gdx.files.internal("sounds/swipe.mp3"));

		Assets.jump = Gdx.audio.newSound(Gdx.files.internal("sounds/jump.mp3"));

		Assets.slideDown = Gdx.audio.newSound(Gdx.files.internal("sounds/slideDown.mp3"));

		Assets.takeGift = Gdx.audio.newSound(Gdx.files.internal("sounds/takeGift.mp3"));

		Assets.throwSound = Gdx.audio.newSound(Gdx.files.internal("sounds/throw.mp3"));

		Assets.shotBug = Gdx.audio.newSound(Gdx.files.internal("sounds/shotBug.mp3"));

		Assets.over = Gdx.audio.newSound(Gdx.files.internal("sounds/over.mp3"));

		Assets.score = Gdx.audio.newSound(Gdx.files.internal("sounds/score.mp3"));

		// Music streams from its file, unlike the sounds above, which libGDX loads whole into
		// memory.
		Assets.music = Gdx.audio.newMusic(Gdx.files.internal("sounds/musicbg.mp3"));

		// The menu opens last, after all assets are in place.
		this.setScreen(new MenuScreen(this, launcher));
	}

	public final void playMusic() {
		preferencesStore.getInstance();
		// Music defaults to on when the music key has never been stored.
		if (!PreferencesStore.preferences.getBoolean("music", true)) {
			return;
		}
		if(Assets.music != null) {
			Assets.music.setLooping(true);
			Assets.music.play();
		}
	}

	public static boolean isAndroid()
	{
		return Gdx.app.getType() == Application.ApplicationType.Android;
	}

	@Override
	public final void pause() {
		// libGDX calls pause before the app goes to the background or exits, so flushing here
		// writes the settings to storage while the process is still alive.
		preferencesStore.getInstance();
		PreferencesStore.flushPreferences();
	}

	@Override
	public final void dispose() 
	{
		// free memory of all assets
		if(Assets.atlas != null) {
			// The atlas owns its page textures, so disposing it frees them too; each font likewise
			// frees the texture it loaded.
			Assets.atlas.dispose();
		}

		if(Assets.brushFont != null) {
			Assets.brushFont.dispose();
		}

		if (Assets.scoreFont != null) {
			Assets.scoreFont.dispose();
		}

		// free music and sounds
		if(Assets.click != null) {
			Assets.click.dispose();
		}
		if(Assets.move != null) {
			Assets.move.dispose();
		}
		if(Assets.swipe != null) {
			Assets.swipe.dispose();
		}
		if(Assets.jump != null) {
			Assets.jump.dispose();
		}
		if(Assets.slideDown != null) {
			Assets.slideDown.dispose();
		}
		if(Assets.takeGift != null) {
			Assets.takeGift.dispose();
		}
		if(Assets.throwSound != null) {
			Assets.throwSound.dispose();
		}
		if(Assets.shotBug != null) {
			Assets.shotBug.dispose();
		}
		if(Assets.over != null) {
			Assets.over.dispose();
		}
		if(Assets.score != null) {
			Assets.score.dispose();
		}
		if(Assets.music != null) {
			Assets.music.dispose();
		}

		// free textures
		if(Assets.textures != null) {
			// An empty map skips the loop, but the field is still set to null below.
			if(Assets.textures.values().size()>0) {
				for(Texture t : Assets.textures.values()) {
					if(t != null)
						t.dispose();
				}
				Assets.textures.clear();
			}
		}
		// dispose empty textures collection
		Assets.textures = null;
	}
}
