// Stand-in of the Bukkit API.
package org.bukkit.permissions;

public class Permission
{
	private final String name;
	public Permission(String name, String description, PermissionDefault defaultValue)
	{
		this.name = name;
	}
	public String getName()
	{
		return name;
	}
}
