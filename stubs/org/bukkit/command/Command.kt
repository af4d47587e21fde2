// Bukkit API stand-in.
package org.bukkit.command

/**
 * The executor and completer sit on Command here; in Bukkit they belong to PluginCommand.
 */
class Command(val name: String, var executor: CommandExecutor? = null, var tabCompleter: TabCompleter? = null)

interface CommandExecutor {
    fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<String>): Boolean
}

interface TabCompleter {
    fun onTabComplete(sender: CommandSender, command: Command, alias: String, args: Array<String>): List<String>?
}

interface CommandSender {
    fun hasPermission(name: String): Boolean
    fun sendMessage(message: String)
}
