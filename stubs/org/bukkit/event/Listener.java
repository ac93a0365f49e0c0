// Bukkit stand-in: none to be had here.
package org.bukkit.event;

public interface Listener {
}
