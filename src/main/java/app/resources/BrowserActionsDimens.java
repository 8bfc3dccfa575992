/*
 * Integer constants named for the browser-actions context menu's width and padding dimensions.
 */
package app.resources;

public final class BrowserActionsDimens {
    public final static int browser_actions_context_menu_max_width = 0x7f05004b;
    public final static int browser_actions_context_menu_min_padding = 0x7f05004c;
}
