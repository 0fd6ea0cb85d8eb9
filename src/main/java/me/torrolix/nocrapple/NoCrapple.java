/*
 * Keeps regular golden apples in players' hands. A drop-item listener cancels tossing them, and a
 * death listener strips them from the dropped loot. Both listeners skip any player whose UUID is
 * in the shared bypass list, which only the crapplebypass command changes by toggling an entry.
 * The list is rebuilt empty in onEnable, so no bypass survives a reload or restart.
 */
package me.torrolix.nocrapple;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.bukkit.plugin.java.JavaPlugin;

public class NoCrapple extends JavaPlugin implements Listener
{
    /**
     * UUIDs of players exempt from both listeners. Entries are added only when absent, so each
     * UUID appears at most once and one remove clears it.
     */
    ArrayList<UUID> bypass;
    public void onEnable()
    {
        // Created before the listeners are registered, so the event handlers always find a list.
        bypass = new ArrayList<>();
		Bukkit.getPluginManager().registerEvents(this, this);
		Bukkit.getPluginManager().addPermission(new Permission("crappledrop.bypass", "Allows the player to use the /cbypass command", PermissionDefault.OP));
		Bukkit.getPluginManager().addPermission(new Permission("crappledrop.bypass.others", "Allows the player to use the /cbypass command on others", PermissionDefault.OP));

    }
	@EventHandler
    public void onPlayerCrappleDrop(PlayerDropItemEvent e)
    {
        final Player player = e.getPlayer();
		final ItemStack item = e.getItemDrop().getItemStack();

		// Only the durability-0 golden apple matches, so other golden apple variants can still be
		// dropped freely.
		if (item.getType().equals(Material.GOLDEN_APPLE) && item.getDurability() == 0)
        {
			if (bypass.contains(player.getUniqueId()))
            {
				return;
			}

			// Cancelling keeps the stack in the inventory, and the warning is sent only when a
			// drop was actually blocked.
			e.setCancelled(true);
			player.sendMessage(ChatColor.DARK_AQUA + "NoCrapple" + ChatColor.DARK_GRAY + " \u00BB\u00BB  " + ChatColor.RED + "Please dont drop" + ChatColor.GOLD + " Golden Apples");
		}
	}

	@EventHandler
    public void onPlayerDeathRemove(PlayerDeathEvent e)
    {
        List<ItemStack> contents = e.getDrops();
		// Exempt players keep their full drop list, golden apples included.
		if (bypass.contains(e.getEntity().getUniqueId()))
        {
			return;
		}

		// Durability 0 is the regular golden apple, not the enchanted one
		contents.removeIf(item -> item.getType().equals(Material.GOLDEN_APPLE) && item.getDurability() == 0);
	}
	/**
	 * Handles crapplebypass. With zero or several arguments it toggles the sender's own entry if
	 * they hold crappledrop.bypass. With one argument naming another online player, it toggles
	 * that player's entry if the sender holds crappledrop.bypass.others. Every path returns true,
	 * so the server never prints the usage text.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
    	if(command.getName().equalsIgnoreCase("crapplebypass"))
    	{
			if (sender instanceof Player)
            {
				final Player player = (Player) sender;
				// For example, '/crapplebypass' and '/crapplebypass a b' both take the self-toggle
				// branch below, while exactly one argument tries a player lookup.
				if (args.length == 1)
				{
					if (Bukkit.getServer().getPlayer(args[0]) == null)
                    {
						// Unknown target: fall back to toggling the sender's own bypass
						if (player.hasPermission("crappledrop.bypass"))
                        {
							// Issues cbypass as the sender with no arguments rather than toggling
							// the list here.
							player.performCommand("cbypass");
							return true;
						} else
                        {
							player.sendMessage(ChatColor.DARK_AQUA + "NoCrapple" + ChatColor.DARK_GRAY + " \u00BB\u00BB  " + ChatColor.RED + "You dont have permission to enable the bypass");
							return true;
						}
					} else {
						final Player target = Bukkit.getServer().getPlayer(args[0]);
						// Naming yourself is handled like the no-argument form, even without the
						// others permission.
						if (target.getUniqueId().equals(player.getUniqueId()))
						{
							player.performCommand("cbypass");
							return true;
						} else
                        {
							if (player.hasPermission("crappledrop.bypass.others"))
                            {
								// A present UUID is removed and an absent one added, and both
								// players are told who made the change.
								if (bypass.contains(target.getUniqueId()))
                                {
									bypass.remove(target.getUniqueId());
									player.sendMessage(ChatColor.DARK_AQUA + "NoCrapple" + ChatColor.DARK_GRAY + " \u00BB\u00BB  " + ChatColor.GREEN + "Disabled bypass for " + ChatColor.GRAY + target.getName());
									target.sendMessage(ChatColor.DARK_AQUA + "NoCrapple" + ChatColor.DARK_GRAY + " \u00BB\u00BB  " + ChatColor.GREEN + "Crapple Bypass disabled by " + ChatColor.GRAY+ player.getName());
									return true;
								} else {
									bypass.add(target.getUniqueId());
									player.sendMessage(ChatColor.DARK_AQUA + "NoCrapple" + ChatColor.DARK_GRAY + " \u00BB\u00BB  " + ChatColor.GREEN + "Enabled bypass for " + ChatColor.GRAY + target.getName());
									target.sendMessage(ChatColor.DARK_AQUA + "NoCrapple" + ChatColor.DARK_GRAY + " \u00BB\u00BB  " + ChatColor.GREEN + "Crapple Bypass enabled by " + ChatColor.GRAY + player.getName());
									return true;
								}
							} else {
								// Without the others permission, the command falls back to the
								// sender's own toggle instead of reporting an error about the
								// target.
								if (player.hasPermission("crappledrop.bypass"))
								{
									player.performCommand("cbypass");
									return true;
								} else {
					    			player.sendMessage(ChatColor.DARK_AQUA + "NoCrapple" + ChatColor.DARK_GRAY + " \u00BB\u00BB  " + ChatColor.RED + "You dont have permission to enable the bypass");
						    		return true;
					    		}
							}
						}
					}
				} else {
					if (player.hasPermission("crappledrop.bypass"))
		    		{
						if (bypass.contains(player.getUniqueId()))
                        {
				    		bypass.remove(player.getUniqueId());
				    		player.sendMessage(ChatColor.DARK_AQUA + "NoCrapple" + ChatColor.DARK_GRAY + " \u00BB\u00BB  " + ChatColor.GREEN + "Disabled bypass for " + ChatColor.GRAY+ player.getName());
				    		return true;
						} else {
				    		bypass.add(player.getUniqueId());
				    		player.sendMessage(ChatColor.DARK_AQUA + "NoCrapple" + ChatColor.DARK_GRAY + " \u00BB\u00BB  " + ChatColor.GREEN + "Enabled bypass for " + ChatColor.GRAY+ player.getName());
				    		return true;
						}
					} else {
						player.sendMessage(ChatColor.DARK_AQUA + "NoCrapple" + ChatColor.DARK_GRAY + " \u00BB\u00BB  " + ChatColor.RED + "You dont have permission to enable the bypass");
						return true;
					}
				}
			} else {
    			// Non-player senders are refused before any argument is read, even when they name
    			// a target.
    			sender.sendMessage(ChatColor.RED + "You must be a player to run this command");
    			return true;
    		}
    	}
        // Reached only for other command names, which also get true and so no usage message.
        return true;
    }

}
