/*
 * Handles right-clicks with the navigator item and clicks in the warp menu. A right-click, in the
 * air or on a block, while holding an item equal to var_.getNavigator() opens the menu from
 * GUI.getGUI if the player has lobbynavigator.use, and otherwise sends the no-permission message.
 * Clicks in a window whose title matches the configured menu title are cancelled.
 */
package de.evvolor.lobbynavigator;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class EVENT_Interact
implements Listener {
    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        // ItemStack equality compares type, amount and meta, so a navigator whose name or lore
        // differs from the current config does not match.
        if ((e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) && e.getPlayer().getItemInHand().equals(var_.getNavigator())) {
            if (e.getPlayer().hasPermission("lobbynavigator.use")) {
                e.getPlayer().openInventory(GUI.getGUI(e.getPlayer()));
                e.setCancelled(true);
            } else {
                e.getPlayer().sendMessage(var_.noperm);
            }
        }
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        try {
            // The title is translated from & codes the same way GUI builds it, and
            // equalsIgnoreCase ignores letter case.
            if (e.getInventory().getTitle().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', var_.cfg.getString("Settings.GUI-Title")))) {
                e.setCancelled(true);
            }
        }
        catch (Exception e2) {
            // If reading or translating the title throws, the click is cancelled anyway and a
            // config error is written to the console.
            e.setCancelled(true);
            Bukkit.getConsoleSender().sendMessage(var_.pr + "Config-Error! Please delete the Config and reload Server!");
        }
    }

    @EventHandler
    public void onMove(InventoryMoveItemEvent e) {
        // Cancels every InventoryMoveItemEvent, whatever inventories are involved.
        e.setCancelled(true);
    }
}
