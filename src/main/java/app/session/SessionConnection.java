/*
 * Holds a callback, a component name and a Context, each set once in the constructor and exposed
 * as final fields; it has no behaviour of its own.
 */
package app.session;

import android.content.ComponentName;
import android.content.Context;

public class SessionConnection {
    public final b.b_2 callback;
    public final ComponentName componentName;
    public final Context context;

    public SessionConnection(b.b_2 callback, ComponentName componentName, Context context) {
        this.callback = callback;
        this.componentName = componentName;
        this.context = context;
    }
}
