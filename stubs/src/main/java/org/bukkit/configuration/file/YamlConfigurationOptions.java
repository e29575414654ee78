// Stand-in for the Bukkit server API, written for LobbyNavigator: only what the plug-in and the host call.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
    private boolean copyDefaults;

    YamlConfigurationOptions() {
    }

    public boolean copyDefaults() {
        return copyDefaults;
    }

    /** When true, save writes the defaults that have no value of their own. */
    public YamlConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }
}
