/*
 * Drives the LobbyNavigator plug-in end to end through Host's console lines, and checks both the
 * text printed to System.out and the YAML file that the plug-in saves. Before each test the
 * plugins folder is deleted, System.out is pointed at a buffer, var_.cfg is reloaded from the now
 * missing file and a new Host is enabled. After each test the real System.out is put back. The
 * tests set up players, permissions, worlds and warps with lines such as perm, join, tp and as,
 * then assert on exact message strings and config paths.
 */
package de.evvolor.lobbynavigator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;

/**
 * Each test starts the stand-in host as the start command does (plugin.yml, Main, onEnable) in
 * target/test-server, with no config file, and acts through the host's console lines.
 */
class LobbyNavigatorTest {
    /**
     * The default in-game prefix that comes before most plug-in messages;
     * anEditedConfigIsKeptAndUsed shows that it is read from Settings.InGamePrefix.
     */
    private static final String PREFIX = "§7[§bLobbyNavigator§7] ";
    /**
     * Collects everything printed while System.out is redirected; run clears it, and
     * stopDisablesThePlugin reads it directly.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Captured when the instance is built, before startWithoutConfig redirects System.out, so
     * restoreOut gets the real stream back.
     */
    private final PrintStream console = System.out;
    /**
     * Replaced on every start, so a test that calls start again talks to the new Host only.
     */
    private Host host;

    @BeforeEach
    void startWithoutConfig() throws Exception {
        // Reverse path order puts children ahead of their folders (plugins/a/b before plugins/a),
        // so each folder is already empty when its turn to be deleted comes.
        try (Stream<Path> files = Files.walk(new File("plugins").toPath())) {
            files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        } catch (NoSuchFileException none) {
        }
        // Redirected before start so the enable messages land in the buffer too; autoflush and
        // UTF-8 keep § and ä intact when run decodes the bytes.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        start();
    }

    /** var_ loads the config once per class loader, so a new start reloads it as a new server would. */
    private void start() throws Exception {
        // Reads whatever is on disk now: nothing in startWithoutConfig, or the hand-written file
        // in anEditedConfigIsKeptAndUsed.
        var_.cfg = YamlConfiguration.loadConfiguration(var_.file);
        host = new Host();
        host.enable();
    }

    @AfterEach
    void restoreOut() {
        System.setOut(console);
    }

