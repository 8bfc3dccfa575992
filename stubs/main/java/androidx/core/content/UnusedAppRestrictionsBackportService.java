// Stand-in for an R8-renamed part of androidx.core's UnusedAppRestrictionsBackportService: a()
// answers a client's query through its callback; a service says how.
package androidx.core.content;

import androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback;

public abstract class UnusedAppRestrictionsBackportService {
    public abstract void a(IUnusedAppRestrictionsBackportCallback callback);
}
