/*
 * On join, this gives or takes the navigator according to permissions, and may teleport the player
 * to the spawn warp. With world support enabled, only players who join in the configured world get
 * the item in hotbar slot 0. Players without lobbynavigator.get lose any stack equal to the
 * current navigator. The spawn location is read from the Warps.Spawn keys on every join.
 */
package de.evvolor.lobbynavigator;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class EVENT_Join
implements Listener {
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        if (e.getPlayer().hasPermission("lobbynavigator.get")) {
            if (var_.cfg.getBoolean("Settings.UseWorldSupport.Enabled")) {
                // The world name is compared with case-sensitive equals.
                if (e.getPlayer().getLocation().getWorld().getName().equals(var_.cfg.getString("Settings.UseWorldSupport.World"))) {
                    e.getPlayer().getInventory().setItem(0, var_.getNavigator());
                }
            } else {
                // setItem overwrites whatever was already in slot 0.
                e.getPlayer().getInventory().setItem(0, var_.getNavigator());
            }
        } else {
            // Only stacks equal to the navigator as it is built now are removed.
            e.getPlayer().getInventory().remove(var_.getNavigator());
        }
        if (e.getPlayer().hasPermission("lobbynavigator.teleportonjoin")) {
            try {
                // Any exception while building or teleporting to the spawn location ends up in the
                // catch below, which only informs players with lobbynavigator.admin.
                World w = Bukkit.getWorld(var_.cfg.getString("Warps.Spawn.World"));
                double x = var_.cfg.getDouble("Warps.Spawn.X");
                double y = var_.cfg.getDouble("Warps.Spawn.Y");
                double z = var_.cfg.getDouble("Warps.Spawn.Z");
                float Yaw = (float)var_.cfg.getDouble("Warps.Spawn.Yaw");
                float Pitch = (float)var_.cfg.getDouble("Warps.Spawn.Pitch");
                Location loc = new Location(w, x, y, z, Yaw, Pitch);
                e.getPlayer().teleport(loc);
            }
            catch (Exception e2) {
                if (e.getPlayer().hasPermission("lobbynavigator.admin")) {
                    try {
                        // If reading the language flag fails, the English text is sent.
                        if (var_.cfg.getBoolean("Variables.DoNotModify.GermanLanguage")) {
                            e.getPlayer().sendMessage(var_.pr + "Der Spawn wurde noch nicht gesetzt!");
                        } else {
                            e.getPlayer().sendMessage(var_.pr + "Spawns wasn't set yet!");
                        }
                    }
                    catch (Exception e3) {
                        e.getPlayer().sendMessage(var_.pr + "Spawns wasn't set yet!");
                    }
                }
            }
        }
    }
}
