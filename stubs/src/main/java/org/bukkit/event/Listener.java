// Stand-in for the Bukkit server API, written for LobbyNavigator: only what the plug-in and the host call.
package org.bukkit.event;

public interface Listener {
}
