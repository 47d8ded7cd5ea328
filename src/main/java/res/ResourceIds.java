/*
 * Declares two public integer constants named for browser actions context menu sizes.
 */
package res;

public abstract class ResourceIds
{
	public static final int browser_actions_context_menu_max_width = 2131099728;
	public static final int browser_actions_context_menu_min_padding = 2131099729;
}
