// Bukkit stand-in: none to be had here.
package org.bukkit.command;

public class Command {
}
