package app.actor;

/**
 * Maps the panda's state 1..4 to the case index 0..3 that PandaActor.act switches on.
 */
public final class PandaStateCase {
    public static int indexOf(int state) {
        // State 1 gives 0 and state 4 gives 3. There is no range check.
        return state - 1;
    }
}
