// Stand-in of the Bukkit API.
package org.bukkit.plugin.java;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

/**
 * Unlike Bukkit's JavaPlugin, whose constructor throws unless its plugin class loader loaded it,
 * this stub builds with plain newInstance.
 */
public abstract class JavaPlugin implements Plugin
{
	public void onEnable()
	{
	}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		return false;
	}
}
