/*
 * Handles the warps command by opening the navigator GUI for a player with the use permission.
 * When world support is enabled, this only happens in the configured world; elsewhere the player
 * gets a German or English message, chosen by a config flag.
 */
package de.evvolor.lobbynavigator;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Warps implements CommandExecutor{
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("warps")) {
			if (sender instanceof Player) {
				Player p = (Player) sender;
				if(p.hasPermission("lobbynavigator.use")){
					// With world support off, the GUI opens in any world.
					if(var_.cfg.getBoolean("Settings.UseWorldSupport.Enabled")) {
						if(p.getLocation().getWorld().getName().equals(var_.cfg.getString("Settings.UseWorldSupport.World"))) {
							p.openInventory(GUI.getGUI(p));
						} else {
							// If reading the language flag throws, the catch sends the English
							// text.
							try {
								if(var_.cfg.getBoolean("Variables.DoNotModify.GermanLanguage")) {
									p.sendMessage(var_.pr + "§cDu befindest dich nicht in der Lobby-Welt!");
								} else {
									p.sendMessage(var_.pr + "§cYour are not in the Lobby-World!");
								}
							} catch(Exception e) {
								p.sendMessage(var_.pr + "§cYour are not in the Lobby-World!");
							}
						}
					} else {
						p.openInventory(GUI.getGUI(p));
					}
				}
			}
		}
		// Returns true on every path, so Bukkit never shows the usage text; console senders and
		// players without permission get no reply.
		return true;
	}
}
