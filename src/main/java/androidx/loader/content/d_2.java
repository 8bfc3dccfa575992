package androidx.loader.content;

/**
 * Maps the panda's state 1..4 to the case index 0..3 that PandaActor.act switches on.
 */
public final class d_2 {
    public static int a(int state) {
        return state - 1;
    }
}
