// Bukkit stand-in: none to be had here.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    Map<String, Object> values, defaults = new LinkedHashMap<>();
    boolean copyDefaults;

    public void load(File file) {
        try {
            values = file.exists() ? new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8")) : null;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        if (values == null)
            values = new LinkedHashMap<>();
    }

    public void save(File file) {
        Map<String, Object> all = new LinkedHashMap<>();
        if (copyDefaults)
            all.putAll(defaults);
        all.putAll(values);
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), new Yaml().dump(all).getBytes("UTF-8"));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void addDefault(String key, Object value) { defaults.put(key, value); }
    public void set(String key, Object value) { values.put(key, value); }
    /**
     * Keys stay flat and a missing one gives null, unlike Bukkit, where dots nest sections and
     * getInt or getBoolean fall back to 0 or false.
     */
    Object get(String key) { return values.getOrDefault(key, defaults.get(key)); }
    public String getString(String key) { return (String) get(key); }
    public int getInt(String key) { return (Integer) get(key); }
    public boolean getBoolean(String key) { return (Boolean) get(key); }
    public FileConfiguration options() { return this; }
    public void copyDefaults(boolean copyDefaults) { this.copyDefaults = copyDefaults; }
}
