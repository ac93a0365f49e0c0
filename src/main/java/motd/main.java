/*
 * Customizes the server-list ping response with a per-address cooldown, a random maximum-player
 * count and a greeting with the player's name. Join events record which name last played from each
 * address, and ping events read that map. Each first ping from an address starts a cooldown.
 * Repeat pings during the cooldown get the cooldown message instead. The slot range and on/off
 * flag are cached in fields, so they must be re-read whenever the config reloads.
 */
package motd;

import java.net.InetAddress;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {

    Boolean motd = false;
    int min;
    int max;

    /**
     * Addresses still in their ping cooldown; an address is added on its first ping and removed by
     * the task that timer schedules.
     */
    List<InetAddress> forbiden = new Vector<>();
    /**
     * Last known player name per address; a later join from a shared address overwrites the
     * earlier name.
     */
    Hashtable<InetAddress, String> names = new Hashtable<>();

    public void onEnable() {
        reloadConfig();
        getConfig().addDefault("cooldown", 5);
        getConfig().addDefault("namemotd", "§cWillkommen §9 %name% §cViel Spaß auf unserem server...§eVersion : §n%version%");
        getConfig().addDefault("cooldownmotd", "§c§n§l§oDU Darfst Nur alle %cooldown% Sekunden den server anpingen!");
        getConfig().addDefault("msg.on", "§eMotd aktiviert");
        getConfig().addDefault("msg.off", "§cMotd deaktiviert");
        getConfig().addDefault("msg.save", "§5Motd gespeichert");
        getConfig().addDefault("msg.reload", "§5Motd Neugeladen");
        getConfig().addDefault("slot.min", 1);
        getConfig().addDefault("slot.max", 100);
        getConfig().addDefault("motd", true);

        // Values are read after the defaults are registered, so missing keys fall back to them,
        // for example cooldown 5 and slots 1 to 100.
        max = getConfig().getInt("slot.max");
        min = getConfig().getInt("slot.min");
        motd = getConfig().getBoolean("motd");

        // This only affects what a later saveConfig writes; nothing is saved here.
        getConfig().options().copyDefaults(true);
        getServer().getPluginManager().registerEvents(this, this);
    }

    @EventHandler
    public void onjoin(PlayerJoinEvent e) {
        // The 40-tick delay, about two seconds at 20 ticks per second, means a ping right after
        // joining may not know the name yet.
        Bukkit.getScheduler().runTaskLater(this, new Runnable() {
            @Override
            public void run() {
                names.put(e.getPlayer().getAddress().getAddress(), e.getPlayer().getName());
            }
        }, 40);
    }

    // Lifts the ping cooldown for the address after the configured number of seconds
    public void timer(InetAddress address) {
        // Seconds are converted to ticks, so a cooldown of 5 lifts the block after 100 ticks.
        Bukkit.getScheduler().runTaskLater(this, new Runnable() {
            @Override
            public void run() {
                forbiden.remove(address);
            }
        }, getConfig().getInt("cooldown") * 20);
    }

    @EventHandler
    public void ping(ServerListPingEvent e) {
        // This check runs before the on/off flag, so cooldown replies are sent even when the motd
        // is switched off.
        if (forbiden.contains(e.getAddress())) {
            // This local String shadows the Boolean field only inside this block.
            String motd = getConfig().getString("cooldownmotd");
            if (names.containsKey(e.getAddress())) {
                motd = motd.replaceAll("%name%", names.get(e.getAddress()));
            } else {
                motd = motd.replaceAll("%name%", "Unknown");
            }
            motd = motd.replaceAll("%version%", Bukkit.getServer().getVersion());
            motd = motd.replaceAll("%cooldown%", getConfig().getInt("cooldown") + "");
            e.setMotd(motd);

        } else {

            forbiden.add(e.getAddress());
            timer(e.getAddress());

            // Refers to the Boolean field, because the String local is declared later in a nested
            // block.
            if (!motd)
                return;
            // Shows a random slot count starting at the configured minimum
            e.setMaxPlayers(min + (int) (Math.random() * (max - min + 1)));
            // Addresses with no recorded name keep the server's normal motd; only the slot count
            // changes.
            if (names.containsKey(e.getAddress())) {
                String motd = getConfig().getString("namemotd");
                motd = motd.replaceAll("%name%", names.get(e.getAddress()));
                motd = motd.replaceAll("%version%", Bukkit.getServer().getBukkitVersion());
                motd = motd.replaceAll("%cooldown%", getConfig().getInt("cooldown") + "");
                e.setMotd(motd);
            }
        }

    }


    public boolean onCommand(CommandSender sender, Command command, String label,
                             String[] args) {
        if (!sender.hasPermission("motd")) {
            sender.sendMessage("Keine rechte");
            return true;
        }
        if (args.length != 1) {
            sender.sendMessage("§c/motd on|off|save|reload");
            return true;
        }
        if (args[0].equalsIgnoreCase("save")) {
            saveConfig();
            sender.sendMessage(getConfig().getString("msg.save"));
            return true;
        }
        // The cached fields must be reloaded here, or ping would keep using the old slot range and
        // flag.
        if (args[0].equalsIgnoreCase("reload")) {
            reloadConfig();
            sender.sendMessage(getConfig().getString("msg.reload"));

            max = getConfig().getInt("slot.max");
            min = getConfig().getInt("slot.min");
            motd = getConfig().getBoolean("motd");
            return true;
        }

        // Unlike save and reload, on and off are matched case-sensitively; any other argument
        // returns silently.
        if (args[0].equals("on")) {
            motd = true;
            sender.sendMessage(getConfig().getString("msg.on"));
            getConfig().set("motd", true);
            saveConfig();
            return true;
        }
        if (args[0].equals("off")) {
            motd = false;
            sender.sendMessage(getConfig().getString("msg.off"));
            getConfig().set("motd", false);
            saveConfig();
            return true;
        }
        return true;
    }

}
