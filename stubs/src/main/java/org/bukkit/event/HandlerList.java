// Stand-in for the Bukkit server API.
package org.bukkit.event;

/** Carried by every event; the PluginManager finds the handlers itself. */
public class HandlerList {
}
