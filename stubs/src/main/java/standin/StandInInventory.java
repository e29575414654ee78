// Part of the stand-in for a Bukkit server, written for LobbyNavigator: the host's inventories.
package standin;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInInventory implements Inventory {
    private final ItemStack[] slots;
    private final String title;

    public StandInInventory(int size, String title) {
        slots = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return slots.length;
    }

    public ItemStack getItem(int index) {
        return slots[index];
    }

    public void setItem(int index, ItemStack item) {
        slots[index] = item;
    }

    public void remove(ItemStack item) {
        for (int i = 0; i < slots.length; i++) {
            if (item.equals(slots[i])) {
                slots[i] = null;
            }
        }
    }

    public String getTitle() {
        return title;
    }

    /** The first empty slot, or -1 when all are filled. */
    public int firstEmpty() {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) {
                return i;
            }
        }
        return -1;
    }

    /** A player's 36 slots; the hand holds slot 0. */
    static final class Pockets extends StandInInventory implements PlayerInventory {
        Pockets() {
            super(36, "container.inventory");
        }

        public ItemStack getItemInHand() {
            ItemStack held = getItem(0);
            return held != null ? held : new ItemStack(Material.AIR);
        }
    }
}
