/*
 * Handles the /warp command that admins use to record lobby warp points. Four arguments store a
 * numbered warp (ID 1 to 16) with a display name and item ID through var_.setGame. Two arguments
 * store the main or community spawn location in var_.cfg and save it to var_.file, and "remove
 * <ID>" clears a numbered warp through var_.removeGame. Replies are German or English depending on
 * the config flag Variables.DoNotModify.GermanLanguage, and use the English text whenever reading
 * that flag throws. Malformed forms reach sendHelp.
 */
package de.evvolor.lobbynavigator;

import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Warp implements CommandExecutor{

	/**
	 * Checks run in a fixed order: command name, then player sender, then the lobbynavigator.admin
	 * permission, and finally the argument count picks the form. A non-player sender only gets a
	 * console notice, and no config is touched.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("warp")){
			if (sender instanceof Player){
				Player p = (Player)sender;
				if (p.hasPermission("lobbynavigator.admin")) {
					if(args.length == 4) {
						if(args[0].equalsIgnoreCase("set")) {
							try {
								// Both Integer.parseInt calls must succeed and the value must lie
								// in 1..16. For example, "/warp set 3 &aSkyWars 2" stores ID 3,
								// while "17" goes to sendHelp. A non-number in args[1] or args[3],
								// or any exception from var_.setGame, lands in the catch below
								// with the invalid-ID message. The single & evaluates both
								// comparisons, so args[1] is parsed twice.
								if(Integer.parseInt(args[1]) < 17 & Integer.parseInt(args[1]) > 0) {
									// The name has its & color codes translated into section-sign
									// codes, so "&aSkyWars" is stored with green formatting. The
									// player's current location becomes the warp target.
									var_.setGame(Integer.parseInt(args[1]), ChatColor.translateAlternateColorCodes('&', args[2]), Integer.parseInt(args[3]), p.getLocation());
						            try {
						        		// The nested try means a failing config read still sends
						        		// the English text instead of dropping the reply; every
						        		// reply below follows the same pattern.
						        		if(var_.cfg.getBoolean("Variables.DoNotModify.GermanLanguage") == true) {
						        			p.sendMessage(var_.pr+"§aWarp erfolgreich gesetzt!");	
						        		} else {
						        			p.sendMessage(var_.pr+"§aWarp was set successfully!");	
						        		}
						        	} catch(Exception e) {
						        		p.sendMessage(var_.pr+"§aWarp was set successfully!");
						    		}
					            } else {
					            	sendHelp(p);
								}
							} catch(Exception explatex) {
								try {
					        		if(var_.cfg.getBoolean("Variables.DoNotModify.GermanLanguage") == true) {
					        			p.sendMessage(var_.pr+"§cBitte wähle eine gültige ID (1-16) und eine gültige ItemID!");	
					        		} else {
					        			p.sendMessage(var_.pr+"§cPlease choose a valid ID (1-16) and a valid ItemID!");	
					        		}
					        	} catch(Exception e) {
					        		p.sendMessage(var_.pr+"§cPlease choose a valid ID (1-16) and a valid ItemID!");
					    		}
							}
						} else {
							sendHelp(p);
						}
					} else {
						// Any argument count other than 4 or 2 falls through to sendHelp at the
						// end.
						if(args.length == 2) {
							if(args[0].equalsIgnoreCase("set")) {
								if(args[1].equalsIgnoreCase("community")) {
									try { 
										// Writes the player's current world name, X/Y/Z
										// coordinates, yaw and pitch under Warps.Community before
										// saving. Any exception from these calls also reaches the
										// save-error message.
										var_.cfg.set("Warps.Community.World", p.getLocation().getWorld().getName());
										var_.cfg.set("Warps.Community.X", p.getLocation().getX());
										var_.cfg.set("Warps.Community.Y", p.getLocation().getY());
										var_.cfg.set("Warps.Community.Z", p.getLocation().getZ());
										var_.cfg.set("Warps.Community.Yaw", p.getLocation().getYaw());
										var_.cfg.set("Warps.Community.Pitch", p.getLocation().getPitch());
										// An IOException from saving skips the success message
										// and reaches the save-error message below.
										var_.cfg.save(var_.file);
										try {
											if(var_.cfg.getBoolean("Variables.DoNotModify.GermanLanguage") == true) {
										        p.sendMessage(var_.pr+"§aCommunity-Spawn erfolgreich gesetzt!!");  
											} else {
										        p.sendMessage(var_.pr+"§aCommunity-Spawn was set successfully!");	
											}
								       	} catch(Exception e) {
								       		p.sendMessage(var_.pr+"§aCommunity-Spawn was set successfully!");
								        }
									} catch(Exception explatex) {
										try {
											if(var_.cfg.getBoolean("Variables.DoNotModify.GermanLanguage") == true) {
												p.sendMessage(var_.pr+"§cFehler! Konnte Spawn nicht in der Config speichern!");	
											} else {
												p.sendMessage(var_.pr+"§cError! Couldn't Save the Spawn to Config!");	
											}
									    } catch(Exception e) {
									    	p.sendMessage(var_.pr+"§cError! Couldn't Save the Spawn to Config!");
									    }	
									}
								} else {
									if(args[1].equalsIgnoreCase("spawn")) {
										try { 
											// Same six keys as the community spawn, but under
											// Warps.Spawn. Here the save has its own try, so an
											// IOException is reported by the inner catch and any
											// other exception by the outer one; both send the same
											// text.
											var_.cfg.set("Warps.Spawn.World", p.getLocation().getWorld().getName());
											var_.cfg.set("Warps.Spawn.X", p.getLocation().getX());
											var_.cfg.set("Warps.Spawn.Y", p.getLocation().getY());
											var_.cfg.set("Warps.Spawn.Z", p.getLocation().getZ());
											var_.cfg.set("Warps.Spawn.Yaw", p.getLocation().getYaw());
											var_.cfg.set("Warps.Spawn.Pitch", p.getLocation().getPitch());
											try {
												var_.cfg.save(var_.file);
												try {
													if(var_.cfg.getBoolean("Variables.DoNotModify.GermanLanguage") == true) {
												        p.sendMessage(var_.pr+"§aSpawn erfolgreich gesetzt!!");  
													} else {
												        p.sendMessage(var_.pr+"§aSpawn was set successfully!");	
													}
										       } catch (Exception e){
										    	   p.sendMessage(var_.pr+"§aSpawn was set successfully!");
										       }
											} catch (IOException e1) {
										       try {
										    	   if(var_.cfg.getBoolean("Variables.DoNotModify.GermanLanguage") == true) {
										    	       p.sendMessage(var_.pr+"§cFehler! Konnte Spawn nicht in der Config speichern!");	
										    	   } else {
										    	       p.sendMessage(var_.pr+"§cError! Couldn't Save the Spawn to Config!");
										    	   }
										       } catch(Exception exe) {
										    	   p.sendMessage(var_.pr+"§cError! Couldn't Save the Spawn to Config!");
										       }
											}
										} catch(Exception explatex) {
											try {
												if(var_.cfg.getBoolean("Variables.DoNotModify.GermanLanguage") == true) {
													p.sendMessage(var_.pr+"§cFehler! Konnte Spawn nicht in der Config speichern!");	
												} else {
													p.sendMessage(var_.pr+"§cError! Couldn't Save the Spawn to Config!");	
												}
										    } catch(Exception e) {
										    	p.sendMessage(var_.pr+"§cError! Couldn't Save the Spawn to Config!");
										    }	
										}	
									}	
								}
							} else { 
								if(args[0].equalsIgnoreCase("remove")) {
									try {
										// Same 1..16 check as the numbered set form; an unparsable
										// ID reaches the catch with the invalid-ID message.
										if(Integer.parseInt(args[1]) < 17 & Integer.parseInt(args[1]) > 0) {
											try {
								        		if(var_.cfg.getBoolean("Variables.DoNotModify.GermanLanguage") == true) {
								        			p.sendMessage(var_.pr+"§aWarp erfolgreich entfernt!");	
								        		} else {
								        			p.sendMessage(var_.pr+"§aWarp was removed successfully!");	
								        		}
								        	} catch(Exception e) {
								        		p.sendMessage(var_.pr+"§aWarp was removed successfully!");
								    		}
											// Runs after the success message is sent, so an
											// exception thrown here adds the invalid-ID message
											// after it.
											var_.removeGame(Integer.parseInt(args[1]));
										}	
									} catch(Exception e) {
										try {
							        		if(var_.cfg.getBoolean("Variables.DoNotModify.GermanLanguage") == true) {
							        			p.sendMessage(var_.pr+"§cBitte wähle eine gültige ID (1-16)!");	
							        		} else {
							        			p.sendMessage(var_.pr+"§cPlease choose a valid ID (1-16)!");	
							        		}
							        	} catch(Exception explatex) {
							        		p.sendMessage(var_.pr+"§cPlease choose a valid ID (1-16)!");
							    		}
									}
								} else {
									sendHelp(p);
								}
							}
						} else {
							sendHelp(p);
						}
					}
				} else {
					// The text comes from var_.noperm, which CMD_language reloads when the
					// language is switched.
					p.sendMessage(var_.noperm);
				}
			} else {
	        	// Console senders are answered through System.out with the var_.cpr prefix rather
	        	// than a chat message.
	        	try {
	        		if(var_.cfg.getBoolean("Variables.DoNotModify.GermanLanguage") == true) {
	        			System.out.println(var_.cpr+ "Dieser Befehl kann nur von einem Spieler ausgeführt werden!");	
	        		} else {
	        			System.out.println(var_.cpr+"This Command can only be executed by an Player!");	
	        		}
	        	} catch(Exception e) {
	        		System.out.println(var_.cpr+"This Command can only be executed by an Player!");
	    		}
	        }
		}
		// Returning true on every path keeps Bukkit from printing the command's usage text; all
		// feedback comes from the messages above.
		return true;
	}
	
	/**
	 * Sends a six-line help block listing the four /warp forms and the ID range 1-16, in the
	 * language chosen by the config flag. Falls back to English when the flag can't be read.
	 */
	public static void sendHelp(Player p) {
   	 try {
    		if(var_.cfg.getBoolean("Variables.DoNotModify.GermanLanguage") == true) {
    			p.sendMessage(ChatColor.WHITE + "---" +ChatColor.AQUA + "LobbyNavigator"+ChatColor.WHITE+"-"+ChatColor.GREEN+"Hilfe"+ChatColor.WHITE+"---");
       			p.sendMessage(ChatColor.WHITE + "/Warp set " + ChatColor.RED+"<ID(1-16)> "+ChatColor.GREEN+"<Name> "+ChatColor.YELLOW+"<ItemID> " + ChatColor.WHITE + "- "+ChatColor.GRAY+ "Setze eigene Spawns mit einer ID von 1-16");
       			p.sendMessage(ChatColor.WHITE + "/Warp set " +ChatColor.GOLD+"Spawn " +ChatColor.WHITE + "- "+ ChatColor.GRAY+" Setze den Haupt-Spawn");
       			p.sendMessage(ChatColor.WHITE + "/Warp set " +ChatColor.GREEN+"Community " +ChatColor.WHITE + "- "+ ChatColor.GRAY+" Setze den Community-Spawn");
       			p.sendMessage(ChatColor.WHITE + "/Warp remove " + ChatColor.RED+ "<ID> " +ChatColor.WHITE + "- "+ChatColor.GRAY+" Entferne eigene Spawns mit einer ID von 1-16");	
       			p.sendMessage("------------------------");
    		} else {
       			p.sendMessage(ChatColor.WHITE + "---" +ChatColor.AQUA + "LobbyNavigator"+ChatColor.WHITE+"-"+ChatColor.GREEN+"Help"+ChatColor.WHITE+"---");
       			p.sendMessage(ChatColor.WHITE + "/Warp set " + ChatColor.RED+"<ID(1-16)> "+ChatColor.GREEN+"<Name> "+ChatColor.YELLOW+"<ItemID> " + ChatColor.WHITE + "- "+ChatColor.GRAY+ "Set custom Spawns with the ID 1-16");
       			p.sendMessage(ChatColor.WHITE + "/Warp set " +ChatColor.GOLD+"Spawn " +ChatColor.WHITE + "- "+ ChatColor.GRAY+" Set the Main-Spawn");
       			p.sendMessage(ChatColor.WHITE + "/Warp set "+ChatColor.GREEN+ "Community " +ChatColor.WHITE + "- "+ ChatColor.GRAY+" Set the Community-Spawn");
       			p.sendMessage(ChatColor.WHITE + "/Warp remove " + ChatColor.RED+ "<ID> " +ChatColor.WHITE + "- "+ChatColor.GRAY+" Remove custom Warps with the ID 1-16");
       			p.sendMessage("------------------------");
    		}
        } catch(Exception e) {
			p.sendMessage(ChatColor.WHITE + "---" +ChatColor.AQUA + "LobbyNavigator"+ChatColor.WHITE+"-"+ChatColor.GREEN+"Help"+ChatColor.WHITE+"---");
			p.sendMessage(ChatColor.WHITE + "/Warp set " + ChatColor.RED+"<ID(1-16)> "+ChatColor.GREEN+"<Name> "+ChatColor.YELLOW+"<ItemID> " + ChatColor.WHITE + "- "+ChatColor.GRAY+ "Set custom Spawns with the ID 1-16");
			p.sendMessage(ChatColor.WHITE + "/Warp set " +ChatColor.GOLD+"Spawn " +ChatColor.WHITE + "- "+ ChatColor.GRAY+" Set the Main-Spawn");
			p.sendMessage(ChatColor.WHITE + "/Warp set "+ChatColor.GREEN+ "Community " +ChatColor.WHITE + "- "+ ChatColor.GRAY+" Set the Community-Spawn");
			p.sendMessage(ChatColor.WHITE + "/Warp remove " + ChatColor.RED+ "<ID> " +ChatColor.WHITE + "- "+ChatColor.GRAY+" Remove custom Warps with the ID 1-16");
			p.sendMessage("------------------------");
		}
       }
	
}
