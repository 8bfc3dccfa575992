// Stand-in for an R8-renamed part of androidx.core's UnusedAppRestrictionsBackportService: a()
// answers a client's query; a service says how.
package androidx.core.content;

public abstract class UnusedAppRestrictionsBackportService {
    public abstract void a();
}
