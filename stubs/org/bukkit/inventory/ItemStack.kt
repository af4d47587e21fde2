// Bukkit API stand-in.
package org.bukkit.inventory

import org.bukkit.Material

class MaterialData(val type: Material, val data: Byte)

class ItemStack(val data: MaterialData, var amount: Int) {
    /**
     * Read-only in this stub and always taken from data, unlike Bukkit's ItemStack, whose type can
     * be set.
     */
    val type get() = data.type
}
