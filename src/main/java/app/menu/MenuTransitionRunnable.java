/*
 * On iOS this restarts the game's music, then replaces the play screen with a new MenuScreen that
 * shares the same game and ad platform.
 */
package app.menu;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

 public final class MenuTransitionRunnable implements Runnable {
     public final PlayScreen screen;

     @Override
     public void run() {
         if (Gdx.app.getType() == Application.ApplicationType.iOS) {
             screen.game.playMusic();
         }

         screen.game.setScreen(new MenuScreen(screen.game, screen.platform));
     }

     public MenuTransitionRunnable(PlayScreen screen) {
         this.screen = screen;
     }
 }
