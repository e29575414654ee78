/*
 * Handles the /language command, which switches the plugin's texts between English ("en") and
 * German ("de"). It overwrites a fixed set of Settings keys in var_.cfg, sets
 * Variables.DoNotModify.GermanLanguage, and saves to var_.file. Afterwards it refreshes the cached
 * var_.pr and var_.noperm, so later replies, including those of CMD_Warp, use the new text.
 * Players need lobbynavigator.admin and also get their navigator item re-issued; the console runs
 * the same config change without a permission check.
 */
package de.evvolor.lobbynavigator;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_language implements CommandExecutor{

	/**
	 * Each language branch overwrites every listed key, including the world-support, item ID and
	 * skull owner settings. Any values an admin customized for those keys are therefore reset by
	 * switching language.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("language")){
			if (sender instanceof Player){
				Player p = (Player)sender;
					if (p.hasPermission("lobbynavigator.admin")) {
				    	if(args.length == 1) {
				    		if(args[0].equalsIgnoreCase("en")) {

								var_.cfg.set("Settings.InGamePrefix", "§7[§bLobbyNavigator§7]");
								var_.cfg.set("Settings.NoPerm", "§cI'm Sorry, but you don't have the permission to permform this action. Please contact the server administrators if you believe this is in error.");
								var_.cfg.set("Settings.GUI-Title", "&8Choose a Warp!");
								var_.cfg.set("Settings.TeleportMessage", "§aTeleported you to Warp:");
								var_.cfg.set("Settings.UseWorldSupport.Enabled", true);
								var_.cfg.set("Settings.UseWorldSupport.World", "world");
								var_.cfg.set("Settings.Compass.Name", "&c&lNavigator &r&7(Rightclick)");
								var_.cfg.set("Settings.Compass.Lore", "&7Teleports you to different Warps!");
								var_.cfg.set("Settings.Spawn.Name", "&6Spawn");
								var_.cfg.set("Settings.Spawn.Lore", "&7Visit Spawn");
								var_.cfg.set("Settings.Spawn.ItemID", 378);
								var_.cfg.set("Settings.Community.Name", "&aCommunity");
								var_.cfg.set("Settings.Community.Lore", "&7Teleport to Lobbysigns");
								var_.cfg.set("Settings.Warps.Lore", "&7Teleport to Lobbysigns");
								var_.cfg.set("Settings.Community.SkullOwner", "ExampleOwner");
								// CMD_Warp reads this flag to choose between its German and
								// English replies.
								var_.cfg.set("Variables.DoNotModify.GermanLanguage", false);
						    	// copyDefaults(true) has Bukkit copy any default values registered
						    	// on var_.cfg into the configuration alongside the keys set here.
						    	var_.cfg.options().copyDefaults(true);
						    	// An IOException on save is swallowed. The new values still apply
						    	// in memory for this run even when the file isn't written.
						    	try {
						    			var_.cfg.save(var_.file);
						    		
						    		} catch (IOException e) {
						    	}
									try {
										// The cached prefix gets a trailing space, so a message
										// reads as prefix, space, then text. var_.noperm is
										// refreshed for the permission-denied reply.
										var_.pr = var_.cfg.getString("Settings.InGamePrefix")+" ";
						 				var_.noperm = var_.cfg.getString("Settings.NoPerm");
						 			}catch(Exception e) {
						 				
						 		}
		    				// Re-issues the item built by var_.getNavigator().
		    				// UseWorldSupport.Enabled was just set to true and World to "world",
		    				// so a player with lobbynavigator.get gets the item in hotbar slot 0
		    				// only while standing in a world named "world". Without that
		    				// permission, stacks matching the navigator item are removed from the
		    				// inventory instead.
		    				if(p.hasPermission("lobbynavigator.get")) {
		    					if(var_.cfg.getBoolean("Settings.UseWorldSupport.Enabled")) {
		    						if(p.getLocation().getWorld().getName().equals(var_.cfg.getString("Settings.UseWorldSupport.World"))) {
		    							p.getInventory().setItem(0, var_.getNavigator());
		    						}
		    					} else {
		    					p.getInventory().setItem(0, var_.getNavigator());
		    					}
		    				} else {
		    					p.getInventory().remove(var_.getNavigator());
		    				}
							// Sent after the refresh, so it already carries the newly loaded
							// prefix.
							p.sendMessage(var_.pr+"§aConfig was set to english.");
						}  else {
							// Mirrors the English branch with German texts and the flag set to
							// true. An argument other than en or de reaches neither branch and
							// gets no reply.
							if(args[0].equalsIgnoreCase("de")) {

								var_.cfg.set("Settings.InGamePrefix", "§7[§bLobbyNavigator§7]");
								var_.cfg.set("Settings.NoPerm", "§cDu besitzt nicht die Benötigten rechte, um diese Aktion auszuführen! Wenn du der Meinung bist, dies sei ein Fehler, kontaktiere bitte einen Server-Administrator!");
								var_.cfg.set("Settings.GUI-Title", "&8Wähle einen Warp!");
								var_.cfg.set("Settings.TeleportMessage", "§aTeleportiert zu:");
								var_.cfg.set("Settings.UseWorldSupport.Enabled", true);
								var_.cfg.set("Settings.UseWorldSupport.World", "world");
								var_.cfg.set("Settings.Compass.Name", "&c&lNavigator &r&7(Rechtsklick)");
								var_.cfg.set("Settings.Compass.Lore", "&7Teleportiere dich zu verschiedenen Warps!");
								var_.cfg.set("Settings.Spawn.Name", "&6Spawn");
								var_.cfg.set("Settings.Spawn.Lore", "&7Zum Spawn");
								var_.cfg.set("Settings.Spawn.ItemID", 378);
								var_.cfg.set("Settings.Community.Name", "&aCommunity");
								var_.cfg.set("Settings.Community.Lore", "&7Zu den Lobbyschildern");
								var_.cfg.set("Settings.Warps.Lore", "&7Zu den Lobbyschildern");
								var_.cfg.set("Settings.Community.SkullOwner", "ExampleOwner");
								var_.cfg.set("Variables.DoNotModify.GermanLanguage", true);
	
						    	var_.cfg.options().copyDefaults(true);
						    	try {
						    			var_.cfg.save(var_.file);
						    		
						    		} catch (IOException e) {
						    	}
									try {
										var_.pr = var_.cfg.getString("Settings.InGamePrefix")+" ";
						 				var_.noperm = var_.cfg.getString("Settings.NoPerm");
						 			}catch(Exception e) {
						 				
						 		}

										// Same navigator handling as the English branch, now with
										// the German item name and lore from the config.
										if(p.hasPermission("lobbynavigator.get")) {
					    					if(var_.cfg.getBoolean("Settings.UseWorldSupport.Enabled")) {
					    						if(p.getLocation().getWorld().getName().equals(var_.cfg.getString("Settings.UseWorldSupport.World"))) {
					    							p.getInventory().setItem(0, var_.getNavigator());
					    						}
					    					} else {
					    					p.getInventory().setItem(0, var_.getNavigator());
					    					}
					    				} else {
					    					p.getInventory().remove(var_.getNavigator());
					    				}
							
							p.sendMessage(var_.pr+"§aConfig auf deutsch gesetzt.");
							}  
						}	
					} else {
						// Shown to an admin player for any argument count other than one.
						p.sendMessage(var_.pr+"/Language <en/de> - englsih/german");
					}	
				} else {
					p.sendMessage(var_.noperm);
				}
	    	} else {
		    	// Console path: there is no permission check and no inventory change. The same
		    	// keys are written and saved, and the confirmation goes to the console sender. A
		    	// wrong argument count or an unknown language gets no reply here.
		    	if(args.length == 1) {
		    		if(args[0].equalsIgnoreCase("en")) {

						var_.cfg.set("Settings.InGamePrefix", "§7[§bLobbyNavigator§7]");
						var_.cfg.set("Settings.NoPerm", "§cI'm Sorry, but you don't have the permission to permform this action. Please contact the server administrators if you believe this is in error.");
						var_.cfg.set("Settings.GUI-Title", "&8Choose a Warp!");
						var_.cfg.set("Settings.TeleportMessage", "§aTeleported you to Warp:");
						var_.cfg.set("Settings.UseWorldSupport.Enabled", true);
						var_.cfg.set("Settings.UseWorldSupport.World", "world");
						var_.cfg.set("Settings.Compass.Name", "&c&lNavigator &r&7(Rightclick)");
						var_.cfg.set("Settings.Compass.Lore", "&7Teleports you to different Warps!");
						var_.cfg.set("Settings.Spawn.Name", "&6Spawn");
						var_.cfg.set("Settings.Spawn.Lore", "&7Visit Spawn");
						var_.cfg.set("Settings.Spawn.ItemID", 378);
						var_.cfg.set("Settings.Community.Name", "&aCommunity");
						var_.cfg.set("Settings.Community.Lore", "&7Teleport to Lobbysigns");
						var_.cfg.set("Settings.Warps.Lore", "&7Teleport to Lobbysigns");
						var_.cfg.set("Settings.Community.SkullOwner", "ExampleOwner");
						var_.cfg.set("Variables.DoNotModify.GermanLanguage", false);
				    	var_.cfg.options().copyDefaults(true);
				    	try {
				    			var_.cfg.save(var_.file);
				    		
				    		} catch (IOException e) {
				    	}
							try {
								var_.pr = var_.cfg.getString("Settings.InGamePrefix")+" ";
								var_.noperm = var_.cfg.getString("Settings.NoPerm");
				 			}catch(Exception e) {
				 				
				 		}
							// Uses the freshly reloaded var_.pr, so the console line shows the
							// prefix just written to the config.
							Bukkit.getConsoleSender().sendMessage(var_.pr+"§aConfig was set! to english.");
		    		} else {
		    			if(args[0].equalsIgnoreCase("de")) {
						var_.cfg.set("Settings.InGamePrefix", "§7[§bLobbyNavigator§7]");
						var_.cfg.set("Settings.NoPerm", "§cDu besitzt nicht die Benötigten rechte, um diese Aktion auszuführen! Wenn du der Meinung bist, dies sei ein Fehler, kontaktiere bitte einen Server-Administrator!");
						var_.cfg.set("Settings.GUI-Title", "&8Wähle einen Warp!");
						var_.cfg.set("Settings.TeleportMessage", "§aTeleportiert zu:");
						var_.cfg.set("Settings.UseWorldSupport.Enabled", true);
						var_.cfg.set("Settings.UseWorldSupport.World", "world");
						var_.cfg.set("Settings.Compass.Name", "&c&lNavigator &r&7(Rechtsklick)");
						var_.cfg.set("Settings.Compass.Lore", "&7Teleportiere dich zu verschiedenen Warps!");
						var_.cfg.set("Settings.Spawn.Name", "&6Spawn");
						var_.cfg.set("Settings.Spawn.Lore", "&7Zum Spawn");
						var_.cfg.set("Settings.Spawn.ItemID", 378);
						var_.cfg.set("Settings.Community.Name", "&aCommunity");
						var_.cfg.set("Settings.Community.Lore", "&7Zu den Lobbyschildern");
						var_.cfg.set("Settings.Warps.Lore", "&7Zu den Lobbyschildern");
						var_.cfg.set("Settings.Community.SkullOwner", "ExampleOwner");
						var_.cfg.set("Variables.DoNotModify.GermanLanguage", true);
				    	var_.cfg.options().copyDefaults(true);
				    	try {
				    			var_.cfg.save(var_.file);
				    		
				    		} catch (IOException e) {
				    	}
							try {
								var_.pr = var_.cfg.getString("Settings.InGamePrefix")+" ";
								var_.noperm = var_.cfg.getString("Settings.NoPerm");
				 			}catch(Exception e) {
				 				
				 		}
							Bukkit.getConsoleSender().sendMessage(var_.pr+"§aConfig auf deutsch gesetzt!");
		    			}
		    		}
		    	}
			}
		}
		// Always true, so Bukkit never prints the usage entry for this command, whatever the
		// arguments or sender.
		return true;
	}

}
