/*
 * Drives the plugin end to end through the console in Server.main. Each test writes a config,
 * feeds command, tab and click lines on stdin, passes the player's permissions as arguments and
 * compares everything printed. Each console call starts a fresh server, so the plugin reads the
 * config from disk again.
 */
package org.dornero.easybridge;

import static org.junit.Assert.assertEquals;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.*;

public class EasyBridgeTest {
    static final Path CONFIG = Paths.get("plugins/EasyBridge/config.yml");
    /**
     * The fields are world, x y z, yaw and pitch; each test appends material, data and amount.
     */
    static final String CLICK = "click world 0.5 64 0.5 0 60 ";

    static String console(String input, String... permissions) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(input.getBytes()));
        System.setOut(new PrintStream(out));
        Server.main(permissions);
        return out.toString();
    }

    @Before
    public void configure() throws IOException {
        Files.createDirectories(CONFIG.getParent());
        Files.write(CONFIG, "messages.reload: '&bDone'\n".getBytes());
    }

    @Test
    public void start() throws IOException {
        console("");
        assertEquals("# EasyBridge version 1.0 Configuration file\nmessages.reload: '&bDone'\n"
                + "config.permission_admin: easybridge.admin\nconfig.permission_use: easybridge.use\n"
                + "config.disabled_worlds: [example1, example2]\n"
                + "messages.no_perm: '&cYou don''t have permissions for this.'\n", new String(Files.readAllBytes(CONFIG)));
    }

    @Test
    public void reload() {
        assertEquals("\u00a7cYou don't have permissions for this.\n", console("/eb reload\n", "easybridge.use"));
        assertEquals("\u00a7bDone\n", console("/eb\n/eb nothing\n/easybridge reload\n", "easybridge.admin"));
    }

    @Test
    public void tab() {
        // "tab eb " splits with an empty last word, so the completer gets one empty argument and
        // offers reload; with reload already typed it returns null.
        assertEquals("[reload]\nnull\n", console("tab eb \ntab eb reload \n"));
    }

    @Test
    public void clickPlaces() {
        String feet = "WOOL:14 at 0 63 0\n", both = "WOOL:14 at 0 63 1\n" + feet;
        // Each click line hands over a new stack, and each placed block lowers it by one; the
        // third click adds no block, so the stack stays at 62.
        assertEquals(feet + "63 left in hand\n" + both + "62 left in hand\n" + both + "62 left in hand\n",
                console(CLICK + "WOOL 14 64\n" + CLICK + "WOOL 14 63\n" + CLICK + "WOOL 14 62\n", "easybridge.use"));
    }

    @Test
    public void clickPlacesNothing() {
        String kept = "64 left in hand\n";
        assertEquals(kept + kept, console(CLICK + "STICK 0 64\nclick example1 0.5 64 0.5 0 60 STONE 0 64\n", "easybridge.use"));
        // Permissions are plain membership in the argument list, so easybridge.admin alone does
        // not grant easybridge.use.
        assertEquals(kept, console(CLICK + "STONE 0 64\n", "easybridge.admin"));
    }
}
