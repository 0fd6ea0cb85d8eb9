// Stand-in of the Bukkit API.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server
{
	Player getPlayer(String name);
	PluginManager getPluginManager();
}
