// Stand-in of the Bukkit API.
package org.bukkit;

public enum ChatColor
{
	DARK_AQUA, DARK_GRAY, RED, GOLD, GREEN, GRAY;
	public String toString()
	{
		return "\u00A7" + "38c6a7".charAt(ordinal());
	}
}
