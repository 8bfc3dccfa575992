package app.menu;

import com.badlogic.gdx.utils.Timer;

/**
 * Scheduled from PlayScreen.render; shows ads through the screen's platform.
 */
public final class LauncherDelayTask extends Timer.Task {
    public final PlayScreen screen;

    @Override
    public void run() {
        screen.platform.showAds();
    }

    public LauncherDelayTask(PlayScreen screen) {
        super();
        this.screen = screen;
    }
}
