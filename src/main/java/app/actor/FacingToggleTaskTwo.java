/*
 * Runnable that flips the stored panda's facing between 1 and 2 via PandaActor.toggleFacing.
 */
package app.actor;

public final class FacingToggleTaskTwo implements Runnable {
  public final PandaActor panda;

  public FacingToggleTaskTwo(PandaActor actor) {
    this.panda = actor;
  }

  @Override
  public final void run() {
    PandaActor.toggleFacing(this.panda);
  }
}
