// Stand-in for an R8-renamed inner class of androidx.browser's CustomTabsService: it knows its
// service.
package androidx.browser.customtabs;

public class CustomTabsService$a {
    public final CustomTabsService this$0;

    public CustomTabsService$a(CustomTabsService service) {
        this.this$0 = service;
    }
}
