// Stand-in for the Bukkit server API, which no registry here serves.
package org.bukkit.event;

/** Carried by every event; the PluginManager finds the handlers itself. */
public class HandlerList {
}