    /** Runs console lines and returns what they printed. */
    private String run(String... lines) {
        // Without the reset, each result would also hold the output of every earlier call, and so
        // would the contains and endsWith checks.
        out.reset();
        for (String line : lines) {
            host.run(line);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * A fresh load from disk on every call, so assertions see only what the plug-in saved; a path
     * that was never written reads as null or 0.
     */
    private static YamlConfiguration saved() {
        return YamlConfiguration.loadConfiguration(var_.file);
    }

    private void admin() {
        // The permission is granted before the join so that the join already sees an admin.
        run("perm Admin lobbynavigator.admin", "join Admin");
    }

    @Test
    void enableWritesTheDefaultConfigAndReadsTheNoPermissionTextFromIt() {
        YamlConfiguration config = saved();
        assertEquals("&8Choose a Warp!", config.getString("Settings.GUI-Title"));
        // 378 is MAGMA_CREAM's ID, the item that warpsOpensTheMenuWithItsFixedItemsAndTheWarps
        // finds in slot 5 as the spawn.
        assertEquals(378, config.getInt("Settings.Spawn.ItemID"));
        // get rather than getBoolean: getBoolean gives false for a missing path as well, so only
        // comparing with Boolean.FALSE proves that the key was written.
        assertEquals(Boolean.TRUE, config.get("Settings.UseWorldSupport.Enabled"));
        assertEquals(Boolean.FALSE, config.get("Variables.DoNotModify.GermanLanguage"));
        // The configured text says "Please", the built-in fallback "PLease".
        assertTrue(run("join Steve", "as Steve warp").contains("[Steve] " + config.getString("Settings.NoPerm")));
    }

    @Test
    void anEditedConfigIsKeptAndUsed() throws Exception {
        // Only three settings are written; the rest must be filled in from the defaults when the
        // plug-in starts on this file.
        Files.write(var_.file.toPath(), ("Settings:\n  InGamePrefix: '[Hub]'\n  NoPerm: No way.\n"
                + "  UseWorldSupport:\n    Enabled: false\n").getBytes(StandardCharsets.UTF_8));
        start();
        assertEquals("[Hub]", saved().getString("Settings.InGamePrefix"));
        // The title was not in the written file, so this shows that the missing defaults were
        // added while the edited values were kept.
        assertEquals("&8Choose a Warp!", saved().getString("Settings.GUI-Title"));
        admin();
        assertTrue(run("as Admin warp set spawn").contains("[Admin] [Hub] §aSpawn was set successfully!"));
        String output = run("perm Steve lobbynavigator.get", "perm Steve lobbynavigator.use", "join Steve world_nether",
                "as Steve warps", "inv Steve", "as Steve language de");
        // Without world support the navigator and the menu work in every world.
        assertTrue(output.contains("[host] Steve sees the menu"));
        assertTrue(output.contains("[host]   0: COMPASS"));
        // Steve lacks lobbynavigator.admin, so language answers with the NoPerm text taken from
        // the edited file.
        assertTrue(output.contains("[Steve] No way."));
    }

    @Test
    void warpSetStoresNumberedWarpsAtTheAdminsPlace() {
        admin();
        // The tp arguments are world, x, y, z, yaw and pitch; &a in the warp name is stored as §a,
        // as the next assertions show.
        String output = run("tp Admin world 10 65 -20 90 15", "as Admin warp set 1 &aLobby 2", "as Admin warp set 10 Arena 276");
        assertTrue(output.contains("[Admin] " + PREFIX + "§aWarp was set successfully!"));
        YamlConfiguration config = saved();
        assertEquals("§aLobby", config.getString("Warps.1.Name"));
        // ItemID 2 is GRASS, which the menu shows for warp 1 in slot 9.
        assertEquals(2, config.getInt("Warps.1.ItemID"));
        assertEquals("world", config.getString("Warps.1.World"));
        assertEquals(10.0, config.getDouble("Warps.1.X"));
        assertEquals(-20.0, config.getDouble("Warps.1.Z"));
        assertEquals(90.0, config.getDouble("Warps.1.Yaw"));
        assertEquals(15.0, config.getDouble("Warps.1.Pitch"));
        assertEquals("Arena", config.getString("Warps.10.Name"));
        assertEquals(276, config.getInt("Warps.10.ItemID"));
    }

    @Test
    void warpSetRefusesAnInvalidId() {
        admin();
        // "one" is not a number and 17 is above 16; both lines are refused, and each also prints
        // the help.
        String output = run("as Admin warp set one Lobby 2", "as Admin warp set 17 Lobby 2");
        assertTrue(output.contains("[Admin] " + PREFIX + "§cPlease choose a valid ID (1-16) and a valid ItemID!"));
        assertTrue(output.contains("Help"));
        // Neither line saved anything, so the Warps section never came into being.
        assertNull(saved().get("Warps"));
    }

    @Test
    void warpSetStoresSpawnAndCommunityAndWarpRemoveDeletesAWarp() {
        admin();
        // Spawn and community are set in different worlds, to show that each stores its own world.
        String output = run("tp Admin world 1 70 2", "as Admin warp set spawn", "tp Admin world_nether 3 40 4",
                "as Admin warp set community", "as Admin warp set 1 Lobby 2", "as Admin warp remove 1");
        assertTrue(output.contains("[Admin] " + PREFIX + "§aSpawn was set successfully!"));
        assertTrue(output.contains("[Admin] " + PREFIX + "§aCommunity-Spawn was set successfully!"));
        assertTrue(output.contains("[Admin] " + PREFIX + "§aWarp was removed successfully!"));
        YamlConfiguration config = saved();
        assertEquals(70.0, config.getDouble("Warps.Spawn.Y"));
        assertEquals("world_nether", config.getString("Warps.Community.World"));
        assertNull(config.getString("Warps.1.Name"));
        output = run("perm Admin lobbynavigator.use", "tp Admin world 0 64 0", "as Admin warps", "inv Admin");
        // Warp 1 would sit in slot 9, so an empty slot 9 means the removal also took it out of the
        // menu.
        assertFalse(output.contains("[host]   9: "));
    }

    @Test
    void warpNeedsAnAdminPlayerAndKnownArguments() {
        // The last line has no "as", so the console sends it and gets the players-only message.
        String output = run("join Steve", "as Steve warp set spawn", "warp set spawn");
        assertTrue(output.contains("[Steve] " + saved().getString("Settings.NoPerm")));
        assertTrue(output.contains("[LobbyNavigator] This Command can only be executed by an Player!"));
        assertNull(saved().get("Warps"));
        output = run("perm Steve lobbynavigator.admin", "as Steve warp", "as Steve warp list 1", "as Steve warp move 1 a 2");
        // Splitting on Help gives one more piece than there are matches, so this expects exactly
        // one help per rejected line.
        assertEquals(3, output.split("Help").length - 1);
    }

    @Test
    void warpsOpensTheMenuWithItsFixedItemsAndTheWarps() {
        admin();
        run("as Admin warp set 1 Lobby 2", "as Admin warp set 10 Arena 276");
        String output = run("perm Steve lobbynavigator.use", "join Steve", "as Steve warps", "inv Steve");
        assertTrue(output.contains("[host] Steve sees the menu \"§8Choose a Warp!\""));
        assertTrue(output.contains("[host]   0: STAINED_GLASS_PANE:7 x1 \" \""));
        assertTrue(output.contains("[host]   26: STAINED_GLASS_PANE:7 x1 \" \""));
        assertTrue(output.contains("[host]   3: SKULL_ITEM:3 x1 \"§aCommunity\" [§7Teleport to Lobbysigns]"));
        assertTrue(output.contains("[host]   5: MAGMA_CREAM x1 \"§6Spawn\" [§7Visit Spawn]"));
        assertTrue(output.contains("[host]   9: GRASS x1 \"Lobby\" [§7Teleport to Lobbysigns]"));
        // ItemID 276 is DIAMOND_SWORD, so warp 10 shows its configured item in slot 19.
        assertTrue(output.contains("[host]   19: DIAMOND_SWORD x1 \"Arena\""));
    }

    @Test
    void warpsOutsideTheLobbyWorldOpensNoMenu() {
        // world_nether is not the lobby world while world support keeps its default of enabled.
        String output = run("perm Steve lobbynavigator.use", "join Steve world_nether", "as Steve warps");
        assertTrue(output.contains("[Steve] " + PREFIX + "§cYour are not in the Lobby-World!"));
        assertFalse(output.contains("sees the menu"));
    }

    @Test
    void joinGivesTheNavigatorOnlyWithPermission() {
        assertTrue(run("perm Steve lobbynavigator.get", "join Steve", "inv Steve").contains("[host]   0: COMPASS"));
        // Without lobbynavigator.get, a navigator that a change of world gave is taken at the next join.
        assertTrue(run("join Bob", "tp Bob world_nether 0 64 0", "tp Bob world 0 64 0", "inv Bob").contains("COMPASS"));
        // Bob rejoins in world without lobbynavigator.get, and the compass from the world change
        // is gone.
        assertFalse(run("join Bob", "inv Bob").contains("COMPASS"));
    }

    @Test
    void joinTeleportsToTheSpawnOrTellsAnAdminThatItIsMissing() {
        // Both permissions are set before the join, so the join checks for the spawn and tells the
        // admin that none exists.
        String output = run("perm Admin lobbynavigator.teleportonjoin", "perm Admin lobbynavigator.admin", "join Admin");
        assertTrue(output.contains("[Admin] " + PREFIX + "Spawns wasn't set yet!"));
        // The spawn is set in world_nether with yaw 180, then the admin moves away, so the next
        // join must move him back there.
        run("tp Admin world_nether 5 70 -5 180 0", "as Admin warp set spawn", "tp Admin world 0 64 0");
        assertTrue(run("join Admin").contains("[host] Admin is now at world_nether 5.0 70.0 -5.0 yaw 180.0 pitch 0.0"));
    }

    @Test
    void rightClickOnTheNavigatorOpensTheMenuOnlyWithPermission() {
        assertTrue(run("perm Steve lobbynavigator.get", "perm Steve lobbynavigator.use", "join Steve", "rightclick Steve")
                .contains("[host] Steve sees the menu \"§8Choose a Warp!\""));
        // Bob has lobbynavigator.get but not lobbynavigator.use, so right-clicking the compass
        // gives the NoPerm text instead of the menu.
        String output = run("perm Bob lobbynavigator.get", "join Bob", "rightclick Bob");
        assertTrue(output.contains("[Bob] " + saved().getString("Settings.NoPerm")));
        assertFalse(output.contains("sees the menu"));
    }

    @Test
    void menuClicksTeleportToTheirWarpsAndAreCancelled() {
        admin();
        run("tp Admin world 10 65 20", "as Admin warp set 1 &aLobby 2", "tp Admin world 1 70 2", "as Admin warp set spawn",
                "tp Admin world_the_end 3 50 4", "as Admin warp set community");
        // Slot 9 holds warp 1, which was set at world 10 65 20.
        String output = run("perm Steve lobbynavigator.use", "join Steve", "as Steve warps", "click Steve 9");
        assertTrue(output.contains("[host] Steve is now at world 10.0 65.0 20.0"));
        assertTrue(output.contains("[Steve] " + PREFIX + "§aTeleported you to Warp: §6§aLobby"));
        // The click is reported as cancelled last, after the teleport and message, so the menu
        // item stays in place.
        assertTrue(output.trim().endsWith(": cancelled"));
        output = run("click Steve 5");
        assertTrue(output.contains("[host] Steve is now at world 1.0 70.0 2.0"));
        // Spawn's item name already starts with §6, and the message adds another §6 before it.
        assertTrue(output.contains("[Steve] " + PREFIX + "§aTeleported you to Warp: §6§6Spawn"));
        assertTrue(output.trim().endsWith(": cancelled"));
        output = run("click Steve 3");
        assertTrue(output.contains("[host] Steve is now at world_the_end 3.0 50.0 4.0"));
        assertTrue(output.contains("[Steve] " + PREFIX + "§aTeleported you to Warp: §6§aCommunity"));
        assertTrue(output.trim().endsWith(": cancelled"));
        // Slot 0 is a border pane: the click is still cancelled, though no teleport is expected.
        assertTrue(run("click Steve 0").trim().endsWith(": cancelled"));
    }

    @Test
    void languageRewritesTheTextsForAdminsAndTheConsole() {
        run("perm Admin lobbynavigator.get", "perm Admin lobbynavigator.admin", "join Admin");
        // After switching, the next admin reply and the compass name in inv are already in German.
        String output = run("as Admin language de", "as Admin warp set spawn", "inv Admin");
        assertTrue(output.contains("[Admin] " + PREFIX + "§aConfig auf deutsch gesetzt."));
        assertTrue(output.contains("[Admin] " + PREFIX + "§aSpawn erfolgreich gesetzt!!"));
        assertTrue(output.contains("[host]   0: COMPASS x1 \"§c§lNavigator §r§7(Rechtsklick)\""));
        assertTrue(saved().getBoolean("Variables.DoNotModify.GermanLanguage"));
        // The switch also rewrites texts saved in the file, shown here by the GUI title.
        assertEquals("&8Wähle einen Warp!", saved().getString("Settings.GUI-Title"));
        output = run("as Admin language en", "as Admin warp set spawn");
        assertTrue(output.contains("[Admin] " + PREFIX + "§aConfig was set to english."));
        assertTrue(output.contains("[Admin] " + PREFIX + "§aSpawn was set successfully!"));
        // A console line without "as": the console's reply ends in "!" where the player's ends in
        // ".", and both are matched exactly.
        assertTrue(run("language de").contains(PREFIX + "§aConfig auf deutsch gesetzt!"));
        assertEquals("&8Wähle einen Warp!", saved().getString("Settings.GUI-Title"));
        assertTrue(run("language en").contains(PREFIX + "§aConfig was set! to english."));
        assertEquals("&8Choose a Warp!", saved().getString("Settings.GUI-Title"));
        assertFalse(saved().getBoolean("Variables.DoNotModify.GermanLanguage"));
    }

    @Test
    void languageNeedsAnAdminAndOneArgument() {
        // The first language line runs before the admin permission is granted, the second after it
        // but without an argument.
        String output = run("join Steve", "as Steve language de", "perm Steve lobbynavigator.admin", "as Steve language");
        assertTrue(output.contains("[Steve] " + saved().getString("Settings.NoPerm")));
        // With the permission but no argument, the usage line is printed exactly as the assertion
        // spells it.
        assertTrue(output.contains("[Steve] " + PREFIX + "/Language <en/de> - englsih/german"));
        assertFalse(saved().getBoolean("Variables.DoNotModify.GermanLanguage"));
    }

    @Test
    void theNavigatorStaysInPlaceAndFollowsTheLobbyWorld() {
        run("perm Steve lobbynavigator.get", "join Steve");
        // Each of these five actions on the compass must be reported as cancelled, so the second
        // argument names the failing line.
        for (String line : new String[] {"click Steve 0", "drop Steve 0", "pickup Steve 0", "drag Steve", "hopper"}) {
            assertTrue(run(line).trim().endsWith(": cancelled"), line);
        }
        assertTrue(run("inv Steve").contains("[host]   0: COMPASS"));
        // Leaving the lobby world removes the compass, and returning to world gives it back in
        // slot 0.
        assertFalse(run("tp Steve world_nether 0 64 0", "inv Steve").contains("COMPASS"));
        assertTrue(run("tp Steve world 0 64 0", "inv Steve").contains("[host]   0: COMPASS"));
    }

    @Test
    void stopDisablesThePlugin() {
        // host.run is called directly rather than through run, so the buffer still holds the
        // enable output along with the stop output.
        assertFalse(host.run("stop"));
        assertTrue(new String(out.toByteArray(), StandardCharsets.UTF_8).contains("LobbyNavigator was disabled successfully!"));
    }
}
