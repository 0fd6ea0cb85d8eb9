// Stand-in of the Bukkit API.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;

/**
 * Bukkit's Player has many more methods; this stub keeps only these four.
 */
public interface Player extends CommandSender
{
	UUID getUniqueId();
	String getName();
	boolean hasPermission(String name);
	boolean performCommand(String command);
}
