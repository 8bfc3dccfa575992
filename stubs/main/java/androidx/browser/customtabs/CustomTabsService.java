// Stand-in for an R8-renamed part of androidx.browser's CustomTabsService: its map of client
// binders to their death recipients, field a.
package androidx.browser.customtabs;

import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class CustomTabsService {
    public final Map<IBinder, IBinder.DeathRecipient> a = new HashMap<>();
}
