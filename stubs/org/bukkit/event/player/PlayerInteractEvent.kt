// Bukkit API stand-in.
package org.bukkit.event.player

import org.bukkit.entity.Player
import org.bukkit.event.block.Action

/**
 * There is no item, clicked block or cancel state, unlike Bukkit.
 */
class PlayerInteractEvent(val player: Player, val action: Action)
