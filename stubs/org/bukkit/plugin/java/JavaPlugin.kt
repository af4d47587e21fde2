// Bukkit API stand-in.
package org.bukkit.plugin.java

import java.io.File
import org.bukkit.Server
import org.bukkit.command.TabCompleter
import org.bukkit.configuration.file.FileConfiguration

class PluginDescriptionFile(val name: String, val version: String)

abstract class JavaPlugin : TabCompleter {
    val server = Server.current
    val description = server.description
    private val configFile = File("plugins/${description.name}/config.yml")
    /**
     * Read from disk at construction, without the jar's bundled config.yml as defaults, which
     * Bukkit adds.
     */
    var config = FileConfiguration(configFile)
        private set

    fun reloadConfig() { config = FileConfiguration(configFile) }
    fun saveConfig() = config.save(configFile)
    fun getCommand(name: String) = server.commands[name]
    open fun onEnable() {}
    open fun onDisable() {}
}
