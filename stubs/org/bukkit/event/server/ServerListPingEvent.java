// Bukkit stand-in: none to be had here.
package org.bukkit.event.server;

import java.net.InetAddress;

/**
 * Plain field holder, unlike Bukkit's event, which extends ServerEvent and iterates players.
 */
public class ServerListPingEvent {
    InetAddress address;
    String motd;
    int maxPlayers;

    public ServerListPingEvent(InetAddress address, String motd, int maxPlayers) {
        this.address = address; this.motd = motd; this.maxPlayers = maxPlayers;
    }

    public InetAddress getAddress() { return address; }
    public String getMotd() { return motd; }
    public void setMotd(String motd) { this.motd = motd; }
    public int getMaxPlayers() { return maxPlayers; }
    public void setMaxPlayers(int maxPlayers) { this.maxPlayers = maxPlayers; }
}
