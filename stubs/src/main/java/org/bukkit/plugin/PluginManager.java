// Stand-in for the Bukkit server API, written for LobbyNavigator: only what the plug-in and the host call.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
    /** Registers each @EventHandler method of the listener for the event type it takes. */
    void registerEvents(Listener listener, Plugin plugin);

    /** Hands the event to every handler registered for its type. */
    void callEvent(Event event);
}
