// Bukkit API stand-in.
package org.bukkit.util

import kotlin.math.*
import org.bukkit.block.Block
import org.bukkit.entity.Player

/**
 * Samples the ray every 0.01 blocks, so it can miss blocks that Bukkit's exact voxel walk visits.
 */
class BlockIterator(player: Player, maxDistance: Int) : Iterator<Block> by (player.location!!.let { eye ->
    val yaw = Math.toRadians(eye.yaw)
    val pitch = Math.toRadians(eye.pitch)
    (0..maxDistance * 100).map {
        eye.copy(x = eye.x - sin(yaw) * cos(pitch) * it / 100, y = eye.y + 1.62 - sin(pitch) * it / 100,
            z = eye.z + cos(yaw) * cos(pitch) * it / 100).block
    }.distinct().iterator()
})
