// A plain stand-in of a Bukkit server, not a Minecraft server, driven by console lines.
package standin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager
{
	// Lower-case label or alias to command
	private final Map<String, String> commands = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<String, StandInPlayer> players = new HashMap<>();
	private final JavaPlugin plugin;
	public StandInServer() throws Exception
	{
		Bukkit.setServer(this);
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, List<String>>> declared = (Map) description.get("commands");
		for (String command : declared.keySet())
		{
			commands.put(command.toLowerCase(), command);
			for (String alias : declared.get(command).get("aliases"))
			{
				commands.put(alias.toLowerCase(), command);
			}
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.onEnable();
	}
	public Player getPlayer(String name)
	{
		// Only an exact, case-insensitive name matches here, so partial names give null. Bukkit
		// also matches a unique name prefix.
		return players.get(name.toLowerCase());
	}
	public PluginManager getPluginManager()
	{
		return this;
	}
	public void registerEvents(Listener listener, Plugin plugin)
	{
		// Only the listener is kept: no priority, cancelled-event filter or owning plugin.
		// Handlers are looked up by reflection on each callEvent instead of at registration.
		listeners.add(listener);
	}
	public void addPermission(Permission permission)
	{
		// The name is printed instead of registered, so a duplicate is accepted. Bukkit's
		// addPermission stores it and throws on a name already added.
		System.out.println("permission " + permission.getName());
	}
	public boolean dispatchCommand(CommandSender sender, String commandLine)
	{
		String[] words = commandLine.split(" +");
		String name = commands.get(words[0].toLowerCase());
		if (name == null)
		{
			sender.sendMessage("Unknown command");
			return false;
		}
		return plugin.onCommand(sender, new Command(name) {}, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
	public void callEvent(Object event) throws Exception
	{
		for (Listener listener : listeners)
		{
			for (Method method : listener.getClass().getMethods())
			{
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
				{
					method.invoke(listener, event);
				}
			}
		}
	}
	private class StandInPlayer implements Player
	{
		private final UUID uniqueId = UUID.randomUUID();
		private final String name;
		private final boolean op;
		private final List<String> nodes = new ArrayList<>();
		StandInPlayer(String name, boolean op)
		{
			this.name = name;
			this.op = op;
		}
		public UUID getUniqueId()
		{
			return uniqueId;
		}
		public String getName()
		{
			return name;
		}
		public boolean hasPermission(String node)
		{
			return op || nodes.contains(node);
		}
		public boolean performCommand(String command)
		{
			return dispatchCommand(this, command);
		}
		public void sendMessage(String message)
		{
			System.out.println("[" + name + "] " + message);
		}
	}
	private static ItemStack item(String text)
	{
		String[] parts = text.split(":");
		return new ItemStack(Material.valueOf(parts[0]), 1, parts.length > 1 ? Short.parseShort(parts[1]) : 0);
	}
	public static void main(String[] args) throws Exception
	{
		StandInServer server = new StandInServer();
		CommandSender console = message -> System.out.println("[console] " + message);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine())
		{
			String line = in.nextLine().trim();
			String[] words = line.split(" +");
			StandInPlayer player = words.length > 1 ? (StandInPlayer) server.getPlayer(words[1]) : null;
			if (words[0].equals("join"))
			{
				server.players.put(words[1].toLowerCase(), server.new StandInPlayer(words[1], line.endsWith(" op")));
			} else if (words[0].equals("perm"))
			{
				player.nodes.add(words[2]);
			} else if (words[0].equals("as"))
			{
				player.performCommand(line.split(" +", 3)[2]);
			} else if (words[0].equals("drop"))
			{
				ItemStack stack = item(words[2]);
				PlayerDropItemEvent event = new PlayerDropItemEvent(player, () -> stack);
				server.callEvent(event);
				System.out.println((event.isCancelled() ? "kept " : "dropped ") + stack);
			} else if (words[0].equals("die"))
			{
				List<ItemStack> drops = new ArrayList<>();
				for (int i = 2; i < words.length; i++)
				{
					drops.add(item(words[i]));
				}
				server.callEvent(new PlayerDeathEvent(player, drops));
				System.out.println("drops " + drops);
			} else if (!words[0].isEmpty())
			{
				server.dispatchCommand(console, line);
			}
		}
	}
}
