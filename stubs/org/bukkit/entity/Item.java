// Stand-in of the Bukkit API.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Item
{
	ItemStack getItemStack();
}
