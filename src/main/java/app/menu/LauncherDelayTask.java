package app.menu;

import com.badlogic.gdx.utils.Timer;

import com.velveno.pandaslide.AndroidLauncher;

/**
 * Scheduled from PlayScreen.render; the cast needs screen.platform to be an AndroidLauncher.
 */
public final class LauncherDelayTask extends Timer.Task {
    public final PlayScreen screen;

    @Override
    public void run() {
        ((AndroidLauncher) screen.platform).showAds();
    }

    public LauncherDelayTask(PlayScreen screen) {
        super();
        this.screen = screen;
    }
}
