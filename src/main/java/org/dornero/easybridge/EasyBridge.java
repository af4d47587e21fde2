/*
 * Lets permitted players extend a bridge by right-clicking into the air while holding a block. The
 * block goes one level below the spot they look at, level with the block under their feet.
 * Settings come from the plugin config: permission nodes, disabled worlds and colour-coded
 * messages. They are cached in fields by loadConfigValues, both at enable time and on the admin
 * "reload" subcommand. The interact handler and the command both read those cached fields.
 */
package org.dornero.easybridge;

import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.BlockIterator;

public final class EasyBridge extends JavaPlugin implements Listener, CommandExecutor {
    /**
     * Fixed suggestions offered for the first command argument.
     */
    private List<String> subCommands = Arrays.asList("reload");
    private FileConfiguration config = this.getConfig();
    private Boolean worldguardIntergation;
    private String permissionUse;
    private String permissionAdmin;
    private List<String> disabledWorlds;
    private String messageNoPermission;
    private String messageReload;

    @Override
    public void onEnable() {
        config.options().header("EasyBridge version " + this.getDescription().getVersion() + " Configuration file");
        config.addDefault("config.permission_admin", "easybridge.admin");
        config.addDefault("config.permission_use", "easybridge.use");
        config.addDefault("config.disabled_worlds", Arrays.asList("example1", "example2"));
        config.addDefault("messages.no_perm", "&cYou don't have permissions for this.");
        config.addDefault("messages.reload", "&a[EasyBridge] Config reloaded!");
        // Writes any missing default keys into the saved file and keeps values already set there.
        this.getConfig().options().copyDefaults(true);
        this.saveConfig();
        // Fields are filled before the listener and executor are registered, so handlers never run
        // with null permissions or messages.
        this.loadConfigValues();
        this.getServer().getPluginManager().registerEvents(this, this);
        this.getCommand("easybridge").setTabCompleter(this);
        this.getCommand("easybridge").setExecutor(this);
    }
    @Override
    public void onDisable() {
    }

    private void loadConfigValues() {
        // Re-fetched because reloadConfig replaces the configuration object, so the old reference
        // would hold stale values.
        config = this.getConfig();
        permissionUse = config.getString("config.permission_use");
        permissionAdmin = config.getString("config.permission_admin");
        disabledWorlds = config.getStringList("config.disabled_worlds");
        // Colour codes are translated once here, so messages can be sent as they are.
        messageNoPermission = ChatColor.translateAlternateColorCodes('&', config.getString("messages.no_perm"));
        messageReload = ChatColor.translateAlternateColorCodes('&', config.getString("messages.reload"));
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("easybridge") || command.getName().equalsIgnoreCase("eb")) {
            // Checked before the arguments are read, so a non-admin gets the message even for a
            // bare command.
            if (!sender.hasPermission(permissionAdmin)) {
                sender.sendMessage(messageNoPermission);
                return true;
            }
            if (args.length > 0) {
                if (args[0].equalsIgnoreCase("reload")) {
                    this.reloadConfig();
                    this.loadConfigValues();
                    sender.sendMessage(messageReload);
                }
                return true;
            }
        }
        // Always true, so Bukkit never prints the usage text, and unknown arguments are silently
        // ignored.
        return true;
    }


    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length == 1) {
            // Returned whatever the player has typed so far.
            return subCommands;
        }

        // Return null to display default autocomplete list
        return null;
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        Player player = e.getPlayer();
        if (!player.hasPermission(permissionUse)) {
            return;
        }
        // World names are matched exactly and case-sensitively.
        if (disabledWorlds.contains(player.getWorld().getName())) {
            return;
        }
        ItemStack itemInHand = player.getItemInHand();
        if (!itemInHand.getType().isBlock()) {
            return;
        }
        // Only clicks into air trigger a bridge, and clicks on blocks keep normal placement.
        if (e.getAction() == Action.RIGHT_CLICK_AIR) {
            Location locPlayer = player.getLocation();
            // Now points at the block under the feet, and the fractional height is kept.
            locPlayer.setY(locPlayer.getY() - 1);
            // Step along the player's line of sight to find the block in front of them
            BlockIterator iter = new BlockIterator(player, 3);
            // The first block is nearest the eye, and the second, if present, is one step further
            // along the view.
            Block lastBlock = iter.next();
            if (iter.hasNext()) {
                lastBlock = iter.next();
            }
            if (locPlayer.getBlock().getType() != Material.AIR) {
                // On solid ground the target moves one more step out.
                lastBlock = iter.next();
            }
            // Place the held block one below, level with the block the player stands on
            Location locBridge = lastBlock.getLocation();
            // A target block at Y 64 gives a bridge spot at Y 63.
            locBridge.setY(locBridge.getBlockY() - 1);
            // A player standing at 64.0 gives 63.0, which matches 63. On a slab at 64.5 the value
            // is 63.5, so nothing is placed. The air check keeps existing blocks from being
            // overwritten.
            if (locPlayer.getY() == locBridge.getY() && locBridge.getBlock().getType() == Material.AIR) {
                locBridge.getBlock().setType(itemInHand.getType());
                locBridge.getBlock().setData(itemInHand.getData().getData());
                // One item from the held stack is used up for each placed block.
                itemInHand.setAmount(itemInHand.getAmount() - 1);
            }
        }
    }
}
