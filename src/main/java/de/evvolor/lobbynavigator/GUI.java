/*
 * Builds the 27-slot warp menu. The top row holds the border panes, the community item in slot 3
 * and the spawn item in slot 5; the corners of the bottom row get panes; the numbered warps are
 * placed by var_.getWarps. The title, names and lore come from config with & codes translated, and
 * the click listeners compare against this title. If any step throws, an empty menu titled
 * "Error!" is returned, and the listeners do not recognise that title.
 */
package de.evvolor.lobbynavigator;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class GUI {
    public static Inventory getGUI(Player p) {
        try {
            Inventory inv = Bukkit.createInventory(null, 27, ChatColor.translateAlternateColorCodes('&', var_.cfg.getString("Settings.GUI-Title")));
            ItemStack glas = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
            ItemMeta glasmeta = glas.getItemMeta();
            // A single-space name keeps the pane from showing its default item name.
            glasmeta.setDisplayName(" ");
            glas.setItemMeta(glasmeta);
            List<String> clore = new ArrayList<String>();
            clore.add(ChatColor.translateAlternateColorCodes('&', var_.cfg.getString("Settings.Community.Lore")));
            // The listener builds this stack the same way so it can compare clicked items with it.
            ItemStack community = new ItemStack(Material.getMaterial(397), 1, (short) 3);
            SkullMeta communitymeta = (SkullMeta)community.getItemMeta();
            communitymeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', var_.cfg.getString("Settings.Community.Name")));
            communitymeta.setLore(clore);
            communitymeta.setOwner(var_.cfg.getString("Settings.Community.SkullOwner"));
            community.setItemMeta(communitymeta);
            List<String> spawnlore = new ArrayList<String>();
            spawnlore.add(ChatColor.translateAlternateColorCodes('&', var_.cfg.getString("Settings.Spawn.Lore")));
            ItemStack spawn = new ItemStack(Material.getMaterial(var_.cfg.getInt("Settings.Spawn.ItemID")));
            ItemMeta spawnmeta = spawn.getItemMeta();
            spawnmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', var_.cfg.getString("Settings.Spawn.Name")));
            spawnmeta.setLore(spawnlore);
            spawn.setItemMeta(spawnmeta);
            // Top row: slots 0 to 8 end up as pane, pane, pane, community, pane, spawn, pane,
            // pane, pane.
            inv.setItem(0, glas);
            inv.setItem(1, glas);
            inv.setItem(2, glas);
            inv.setItem(4, glas);
            inv.setItem(6, glas);
            inv.setItem(7, glas);
            inv.setItem(8, glas);
            inv.setItem(3, community);
            inv.setItem(5, spawn);
            // Slots 18 and 26 are the ends of the bottom row. getWarps fills slots 9 to 17 and 19
            // to 25.
            inv.setItem(18, glas);
            inv.setItem(26, glas);
            var_.getWarps(inv);
            return inv;
        }
        catch (Exception e) {
            return Bukkit.createInventory(null, 27, "Error!");
        }
    }
}
