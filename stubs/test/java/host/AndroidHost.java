// Stand-in for the device that runs the app: Robolectric starts AndroidLauncher through its own
// lifecycle, and this host does the part of the GL thread and the touch screen. Run it with the
// README's start command; tests use it the same way.
package host;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.velveno.pandaslide.AdsConsentManager;
import com.velveno.pandaslide.AndroidLauncher;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import app.preferences.PreferencesStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AndroidHost {
    public static final int WIDTH = 720;
    public static final int HEIGHT = 1280;
    /**
     * Unlike a device GL10, every call does nothing: strings give a version name, ints 0, all else
     * null.
     */
    public static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[]{GL10.class},
            (proxy, method, args) -> method.getReturnType() == String.class ? "OpenGL ES 2.0"
                    : method.getReturnType() == int.class ? 0 : null);

    public ActivityController<AndroidLauncher> controller;
    public AndroidLauncher launcher;

    /**
     * Starts the activity, gives the game its surface and size, and renders the first frame.
     */
    public AndroidLauncher start() {
        // a new process: the app's own statics start empty
        AdsConsentManager.instance = null;
        PreferencesStore.preferences = null;
        ShadowLog.stream = System.out;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
        graphics.onSurfaceCreated(GL, null);
        graphics.onSurfaceChanged(GL, WIDTH, HEIGHT);
        frames(1);
        return launcher;
    }

    /**
     * Renders frames, running the main thread's posts after each.
     */
    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            ((AndroidGraphics) Gdx.graphics).onDrawFrame(GL);
            shadowOf(getMainLooper()).idle();
        }
    }

    /**
     * Renders frames for about the given time, so that timed actions run their course.
     */
    public void play(float seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (System.currentTimeMillis() < end) {
            Thread.sleep(16);
            frames(1);
        }
    }

    /**
     * Touches the screen at the actor's centre and lets go, with a frame after each.
     */
    public void tap(Actor actor) {
        Vector2 point = screenPoint(actor);
        touch(MotionEvent.ACTION_DOWN, point.x, point.y);
        touch(MotionEvent.ACTION_UP, point.x, point.y);
    }

    public static Vector2 screenPoint(Actor actor) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2f, actor.getHeight() / 2f));
        return actor.getStage().stageToScreenCoordinates(point);
    }

    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        View view = ((AndroidGraphics) Gdx.graphics).getView();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        frames(1);
    }

    @Test
    public void run() throws InterruptedException {
        start();
        play(1);
        System.out.println("Screen after 1 s of frames: "
                + launcher.game.getScreen().getClass().getName());
    }
}
