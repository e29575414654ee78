// Stand-in for the Bukkit server API, written for LobbyNavigator: only what the plug-in and the host call.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/** A stack lying on the ground. */
public interface Item {
    ItemStack getItemStack();
}
