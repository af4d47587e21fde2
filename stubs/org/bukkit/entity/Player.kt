// Bukkit API stand-in.
package org.bukkit.entity

import org.bukkit.Location
import org.bukkit.command.CommandSender
import org.bukkit.inventory.ItemStack

class Player(private val permissions: Array<String>) : CommandSender {
    var location: Location? = null
        get() = field?.copy()
    val world get() = location?.world
    var itemInHand: ItemStack? = null

    /**
     * Only listed names count; Bukkit also applies op status, defaults and child permissions.
     */
    override fun hasPermission(name: String) = name in permissions
    override fun sendMessage(message: String) = println(message)
}
