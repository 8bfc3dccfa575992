/*
 * On iOS this restarts the game's music, then shows the final game-over panel on the screen.
 */
package app.menu;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

 public final class GameOverRunnable implements Runnable {
     public final PlayScreen screen;

     @Override
     public void run() {
         if (Gdx.app.getType() == Application.ApplicationType.iOS) {
             screen.game.playMusic();
         }

         screen.showGameOver();
     }

     public GameOverRunnable(PlayScreen screen) {
         this.screen = screen;
     }
 }
