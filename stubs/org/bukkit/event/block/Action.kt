// Bukkit API stand-in.
package org.bukkit.event.block

enum class Action { RIGHT_CLICK_AIR }
