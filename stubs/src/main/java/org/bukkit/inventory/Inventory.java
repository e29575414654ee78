// Stand-in for the Bukkit server API, written for LobbyNavigator: only what the plug-in and the host call.
package org.bukkit.inventory;

/** A fixed number of slots; an index outside them throws. */
public interface Inventory {
    int getSize();

    /** Null for an empty slot. */
    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    /** Empties every slot whose stack equals this one. */
    void remove(ItemStack item);

    String getTitle();
}
