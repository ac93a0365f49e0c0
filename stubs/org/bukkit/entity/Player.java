// Bukkit stand-in: none to be had here.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    String name;
    InetSocketAddress address;

    public Player(String name, InetSocketAddress address) { this.name = name; this.address = address; }
    public String getName() { return name; }
    public InetSocketAddress getAddress() { return address; }
    /**
     * Always false here, unlike Bukkit, which checks granted permissions.
     */
    public boolean hasPermission(String permission) { return false; }
}
