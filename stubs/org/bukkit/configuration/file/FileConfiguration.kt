// Bukkit API stand-in; each value is kept under its whole dotted path.
package org.bukkit.configuration.file

import java.io.File
import org.yaml.snakeyaml.Yaml

class FileConfiguration(file: File) {
    private val values = mutableMapOf<String, Any>()
    private val defaults = mutableMapOf<String, Any>()
    private var header = ""

    init {
        if (file.exists()) values += Yaml().load<Map<String, Any>?>(file.readText()).orEmpty()
    }

    fun options() = this
    fun header(text: String) { header = text }
    fun copyDefaults(copy: Boolean) { if (copy) defaults.forEach(values::putIfAbsent) }
    fun addDefault(path: String, value: Any) { defaults[path] = value }
    fun getString(path: String) = (values[path] ?: defaults[path])?.toString()
    /**
     * A missing path throws on the cast here, while Bukkit returns an empty list.
     */
    fun getStringList(path: String) = (values[path] ?: defaults[path]) as List<String>

    fun save(file: File) {
        file.parentFile.mkdirs()
        file.writeText("# $header\n" + Yaml().dump(values))
    }
}
