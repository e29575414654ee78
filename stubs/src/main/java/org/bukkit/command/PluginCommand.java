// Stand-in for the Bukkit server API, written for LobbyNavigator: only what the plug-in and the host call.
package org.bukkit.command;

/** A command that a plug-in declares in its plugin.yml; it hands each use to its executor. */
public final class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        return executor.onCommand(sender, this, commandLabel, args);
    }
}
