/*
 * Turns clicks inside the warp menu into teleports. It rebuilds the community and spawn items the
 * same way GUI.getGUI does, so the clicked item can be compared with them. If neither matches, it
 * tries numbered warps 1 to 16 by item type and display name. Destinations are read from config at
 * click time, and the clicker needs lobbynavigator.use. Every exception is caught and dropped, so
 * a click outside the window (where getClickedInventory is null), on an empty slot, or with a
 * broken config just ends the handler.
 */
package de.evvolor.lobbynavigator;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class EVENT_clickGameMode
implements Listener {
    @EventHandler
    public void onClick(InventoryClickEvent e) {
        try {
            // This checks the clicked inventory with case-sensitive equals, so clicks in the
            // player's own inventory below the menu do not pass.
            if (e.getClickedInventory().getTitle().equals(ChatColor.translateAlternateColorCodes('&', var_.cfg.getString("Settings.GUI-Title")))) {
                List<String> clore = new ArrayList<String>();
                clore.add(ChatColor.translateAlternateColorCodes('&', var_.cfg.getString("Settings.Community.Lore")));
                // This must stay in step with the community item in GUI.getGUI, or the name
                // comparison below stops matching.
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
                // The community item is matched only by display name and material, not by full
                // stack equality.
                if (e.getCurrentItem().getItemMeta().getDisplayName().equals(community.getItemMeta().getDisplayName()) && e.getCurrentItem().getType().equals(Material.getMaterial(397))) {
                    try {
                        if (e.getWhoClicked().hasPermission("lobbynavigator.use")) {
                            World w = Bukkit.getWorld(var_.cfg.getString("Warps.Community.World"));
                            double x = var_.cfg.getDouble("Warps.Community.X");
                            double y = var_.cfg.getDouble("Warps.Community.Y");
                            double z = var_.cfg.getDouble("Warps.Community.Z");
                            float Yaw = (float)var_.cfg.getDouble("Warps.Community.Yaw");
                            float Pitch = (float)var_.cfg.getDouble("Warps.Community.Pitch");
                            Location loc = new Location(w, x, y, z, Yaw, Pitch);
                            e.getWhoClicked().teleport(loc);
                            e.getWhoClicked().sendMessage(var_.pr + var_.cfg.getString("Settings.TeleportMessage") + " §6" + ChatColor.translateAlternateColorCodes('&', var_.cfg.getString("Settings.Community.Name")));
                        } else {
                            e.getWhoClicked().sendMessage(var_.noperm);
                        }
                    }
                    catch (Exception exception) {}
                } else if (e.getCurrentItem().equals(spawn)) {
                    try {
                        if (e.getWhoClicked().hasPermission("lobbynavigator.use")) {
                            World w = Bukkit.getWorld(var_.cfg.getString("Warps.Spawn.World"));
                            double x = var_.cfg.getDouble("Warps.Spawn.X");
                            double y = var_.cfg.getDouble("Warps.Spawn.Y");
                            double z = var_.cfg.getDouble("Warps.Spawn.Z");
                            float Yaw = (float)var_.cfg.getDouble("Warps.Spawn.Yaw");
                            float Pitch = (float)var_.cfg.getDouble("Warps.Spawn.Pitch");
                            Location loc = new Location(w, x, y, z, Yaw, Pitch);
                            e.getWhoClicked().teleport(loc);
                            e.getWhoClicked().sendMessage(var_.pr + var_.cfg.getString("Settings.TeleportMessage") + " §6" + ChatColor.translateAlternateColorCodes('&', var_.cfg.getString("Settings.Spawn.Name")));
                        } else {
                            e.getWhoClicked().sendMessage(var_.noperm);
                        }
                    }
                    catch (Exception exception) {}
                } else {
                    // Ids 1 to 16 match the range that var_.getWarps places. If two ids share both
                    // the material and the name, each one teleports in turn and the last one wins.
                    for (int x = 1; x <= 16; ++x) {
                        try {
                            // A material match alone is enough to cancel the click, even when the
                            // name or permission check that follows fails.
                            if (!e.getCurrentItem().getType().equals(Material.getMaterial(var_.cfg.getInt("Warps." + x + ".ItemID")))) continue;
                            e.setCancelled(true);
                            // The display name is compared with the raw configured name, without &
                            // translation, because createGame sets the name that way.
                            if (!e.getCurrentItem().getItemMeta().getDisplayName().equals(var_.cfg.getString("Warps." + x + ".Name")) || !e.getWhoClicked().hasPermission("lobbynavigator.use")) continue;
                            e.getWhoClicked().teleport(var_.getLoc(x));
                            e.getWhoClicked().sendMessage(var_.pr + var_.cfg.getString("Settings.TeleportMessage") + " §6" + ChatColor.translateAlternateColorCodes('&', var_.cfg.getString("Warps." + x + ".Name")));
                        }
                        catch (Exception exception) {}
                    }
                }
            }
        }
        catch (Exception exception) {}
    }
}
