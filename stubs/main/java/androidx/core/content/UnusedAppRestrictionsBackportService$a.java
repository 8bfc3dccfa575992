// Stand-in for an R8-renamed inner class of androidx.core's UnusedAppRestrictionsBackportService:
// the binder stub that knows its service.
package androidx.core.content;

import androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService;

public class UnusedAppRestrictionsBackportService$a extends IUnusedAppRestrictionsBackportService.Stub {
    public final UnusedAppRestrictionsBackportService this$0;

    public UnusedAppRestrictionsBackportService$a(UnusedAppRestrictionsBackportService service) {
        this.this$0 = service;
    }
}
