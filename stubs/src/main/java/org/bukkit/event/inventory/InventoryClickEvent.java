// Stand-in for the Bukkit server API, written for LobbyNavigator: only what the plug-in and the host call.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** A click on one slot of a view. Cancelled, the stack stays in its slot. */
public class InventoryClickEvent extends Event implements Cancellable {
    private final InventoryView view;
    private final Inventory clicked;
    private final int slot;
    private boolean cancelled;

    public InventoryClickEvent(InventoryView view, Inventory clicked, int slot) {
        this.view = view;
        this.clicked = clicked;
        this.slot = slot;
    }

    /** The top inventory of the view. */
    public Inventory getInventory() {
        return view.getTopInventory();
    }

    public Inventory getClickedInventory() {
        return clicked;
    }

    /** The stack in the clicked slot, null when it is empty. */
    public ItemStack getCurrentItem() {
        return clicked.getItem(slot);
    }

    public HumanEntity getWhoClicked() {
        return view.getPlayer();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
