// Stand-in for the Bukkit server API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class PluginManager {
    private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.put(listener, plugin);
    }

    /**
     * Calls each @EventHandler method of the registered listeners whose parameter accepts the
     * event, lowest priority first and MONITOR last, skipping those that ignore a cancelled event
     * once it is cancelled. A handler that throws is reported, and the others still run.
     */
    public void callEvent(Event event) {
        // Matches handlers by parameter type through isInstance; Bukkit's callEvent uses only the
        // event's HandlerList.
        for (EventPriority priority : EventPriority.values())
            for (Listener listener : new ArrayList<>(listeners.keySet()))
                for (Method method : listener.getClass().getMethods()) {
                    EventHandler handler = method.getAnnotation(EventHandler.class);
                    if (handler == null || handler.priority() != priority || !method.getParameterTypes()[0].isInstance(event)
                            || handler.ignoreCancelled() && event instanceof Cancellable cancellable && cancellable.isCancelled())
                        continue;
                    try {
                        method.setAccessible(true);
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        e.printStackTrace();
                    }
                }
    }

    /** Disables the plug-in and drops its listeners. */
    public void disablePlugin(Plugin plugin) {
        // Bukkit skips a plug-in that is already disabled; this always calls onDisable.
        plugin.onDisable();
        listeners.values().removeIf(plugin::equals);
    }
}
