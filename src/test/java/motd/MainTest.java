/*
 * Drives the motd plugin through the console-driven Bukkit class. run builds a fresh plugins
 * folder holding motd/config.yml and starts the server, which enables the plugin. It then replays
 * scripted console lines and returns all captured output, which each test compares line by line
 * with the expected text.
 */
package motd;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.junit.Test;

public class MainTest {
    Path config;

    // Runs console lines on a new server; a number passes ticks, a {...} line rewrites config.yml.
    String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Path plugins = Files.createTempDirectory("plugins");
        // The file has to exist before the Bukkit constructor runs, because that constructor
        // already calls the plugin's onEnable.
        config = Files.createDirectory(plugins.resolve("motd")).resolve("config.yml");
        Files.write(config, "{slot.max: 1, namemotd: '%name% %version% %cooldown%', cooldownmotd: '%name% %cooldown%'}".getBytes());
        Bukkit server = new Bukkit(plugins.toFile());
        for (String line : lines)
            if (line.matches("\\d+"))
                server.advance(Long.parseLong(line));
            else if (line.startsWith("{"))
                Files.write(config, line.getBytes());
            else
                server.line(line);
        return out.toString("UTF-8");
    }

    @Test
    public void pingsGreetJoinedPlayersAndRepeatsGetCooldownMessage() throws Exception {
        // Ticks add up from zero, so the three pings happen at ticks 39, 138 and 139, and each
        // prints one line.
        assertEquals("1 A Minecraft Server\n20 Steve 5\n1 Steve 1.20-R0.1 5\n",
                run("join Steve 127.0.0.5", "39", "ping 127.0.0.5", "99", "ping 127.0.0.5", "1", "ping 127.0.0.5"));
    }

    @Test
    public void motdCommandNeedsPermissionAndOneArgument() throws Exception {
        // Steve is a Player, whose hasPermission is always false. The bare motd lines come from an
        // anonymous console sender, which always has permission.
        assertEquals("Keine rechte\n§c/motd on|off|save|reload\n§cMotd deaktiviert\n20 A Minecraft Server\n20 Unknown 5\n"
                + "§eMotd aktiviert\n1 Steve 1.20-R0.1 5\n", run("join Steve 127.0.0.5", "Steve motd off", "motd", "motd off",
                "ping 127.0.0.5", "ping 127.0.0.5", "motd on", "100", "ping 127.0.0.5"));
        assertEquals("§cMotd deaktiviert\nneu\n3 A Minecraft Server\n§5Motd gespeichert\n", run("motd off",
                "{msg.reload: neu, slot.min: 3, slot.max: 1, motd: true}", "motd reload", "ping 127.0.0.7", "motd save"));
        assertTrue(new String(Files.readAllBytes(config)).contains("msg.save"));
    }
}
