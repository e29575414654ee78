// Part of the stand-in for a Bukkit server, written for LobbyNavigator: a player whom the host's console moves.
package standin;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** Holds the permissions the host grants; what the player is sent is printed as "[Name] text". */
public class StandInPlayer implements Player {
    private final String name;
    private final Set<String> permissions = new HashSet<String>();
    private final StandInInventory.Pockets inventory = new StandInInventory.Pockets();
    private Location location;
    private InventoryView menu;

    StandInPlayer(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }

    void grant(String node) {
        permissions.add(node);
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public StandInInventory.Pockets getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    public Location getLocation() {
        return location;
    }

    /** Puts the player somewhere without a teleport, as joining does. */
    void place(Location location) {
        this.location = location;
    }

    /** A move into another world fires PlayerChangedWorldEvent once the player is there. */
    public boolean teleport(Location to) {
        if (to.getWorld() == null) {
            throw new IllegalArgumentException("The location has no world");
        }
        World from = location.getWorld();
        location = to;
        System.out.println("[host] " + name + " is now at " + Host.where(to));
        if (from != to.getWorld()) {
            Bukkit.getServer().getPluginManager().callEvent(new PlayerChangedWorldEvent(this));
        }
        return true;
    }

    public InventoryView openInventory(Inventory inventory) {
        menu = view(inventory);
        System.out.println("[host] " + name + " sees the menu \"" + inventory.getTitle() + "\"");
        return menu;
    }

    /** The open menu, or null. */
    InventoryView menu() {
        return menu;
    }

    /** The open menu, or the player's own inventory when none is open. */
    InventoryView view() {
        return menu != null ? menu : view(inventory);
    }

    private InventoryView view(final Inventory top) {
        return new InventoryView() {
            public Inventory getTopInventory() {
                return top;
            }

            public Inventory getBottomInventory() {
                return inventory;
            }

            public HumanEntity getPlayer() {
                return StandInPlayer.this;
            }
        };
    }
}
