// Stand-in for the Bukkit server API, written for LobbyNavigator: only what the plug-in and the host call.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public interface Server {
    PluginManager getPluginManager();

    ConsoleCommandSender getConsoleSender();

    /** Null for an unknown name; a null name throws IllegalArgumentException. */
    World getWorld(String name);

    Inventory createInventory(InventoryHolder owner, int size, String title);

    /** The command that plugin.yml declares under this name, or null. */
    PluginCommand getPluginCommand(String name);
}
