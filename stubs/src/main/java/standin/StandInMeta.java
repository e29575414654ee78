// Part of the stand-in for a Bukkit server, written for LobbyNavigator: the host's item meta.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/** A display name and lore; for skulls, also the owner. */
public class StandInMeta implements ItemMeta {
    private String name;
    private List<String> lore;
    String owner;

    public static ItemMeta of(Material type) {
        return type == Material.SKULL_ITEM ? new Skull() : new StandInMeta();
    }

    public String getDisplayName() {
        return name;
    }

    public void setDisplayName(String name) {
        this.name = name;
    }

    public List<String> getLore() {
        return lore == null ? null : new ArrayList<String>(lore);
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<String>(lore);
    }

    @Override
    public StandInMeta clone() {
        try {
            StandInMeta copy = (StandInMeta) super.clone();
            copy.setLore(lore);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        StandInMeta meta = (StandInMeta) other;
        return Objects.equals(name, meta.name) && Objects.equals(lore, meta.lore) && Objects.equals(owner, meta.owner);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, lore, owner);
    }

    static final class Skull extends StandInMeta implements SkullMeta {
        public String getOwner() {
            return owner;
        }

        /**
         * Always true here, whatever the name's length; in Bukkit, setOwner returns false and
         * leaves the owner unchanged for a name longer than 16 characters.
         */
        public boolean setOwner(String owner) {
            this.owner = owner;
            return true;
        }
    }
}
