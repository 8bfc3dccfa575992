package assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;

/**
 * Shared assets: PandaSlideGame.create loads them, screens and actors read them, and dispose frees
 * them.
 */
public final class Assets {
    public static TextureAtlas atlas;
    /**
     * Every texture loaded through getTexture, so that dispose can free them.
     */
    public static HashMap<String, Texture> textures;
    public static BitmapFont brushFont;
    public static BitmapFont scoreFont;
    public static Sound click;
    public static Sound move;
    public static Sound swipe;
    public static Sound jump;
    public static Sound slideDown;
    public static Sound takeGift;
    public static Sound throwSound;
    public static Sound shotBug;
    public static Sound over;
    public static Sound score;
    public static Music music;

    /**
     * Loads an internal image file once and keeps it in textures.
     */
    public static Texture getTexture(String path) {
        // textures must be created before the first call, or this line throws.
        Texture texture = textures.get(path);
        if (texture == null) {
            // Only internal files are read, and a missing path throws from the Texture
            // constructor.
            texture = new Texture(Gdx.files.internal(path));
            textures.put(path, texture);
        }
        return texture;
    }

    public static TextureAtlas.AtlasRegion getRegion(String name) {
        // findRegion gives null for an unknown name, and callers get that null.
        return atlas.findRegion(name);
    }

    /**
     * The numbered regions of one animation, in index order.
     */
    public static Array<TextureAtlas.AtlasRegion> getRegions(String name) {
        // An unknown name gives an empty array, not null.
        return atlas.findRegions(name);
    }
}
