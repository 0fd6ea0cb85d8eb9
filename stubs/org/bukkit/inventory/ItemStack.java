// Stand-in of the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack
{
	private final Material type;
	private final short damage;
	/**
	 * The amount is ignored here, unlike Bukkit, which stores it for getAmount.
	 */
	public ItemStack(Material type, int amount, short damage)
	{
		this.type = type;
		this.damage = damage;
	}
	public Material getType()
	{
		return type;
	}
	public short getDurability()
	{
		return damage;
	}
	/**
	 * This format differs from Bukkit's ItemStack toString.
	 */
	public String toString()
	{
		return type + ":" + damage;
	}
}
