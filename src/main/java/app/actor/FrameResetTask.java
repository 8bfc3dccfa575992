/*
 * Runnable that sets the stored panda's frame back to 1, which draw shows as idle.
 */
package app.actor;

public final class FrameResetTask implements Runnable {
  public final PandaActor panda;

  public FrameResetTask(PandaActor actor) {
    this.panda = actor;
  }

  @Override
  public final void run() {
    this.panda.frame = 1;
  }
}
