// Stand-in for a Bukkit server, written for LobbyNavigator: not a Minecraft server. It loads the plug-in
// from its plugin.yml and, one console line at a time, plays the clients and the console.
package standin;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.yaml.snakeyaml.Yaml;

/** The server, its plug-in manager and its console in one. */
public class Host implements Server, PluginManager, ConsoleCommandSender {
    private final Map<String, World> worlds = new HashMap<String, World>();
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<Map.Entry<Listener, Method>>();
    private final Map<String, StandInPlayer> players = new LinkedHashMap<String, StandInPlayer>();
    private Plugin plugin;

    public Host() {
        for (final String name : new String[] {"world", "world_nether", "world_the_end"}) {
            worlds.put(name, new World() {
                public String getName() {
                    return name;
                }
            });
        }
        Bukkit.setServer(this);
    }

    /** Starts the host: reads console lines from standard input until "stop" or the end of input. */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        Host host = new Host();
        host.enable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line = in.readLine();
        while (line != null && host.run(line)) {
            line = in.readLine();
        }
        if (line == null) {
            host.disable();
        }
    }

    /** Reads plugin.yml from the class path, registers its commands, creates its main class and enables it. */
    public void enable() throws Exception {
        Map<?, ?> description;
        try (InputStream in = Host.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IllegalStateException("No plugin.yml on the class path");
            }
            description = new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        Map<?, ?> declared = (Map<?, ?>) description.get("commands");
        if (declared != null) {
            for (Object name : declared.keySet()) {
                commands.put(name.toString().toLowerCase(), new PluginCommand(name.toString()));
            }
        }
        System.out.println("[host] Enabling " + description.get("name") + " " + description.get("version"));
        plugin = (Plugin) Class.forName(description.get("main").toString()).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public void disable() {
        plugin.onDisable();
        System.out.println("[host] Stopped");
    }

    /**
     * Does what one console line says, as a client or the server console would, and prints what
     * happened. Returns false after "stop".
     */
    public boolean run(String line) {
        System.out.println("> " + line);
        String[] words = line.trim().split("\\s+");
        try {
            if (words[0].isEmpty()) {
                return true;
            } else if (words[0].equals("stop")) {
                disable();
                return false;
            } else if (words[0].equals("join")) {
                StandInPlayer player = player(words[1]);
                player.place(new Location(world(words.length > 2 ? words[2] : "world"), 0, 64, 0, 0, 0));
                System.out.println("[host] " + player.getName() + " joins at " + where(player.getLocation()));
                callEvent(new PlayerJoinEvent(player));
            } else if (words[0].equals("perm")) {
                player(words[1]).grant(words[2]);
            } else if (words[0].equals("as")) {
                command(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
            } else if (words[0].equals("tp")) {
                float yaw = words.length > 7 ? Float.parseFloat(words[6]) : 0;
                float pitch = words.length > 7 ? Float.parseFloat(words[7]) : 0;
                player(words[1]).teleport(new Location(world(words[2]), Double.parseDouble(words[3]),
                        Double.parseDouble(words[4]), Double.parseDouble(words[5]), yaw, pitch));
            } else if (words[0].equals("rightclick")) {
                StandInPlayer player = player(words[1]);
                String held = describe(player.getItemInHand());
                report(player.getName() + " right-clicks with " + held, new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
            } else if (words[0].equals("click")) {
                click(player(words[1]), Integer.parseInt(words[2]));
            } else if (words[0].equals("drag")) {
                InventoryDragEvent drag = new InventoryDragEvent(player(words[1]).view());
                report(words[1] + " drags items in \"" + drag.getView().getTopInventory().getTitle() + "\"", drag);
            } else if (words[0].equals("hopper")) {
                hopper();
            } else if (words[0].equals("drop")) {
                drop(player(words[1]), Integer.parseInt(words[2]));
            } else if (words[0].equals("pickup")) {
                pickup(player(words[1]), Integer.parseInt(words[2]));
            } else if (words[0].equals("inv")) {
                show(player(words[1]));
            } else {
                command(this, words);
            }
        } catch (RuntimeException e) {
            System.out.println("[host] Cannot do \"" + line + "\": " + e);
        }
        return true;
    }

    private void command(CommandSender sender, String[] words) {
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            System.out.println("[host] Unknown command: " + words[0]);
            return;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private void click(StandInPlayer player, int slot) {
        InventoryView view = player.view();
        Inventory clicked = view.getTopInventory();
        ItemStack item = clicked.getItem(slot);
        String what = player.getName() + " clicks slot " + slot + " of \"" + clicked.getTitle() + "\" (" + describe(item) + ")";
        if (!report(what, new InventoryClickEvent(view, clicked, slot))) {
            clicked.setItem(slot, null);
            System.out.println("[host] The stack is on " + player.getName() + "'s cursor");
        }
    }

    private void hopper() {
        Inventory chest = createInventory(null, 27, "Chest");
        Inventory hopper = createInventory(null, 5, "Hopper");
        chest.setItem(0, new ItemStack(Material.STONE));
        InventoryMoveItemEvent move = new InventoryMoveItemEvent(chest, chest.getItem(0), hopper);
        if (!report("A hopper pulls STONE out of a chest", move)) {
            move.getSource().remove(move.getItem());
            move.getDestination().setItem(0, move.getItem());
        }
    }

    private void drop(StandInPlayer player, int slot) {
        final ItemStack stack = stack(player, slot);
        PlayerDropItemEvent drop = new PlayerDropItemEvent(player, () -> stack);
        if (!report(player.getName() + " drops " + describe(stack), drop)) {
            player.getInventory().setItem(slot, null);
        }
    }

    private void pickup(StandInPlayer player, int slot) {
        final ItemStack copy = stack(player, slot).clone();
        PlayerPickupItemEvent pickup = new PlayerPickupItemEvent(player, () -> copy);
        if (!report(player.getName() + " walks over a dropped " + describe(copy), pickup)) {
            player.getInventory().setItem(player.getInventory().firstEmpty(), copy);
        }
    }

    private static ItemStack stack(StandInPlayer player, int slot) {
        ItemStack stack = player.getInventory().getItem(slot);
        if (stack == null) {
            throw new IllegalArgumentException("Slot " + slot + " is empty");
        }
        return stack;
    }

    private void show(StandInPlayer player) {
        System.out.println("[host] " + player.getName() + " is at " + where(player.getLocation()));
        list(player.getInventory());
        if (player.menu() != null) {
            list(player.menu().getTopInventory());
        }
    }

    private static void list(Inventory inventory) {
        System.out.println("[host] \"" + inventory.getTitle() + "\":");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                System.out.println("[host]   " + slot + ": " + describe(inventory.getItem(slot)));
            }
        }
    }

    static String where(Location location) {
        return location.getWorld().getName() + " " + location.getX() + " " + location.getY() + " " + location.getZ()
                + " yaw " + location.getYaw() + " pitch " + location.getPitch();
    }

    private static String describe(ItemStack item) {
        if (item == null) {
            return "empty";
        }
        String text = item.getType() + (item.getDurability() != 0 ? ":" + item.getDurability() : "") + " x" + item.getAmount();
        ItemMeta meta = item.getItemMeta();
        if (meta != null && meta.getDisplayName() != null) {
            text += " \"" + meta.getDisplayName() + "\"";
        }
        if (meta != null && meta.getLore() != null) {
            text += " " + meta.getLore();
        }
        return text;
    }

    /** Fires the event and prints what was done, with "cancelled" if a handler cancelled it. */
    private <E extends Event & Cancellable> boolean report(String what, E event) {
        callEvent(event);
        System.out.println("[host] " + what + (event.isCancelled() ? ": cancelled" : ""));
        return event.isCancelled();
    }

    private StandInPlayer player(String name) {
        StandInPlayer player = players.get(name);
        if (player == null) {
            player = new StandInPlayer(name, new Location(world("world"), 0, 64, 0, 0, 0));
            players.put(name, player);
        }
        return player;
    }

    private World world(String name) {
        World world = getWorld(name);
        if (world == null) {
            throw new IllegalArgumentException("No world " + name);
        }
        return world;
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public ConsoleCommandSender getConsoleSender() {
        return this;
    }

    public World getWorld(String name) {
        if (name == null) {
            throw new IllegalArgumentException("Name cannot be null");
        }
        return worlds.get(name);
    }

    /**
     * The holder argument is ignored here and the inventory keeps no owner, while in Bukkit the
     * holder passed in is the one that inventory's getHolder gives back.
     */
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new StandInInventory(size, title);
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /**
     * Only public methods are scanned, through getMethods, and the plugin, priority and
     * ignoreCancelled are not kept. Bukkit also registers non-public handler methods declared on
     * the listener's class and records the priority and ignoreCancelled of each.
     */
    public void registerEvents(Listener listener, Plugin owner) {
        for (Method method : listener.getClass().getMethods()) {
            Class<?>[] parameters = method.getParameterTypes();
            if (method.isAnnotationPresent(EventHandler.class) && parameters.length == 1
                    && Event.class.isAssignableFrom(parameters[0])) {
                handlers.add(new SimpleEntry<Listener, Method>(listener, method));
            }
        }
    }

    /** A handler that throws is reported, and the rest still get the event, as on a server. */
    public void callEvent(Event event) {
        // Handlers run in the order they were registered, and a cancelled event still reaches
        // every one of them. Bukkit runs handlers by priority, from LOWEST to MONITOR, and skips
        // those marked ignoreCancelled once the event is cancelled.
        for (Map.Entry<Listener, Method> handler : handlers) {
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getValue().invoke(handler.getKey(), event);
                } catch (InvocationTargetException e) {
                    // Only the cause's toString is printed here, while Bukkit logs the exception
                    // with its stack trace.
                    System.out.println("[host] Could not pass " + event.getClass().getSimpleName() + " to "
                            + handler.getKey().getClass().getSimpleName() + ": " + e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public String getName() {
        return "CONSOLE";
    }

    /**
     * Every node gives true for the console here. In Bukkit the console is an operator, so a node
     * registered with a default of false still gives false unless it is set.
     */
    public boolean hasPermission(String name) {
        return true;
    }

    public void sendMessage(String message) {
        System.out.println(message);
    }
}
