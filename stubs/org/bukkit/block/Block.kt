// Bukkit API stand-in.
package org.bukkit.block

import org.bukkit.*

class Block(val world: World, val x: Int, val y: Int, val z: Int) {
    // Kept only in this object in this stub, unlike Bukkit, where setting a block's type changes
    // the world.
    var type = Material.AIR
    var data: Byte = 0
    val location get() = Location(world, x.toDouble(), y.toDouble(), z.toDouble(), 0.0, 0.0)
}
