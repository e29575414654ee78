/*
 * Protects the navigator item and hands it out or takes it away on world changes. Clicks, pickups
 * and drops are cancelled only when the item equals var_.getNavigator(). Every drag and
 * inventory-to-inventory move is cancelled, whatever the item.
 */
package de.evvolor.lobbynavigator;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class EVENTS implements Listener {
	
	@EventHandler
	public void onInvClick(InventoryClickEvent e) {
		// The null check keeps clicks on empty slots from throwing before equals is called.
		if(e.getCurrentItem() != null && e.getCurrentItem().equals(var_.getNavigator())) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onMove(InventoryMoveItemEvent e) {
		// Cancels every move, not only ones involving the navigator.
		e.setCancelled(true);
	}
	
	@EventHandler 
	public void onDrag(InventoryDragEvent e) {
		e.setCancelled(true);
	}
	
	@EventHandler
	public void onPickup(PlayerPickupItemEvent e) {
		if(e.getItem().getItemStack().equals(var_.getNavigator())) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		if(e.getItemDrop().getItemStack().equals(var_.getNavigator())) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onWorldChange(PlayerChangedWorldEvent e) {
		if(var_.cfg.getBoolean("Settings.UseWorldSupport.Enabled")) {
			if(e.getPlayer().getLocation().getWorld().getName().equals(var_.cfg.getString("Settings.UseWorldSupport.World"))) {
				try {
					// ItemSlot is 1-based, so a value of 1 maps to index 0; if setItem throws for
					// the computed index, the catch uses index 0.
					e.getPlayer().getInventory().setItem(var_.cfg.getInt("Settings.ItemSlot") - 1, var_.getNavigator());
				} catch(Exception exe){
					e.getPlayer().getInventory().setItem(0, var_.getNavigator());
				}
			} else {
				try {
					// Leaving the lobby world removes stacks matching the navigator; any failure
					// is ignored.
					e.getPlayer().getInventory().remove(var_.getNavigator());
				} catch(Exception e2){}
			}
		} else {
			// Without world support, every world change re-places the navigator in the configured
			// slot.
			try {
				e.getPlayer().getInventory().setItem(var_.cfg.getInt("Settings.ItemSlot") - 1, var_.getNavigator());
			} catch(Exception exe){
				e.getPlayer().getInventory().setItem(0, var_.getNavigator());
			}
		}
	}
}
