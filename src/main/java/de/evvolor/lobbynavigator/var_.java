/*
 * Holds the shared static state: one YamlConfiguration loaded from
 * plugins/LobbyNavigator/Config.yml when the class initialises, cached message strings, the
 * navigator item factory, and helpers for numbered warps. Each warp lives under Warps.<id> with
 * Name, ItemID, World, X, Y, Z, Yaw and Pitch. setGame writes and saves a warp, removeGame clears
 * it, getWarps turns warps into menu items, and getLoc rebuilds a teleport target. Because
 * everything is static, all listeners and commands share the same in-memory config.
 */
package de.evvolor.lobbynavigator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class var_ {
    /**
     * The relative path is resolved against the server's working directory.
     */
    static File file = new File("plugins/LobbyNavigator/Config.yml");
    /**
     * If the file is missing, loadConfiguration gives an empty configuration.
     */
    static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
    public static String cpr = "[LobbyNavigator] ";
    /**
     * Main.onEnable overwrites this from Settings.InGamePrefix.
     */
    public static String pr = "§7[§bLobbyNavigator§7] ";
    public static String noperm = "§cI'm Sorry, but you don't have the permission to permform this action. PLease contact the server administrators if you believe this is in error.";

    /**
     * A new stack is built on every call. Listeners compare player items with it using equals, so
     * it only matches items built from the same Compass name and lore.
     */
    public static ItemStack getNavigator() {
        List<String> navigatorlore = new ArrayList<String>();
        navigatorlore.add(ChatColor.translateAlternateColorCodes('&', cfg.getString("Settings.Compass.Lore")));
        ItemStack navigator = new ItemStack(Material.COMPASS);
        ItemMeta navigatormeta = navigator.getItemMeta();
        navigatormeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', cfg.getString("Settings.Compass.Name")));
        navigatormeta.setLore(navigatorlore);
        navigator.setItemMeta(navigatormeta);
        return navigator;
    }

    /**
     * Overwrites any warp with the same id and saves straight away, ignoring save errors. Yaw and
     * pitch are stored as floats and read back through getDouble in getLoc.
     */
    public static void setGame(Integer WarpID, String name, int ItemID, Location loc) {
        cfg.set("Warps." + WarpID + ".Name", name);
        cfg.set("Warps." + WarpID + ".ItemID", ItemID);
        cfg.set("Warps." + WarpID + ".World", loc.getWorld().getName());
        cfg.set("Warps." + WarpID + ".X", loc.getX());
        cfg.set("Warps." + WarpID + ".Y", loc.getY());
        cfg.set("Warps." + WarpID + ".Z", loc.getZ());
        cfg.set("Warps." + WarpID + ".Yaw", loc.getYaw());
        cfg.set("Warps." + WarpID + ".Pitch", loc.getPitch());
        try {
            cfg.save(file);
        }
        catch (IOException iOException) {}
    }

    /**
     * Setting each key to null removes it, then the file is saved, ignoring errors.
     */
    public static void removeGame(Integer ID) {
        cfg.set("Warps." + ID + ".Name", null);
        cfg.set("Warps." + ID + ".ItemID", null);
        cfg.set("Warps." + ID + ".World", null);
        cfg.set("Warps." + ID + ".X", null);
        cfg.set("Warps." + ID + ".Y", null);
        cfg.set("Warps." + ID + ".Z", null);
        cfg.set("Warps." + ID + ".Yaw", null);
        cfg.set("Warps." + ID + ".Pitch", null);
        try {
            cfg.save(file);
        }
        catch (IOException iOException) {}
    }

    public static void getWarps(Inventory inv) {
        // Warps 1-9 fill the second row, warps 10-16 the third row between its border panes
        for (int x = 1; x <= 16; ++x) {
            try {
                if (x >= 10) {
                    // Ids 10 to 16 go to slots 19 to 25; for example, id 10 goes to 19.
                    inv.setItem(x + 9, var_.createGame(cfg.getString("Warps." + x + ".Name"), Material.getMaterial(cfg.getInt("Warps." + x + ".ItemID"))));
                    continue;
                }
                // Ids 1 to 9 go to slots 9 to 17; for example, id 1 goes to 9 and id 9 to 17. An
                // id whose item fails to build is skipped by the catch.
                inv.setItem(x + 8, var_.createGame(cfg.getString("Warps." + x + ".Name"), Material.getMaterial(cfg.getInt("Warps." + x + ".ItemID"))));
            }
            catch (Exception exception) {}
        }
    }

    public static Location getLoc(Integer ID) {
        // Coordinate keys that are not set read as 0 through getDouble.
        World w = Bukkit.getWorld(cfg.getString("Warps." + ID + ".World"));
        double x = cfg.getDouble("Warps." + ID + ".X");
        double y = cfg.getDouble("Warps." + ID + ".Y");
        double z = cfg.getDouble("Warps." + ID + ".Z");
        float Yaw = (float)cfg.getDouble("Warps." + ID + ".Yaw");
        float Pitch = (float)cfg.getDouble("Warps." + ID + ".Pitch");
        return new Location(w, x, y, z, Yaw, Pitch);
    }

    /**
     * The name is used as given, without & translation, while the shared lore line is translated.
     */
    public static ItemStack createGame(String Name, Material material) {
        List<String> lore = new ArrayList<String>();
        lore.add(ChatColor.translateAlternateColorCodes('&', cfg.getString("Settings.Warps.Lore")));
        ItemStack Stack = new ItemStack(material);
        ItemMeta Stackmeta = Stack.getItemMeta();
        Stackmeta.setDisplayName(Name);
        Stackmeta.setLore(lore);
        Stack.setItemMeta(Stackmeta);
        return Stack;
    }
}
