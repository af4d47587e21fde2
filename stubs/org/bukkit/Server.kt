// Minecraft server and Bukkit API stand-in; main is the console.
package org.bukkit

import kotlin.math.floor
import org.bukkit.block.Block
import org.bukkit.command.Command
import org.bukkit.entity.Player
import org.bukkit.event.*
import org.bukkit.event.block.Action
import org.bukkit.event.player.PlayerInteractEvent
import org.bukkit.inventory.*
import org.bukkit.plugin.java.*
import org.yaml.snakeyaml.Yaml

object ChatColor {
    /**
     * Only lowercase codes become §; Bukkit also accepts uppercase ones.
     */
    @JvmStatic fun translateAlternateColorCodes(altColorChar: Char, text: String) =
        text.replace(Regex("$altColorChar(?=[0-9a-fk-or])"), "§")
}

enum class Material(val isBlock: Boolean = true) { AIR, STONE, WOOL, STICK(false) }

data class Location(val world: World, val x: Double, var y: Double, val z: Double, val yaw: Double, val pitch: Double) {
    val blockY get() = floor(y).toInt()
    val block get() = world.getBlockAt(floor(x).toInt(), blockY, floor(z).toInt())
}

class World(val name: String) {
    val blocks = mutableMapOf<List<Int>, Block>()
    fun getBlockAt(x: Int, y: Int, z: Int) = blocks.getOrPut(listOf(x, y, z)) { Block(this, x, y, z) }
}

class PluginManager {
    private val listeners = ArrayList<Listener>()
    fun registerEvents(listener: Listener, plugin: JavaPlugin) { listeners += listener }
    fun callEvent(event: Any) = listeners.forEach { listener ->
        for (method in listener.javaClass.methods)
            // Calls each public annotated handler whose parameter fits, ignoring priority; Bukkit
            // also registers private handlers and orders them by priority.
            if (method.isAnnotationPresent(EventHandler::class.java) && method.parameterTypes[0].isInstance(event)) method.invoke(listener, event)
    }
}

class Server {
    val pluginManager = PluginManager()
    val commands = HashMap<String, Command>()
    private val yml = Yaml().load<Map<String, Any>>(javaClass.getResourceAsStream("/plugin.yml"))
    val description = PluginDescriptionFile(yml["name"] as String, yml["version"] as String)

    init {
        (yml["commands"] as Map<String, Map<String, List<String>>?>).forEach { (name, spec) ->
            val command = Command(name)
            (listOf(name) + spec?.get("aliases").orEmpty()).forEach { commands[it] = command }
        }
        current = this
    }

    val plugin = (Class.forName(yml["main"] as String).getDeclaredConstructor().newInstance() as JavaPlugin).apply { onEnable() }

    companion object {
        lateinit var current: Server

        @JvmStatic
        fun main(args: Array<String>) {
            val server = Server()
            val player = Player(args)
            val worlds = mutableMapOf<String, World>()
            System.`in`.bufferedReader().forEachLine { line ->
                val words = line.split(" ")
                val rest = words.drop(1).toTypedArray()
                val label = words[0].drop(1)
                // The onCommand result is dropped, while Bukkit sends the command's usage text
                // when it returns false.
                if (words[0].startsWith("/")) server.commands[label]?.let { it.executor?.onCommand(player, it, label, rest) }
                if (words[0] == "tab") server.commands[rest[0]]?.let { println(it.tabCompleter?.onTabComplete(player, it, rest[0], rest.copyOfRange(1, rest.size))) }
                if (words[0] == "click") {
                    val world = worlds.getOrPut(rest[0]) { World(rest[0]) }
                    val (x, y, z, yaw, pitch) = rest.slice(1..5).map(String::toDouble)
                    player.location = Location(world, x, y, z, yaw, pitch)
                    val item = ItemStack(MaterialData(Material.valueOf(rest[6]), rest[7].toByte()), rest[8].toInt())
                    player.itemInHand = item
                    server.pluginManager.callEvent(PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR))
                    world.blocks.values.filter { it.type != Material.AIR }.forEach { println("${it.type}:${it.data} at ${it.x} ${it.y} ${it.z}") }
                    println("${item.amount} left in hand")
                }
            }
            server.plugin.onDisable()
        }
    }
}
