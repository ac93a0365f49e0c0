// Bukkit stand-in: none to be had here.
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
    public File dataFolder;
    FileConfiguration config = new FileConfiguration();

    public void onEnable() {}
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
    public Bukkit getServer() { return Bukkit.getServer(); }
    /**
     * Unloaded until reloadConfig is called here, whereas Bukkit's getConfig loads the file on
     * first use.
     */
    public FileConfiguration getConfig() { return config; }
    public void reloadConfig() { config.load(new File(dataFolder, "config.yml")); }
    public void saveConfig() { config.save(new File(dataFolder, "config.yml")); }
}
