/*
 * Plugin entry point. On enable it adds default config values, writes them into the config file,
 * and caches the prefix and no-permission message in var_. It then registers the four listeners
 * and the warp, warps and language command executors. var_.cfg is loaded from disk when var_ is
 * first used, which here is the first addDefault call.
 */
package de.evvolor.lobbynavigator;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main
extends JavaPlugin {
    public void onEnable() {
        // Defaults only fill keys the loaded file does not have. copyDefaults(true) below copies
        // them in so the save writes them out, and existing values stay as they are.
        var_.cfg.addDefault("Settings.InGamePrefix", "§7[§bLobbyNavigator§7]");
        var_.cfg.addDefault("Settings.NoPerm", "§cI'm Sorry, but you don't have the permission to permform this action. Please contact the server administrators if you believe this is in error.");
        var_.cfg.addDefault("Settings.GUI-Title", "&8Choose a Warp!");
        var_.cfg.addDefault("Settings.TeleportMessage", "§aTeleported you to Warp:");
        var_.cfg.addDefault("Settings.UseWorldSupport.Enabled", true);
        var_.cfg.addDefault("Settings.UseWorldSupport.World", "world");
        var_.cfg.addDefault("Settings.Compass.Name", "&c&lNavigator &r&7(Rightclick)");
        var_.cfg.addDefault("Settings.Compass.Lore", "&7Teleports you to different Warps!");
        var_.cfg.addDefault("Settings.Spawn.Name", "&6Spawn");
        var_.cfg.addDefault("Settings.Spawn.Lore", "&7Visit Spawn");
        var_.cfg.addDefault("Settings.Spawn.ItemID", 378);
        var_.cfg.addDefault("Settings.Community.Name", "&aCommunity");
        var_.cfg.addDefault("Settings.Community.Lore", "&7Teleport to Lobbysigns");
        var_.cfg.addDefault("Settings.Warps.Lore", "&7Teleport to Lobbysigns");
        var_.cfg.addDefault("Settings.Community.SkullOwner", "ExamplePlayer");
        var_.cfg.addDefault("Variables.DoNotModify.GermanLanguage", false);
        var_.cfg.options().copyDefaults(true);
        try {
            // A failed save is ignored, and the defaults still apply in memory for this run.
            var_.cfg.save(var_.file);
        }
        catch (IOException iOException) {}
        try {
            // The trailing space separates the prefix from the message text that callers append.
            // These reads replace the initial values of the var_ fields and happen only on enable.
            var_.pr = var_.cfg.getString("Settings.InGamePrefix") + " ";
            var_.noperm = var_.cfg.getString("Settings.NoPerm");
        }
        catch (Exception exception) {}
        PluginManager pm = Bukkit.getServer().getPluginManager();
        pm.registerEvents(new EVENT_Interact(), this);
        pm.registerEvents(new EVENT_Join(), this);
        pm.registerEvents(new EVENT_clickGameMode(), this);
        pm.registerEvents(new EVENTS(), this);
        this.getCommand("warp").setExecutor(new CMD_Warp());
        this.getCommand("warps").setExecutor(new CMD_Warps());
        this.getCommand("language").setExecutor(new CMD_language());
        Bukkit.getConsoleSender().sendMessage("§8[§bLobbyNavigator§8] §aLobbyNavigator was enabled successfully!");
    }

    public void onDisable() {
        System.out.println("§8[§bLobbyNavigator§8] §cLobbyNavigator was disabled successfully!");
    }
}
