/*
 * Handles clicks on MoreGamesPanel's game3Button. Each completed click plays the click sound
 * through the panel's game, then has the launcher, cast to AndroidLauncher, open a fixed store
 * listing.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.velveno.pandaslide.AndroidLauncher;

public final class AntsMasherListener extends ClickListener
{
    public final MoreGamesPanel moreGames;

    public AntsMasherListener(MoreGamesPanel moreGames)
    {
        this.moreGames = moreGames;
    }

    public void clicked(InputEvent event, float x, float y)
    {
        super.clicked(event, x, y);
        moreGames.game.playClickSound();
        ((AndroidLauncher) moreGames.game.launcher).openStoreListing("com.example.antsmasher");
    }
}
