/*
 * Makes a Bukkit plugin that shows configurable chat text for two commands. On enable, it fills
 * three YAML files under plugins/FreezyYouTubeCMD with default lines and saves them. onCommand
 * then sends those lines and a title to the player who ran the command. The configurations are
 * loaded once, when the plugin object is constructed. onEnable must run before any command so that
 * the defaults are in memory.
 */
package eu.qualezo.test.main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Relative paths resolve against the server's working directory, not the plugin's data folder.
	 */
	private File file = new File("plugins//FreezyYouTubeCMD//youtube.yml");
	private File file2 = new File("plugins//FreezyYouTubeCMD//premium+.yml");
	/**
	 * Runs at construction, before onEnable. If the file does not exist yet, this yields an empty
	 * configuration and the defaults below supply every line.
	 */
	private YamlConfiguration yamlConfiguration = YamlConfiguration
			.loadConfiguration(file);
	private YamlConfiguration yamlConfiguration2 = YamlConfiguration
			.loadConfiguration(file2);
	/**
	 * Holds the title and subtitle shown after each command's chat lines. It uses dotted keys, so
	 * one nested section exists per command.
	 */
	private File title = new File("plugins//FreezyYouTubeCMD//title.yml");
	private YamlConfiguration titleyml = YamlConfiguration
			.loadConfiguration(title);
	
	public void onEnable() {
		Bukkit.getConsoleSender()
				.sendMessage(
						"\n§8[§5YouTube-§eInfo§8] §aWurde aktiviert!"
								+ "\n§bDeveloper: >> ExampleDev <<");

		yamlConfiguration
				.options()
				.header("++++++++++++++++++++++++++++++++++++++\nPlugin by ExampleDev!\nWichtig:\n- Die Fehlerhaften Zeichen am Anfang entstehen durch die Sonderzeichen im Sourcecode!\n- Das ist nichts schlimmes und kann einfach ersetzt werden!\n++++++++++++++++++++++++++++++++++++++");
		yamlConfiguration.options().copyHeader();

		// Values starting with &8&m draw separator lines once & codes are translated. The
		// whitespace-only lines ("   ") act as blank spacer lines in chat.
		yamlConfiguration
				.addDefault("Zeile1", "&8&m------------------------------------------------");
		yamlConfiguration.addDefault("Zeile2", "   ");
		yamlConfiguration.addDefault("Zeile3",
				"&2\u2022&a\u25cf &7\u2503 Du bekommst den &5YouTuber&7-&5Rang &7ab &5250+ &7Abonnenten!");
		yamlConfiguration.addDefault(
				"Zeile4",
				"   ");
		yamlConfiguration.addDefault("Zeile5",
				"&2\u2022&a\u25cf &7\u2503 Du musst ein Video vom &c&lNetzwerk &7Aufnehmen!");
		yamlConfiguration.addDefault("Zeile6",
				"   ");
		yamlConfiguration.addDefault("Zeile7", "&2\u2022&a\u25cf &7\u2503 Du brauchst &580 &7Klicks pro Video!");
		yamlConfiguration.addDefault(
				"Zeile8",
				"   ");
		yamlConfiguration
				.addDefault("Zeile9",
						"&2\u2022&a\u25cf &7\u2503 Du musst dich im &b&lTeamspeak &7melden: &e&lDeinServer.de");
		yamlConfiguration.addDefault(
				"Zeile10",
				"   ");
		yamlConfiguration.addDefault("Zeile11",
				"&8&m------------------------------------------------");
		// With copyDefaults enabled, save writes each default only for keys the file lacks, so
		// values an admin edited survive restarts. The addDefault calls must come first.
		yamlConfiguration.options().copyDefaults(true);
		try {
			yamlConfiguration.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}

		yamlConfiguration2
				.options()
				.header("++++++++++++++++++++++++++++++++++++++\nPlugin by ExampleDev!\nWichtig:\n- Die Fehlerhaften Zeichen am Anfang entstehen durch die Sonderzeichen im Sourcecode!\n- Das ist nichts schlimmes und kann einfach ersetzt werden!\n++++++++++++++++++++++++++++++++++++++");
		yamlConfiguration2.options().copyHeader();
		yamlConfiguration2.addDefault("Zeile12", "&8&m------------------------------------------------");
		yamlConfiguration2.addDefault("Zeile13", "   ");
		// These strings mix § codes, which pass through translation unchanged, with & codes that
		// get converted.
		yamlConfiguration2.addDefault("Zeile14", "&2\u2022&a\u25cf §7\u2503 Du bekommst den §6Premium+§7-§6Rang §7ab §6150+ §7Abonnenten!");
		yamlConfiguration2.addDefault("Zeile15", "   ");
		yamlConfiguration2.addDefault("Zeile16", "&2\u2022&a\u25cf §7\u2503 Du musst ein Video vom §c§lNetzwerk §6Aufnehmen!");
		yamlConfiguration2.addDefault("Zeile17", "   ");
		yamlConfiguration2.addDefault("Zeile18", "&2\u2022&a\u25cf §7\u2503 Du brauchst §640 §7Klicks pro Video!");
		yamlConfiguration2.addDefault("Zeile19", "   ");
		yamlConfiguration2.addDefault("Zeile20", "&2\u2022&a\u25cf §7\u2503 Du musst dich im §b§lTeamspeak §7melden: §e§lDeinServer.de");
		yamlConfiguration2.addDefault("Zeile21", "   ");
		yamlConfiguration2.addDefault("Zeile22", "&8&m------------------------------------------------");
		yamlConfiguration2.options().copyDefaults(true);
		try {
			yamlConfiguration2.save(file2);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// The dot creates a nested YouTube section holding Title-Line1 and Title-Line2.
		titleyml.addDefault("YouTube.Title-Line1", "&5YouTube");
		titleyml.addDefault("YouTube.Title-Line2", "&7Informationen zum YouTuber-Rang.");
		
		titleyml.addDefault("Premi+.Title-Line1", "&ePremium+");
		titleyml.addDefault("Premi+.Title-Line2", "&7Informationen zum Premium+-Rang.");
		titleyml.options().copyDefaults(true);
		try {
			titleyml.save(title);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void onDisable() {
		Bukkit.getConsoleSender()
				.sendMessage(
						"\n§8[§5YouTube-§eInfo§8] §cWurde deaktiviert!"
								+ "\n§bDeveloper: >> ExampleDev <<");
	}

	/**
	 * Lines are read from the configurations loaded at construction. Edits made to the files while
	 * the server runs are not seen until the plugin is reloaded.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {

		// Only players can receive the lines and title, so any other sender gets nothing from this
		// method.
		if (!(sender instanceof Player)) {
			return false;
		}
		Player p = (Player) sender;
		// The command name is compared case-insensitively. A name matching neither branch sends
		// nothing.
		if (cmd.getName().equalsIgnoreCase("youtuber")) {
			// translateAlternateColorCodes turns each & followed by a colour or format character
			// into the § form the client renders. For example, "&8&m---" becomes "§8§m---".
			// getString falls back to the registered default when a key is missing from the file,
			// so it does not return null for these keys.
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',
					yamlConfiguration.getString("Zeile1")));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',
					yamlConfiguration.getString("Zeile2")));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',
					yamlConfiguration.getString("Zeile3")));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',
					yamlConfiguration.getString("Zeile4")));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',
					yamlConfiguration.getString("Zeile5")));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',
					yamlConfiguration.getString("Zeile6")));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',
					yamlConfiguration.getString("Zeile7")));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',
					yamlConfiguration.getString("Zeile8")));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',
					yamlConfiguration.getString("Zeile9")));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',
					yamlConfiguration.getString("Zeile10")));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',
					yamlConfiguration.getString("Zeile11")));
			// The two-argument sendTitle shows Title-Line1 as the large title and Title-Line2 as
			// the subtitle below it.
			p.sendTitle(ChatColor.translateAlternateColorCodes('&',
					titleyml.getString("YouTube.Title-Line1")),
					ChatColor.translateAlternateColorCodes('&',
							titleyml.getString("YouTube.Title-Line2")));
		} else if (cmd.getName().equalsIgnoreCase("premium+")) {
			// Reads keys Zeile12 to Zeile22 from the second file. These keys do not overlap with
			// the first file's Zeile1 to Zeile11.
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',
					yamlConfiguration2.getString("Zeile12")));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',
					yamlConfiguration2.getString("Zeile13")));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',
					yamlConfiguration2.getString("Zeile14")));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',
					yamlConfiguration2.getString("Zeile15")));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',
					yamlConfiguration2.getString("Zeile16")));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',
					yamlConfiguration2.getString("Zeile17")));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',
					yamlConfiguration2.getString("Zeile18")));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',
					yamlConfiguration2.getString("Zeile19")));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',
					yamlConfiguration2.getString("Zeile20")));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',
					yamlConfiguration2.getString("Zeile21")));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',
					yamlConfiguration2.getString("Zeile22")));
			// Uses the Premi+ section of the title file, whose keys differ from the command name
			// premium+.
			p.sendTitle(ChatColor.translateAlternateColorCodes('&',
					titleyml.getString("Premi+.Title-Line1")),
					ChatColor.translateAlternateColorCodes('&',
							titleyml.getString("Premi+.Title-Line2")));
		}
		// Bukkit treats false as failed usage and may show the command's usage text after the
		// messages.
		return false;
	}

}
