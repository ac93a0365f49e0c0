// Bukkit stand-in: none to be had here.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.event.server.*;
import org.bukkit.plugin.java.*;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
    static Bukkit server;
    long tick;
    JavaPlugin plugin;
    Map<?, ?> commands;
    List<Listener> listeners = new ArrayList<>();
    Map<Runnable, Long> tasks = new HashMap<>();
    Map<String, Player> players = new HashMap<>();

    public static void main(String[] args) throws Exception {
        new Bukkit(new File("plugins"));
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); server.line(in.nextLine()))
            server.advance(System.currentTimeMillis() / 50 - server.tick);
    }

    public Bukkit(File plugins) throws Exception {
        server = this;
        Map<?, ?> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        commands = (Map<?, ?>) yml.get("commands");
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
        plugin.dataFolder = new File(plugins, (String) yml.get("name"));
        plugin.onEnable();
    }

    public void line(String line) throws Exception {
        LinkedList<String> words = new LinkedList<>(Arrays.asList(line.split(" ")));
        String word = words.pop();
        CommandSender sender = new CommandSender() {};
        if (word.equals("join")) {
            Player player = new Player(words.pop(), new InetSocketAddress(words.pop(), 0));
            players.put(player.getName(), player);
            callEvent(new PlayerJoinEvent(player));
        } else if (word.equals("ping")) {
            ServerListPingEvent event = new ServerListPingEvent(InetAddress.getByName(words.pop()), "A Minecraft Server", 20);
            callEvent(event);
            System.out.println(event.getMaxPlayers() + " " + event.getMotd());
        } else {
            if (players.containsKey(word)) {
                sender = players.get(word);
                word = words.poll();
            }
            if (commands.containsKey(word))
                plugin.onCommand(sender, new Command(), word, words.toArray(new String[0]));
        }
    }

    void callEvent(Object event) throws Exception {
        for (Listener listener : listeners)
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                    method.invoke(listener, event);
    }

    public void advance(long ticks) {
        tick += ticks;
        for (Runnable task : new ArrayList<>(tasks.keySet()))
            if (tasks.get(task) <= tick && tasks.remove(task) != null)
                task.run();
    }

    public static Bukkit getServer() { return server; }
    /**
     * Returns the server itself, and runTaskLater ignores the plugin and returns nothing, unlike
     * Bukkit, whose scheduler returns a BukkitTask.
     */
    public static Bukkit getScheduler() { return server; }
    public Bukkit getPluginManager() { return this; }
    /**
     * Both versions are fixed strings here, unlike Bukkit, which reports those of the running
     * server.
     */
    public String getVersion() { return "stand-in 1.20"; }
    public String getBukkitVersion() { return "1.20-R0.1"; }
    public void runTaskLater(JavaPlugin plugin, Runnable task, long ticks) { tasks.put(task, tick + ticks); }
    /**
     * The plugin argument is ignored here, unlike Bukkit, which registers listeners per plugin.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
}
