// Stand-in for a Bukkit server, not the real one: it loads plugins by their plugin.yml, enables
// them, passes them typed commands and disables them, and does nothing else a server does.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

	private record Registered(JavaPlugin plugin, Command command, String usage) {
	}

	/** The one player: each chat message on a line of its own, the title on a marked line. */
	private static final Player PLAYER = new Player() {
		public void sendMessage(String message) {
			System.out.println(message);
		}

		public void sendTitle(String title, String subtitle) {
			System.out.println("[Title] " + title + " | " + subtitle);
		}
	};

	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Registered> commands = new HashMap<>();

	/** Creates the main class that the loader's plugin.yml names, registers its commands, enables it. */
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws ReflectiveOperationException, IOException {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main"))
				.getDeclaredConstructor().newInstance();
		((Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of()))
				.forEach((name, properties) -> commands.put(name.toLowerCase(), new Registered(plugin,
						new Command(name), properties == null ? "/<command>"
								: (String) properties.getOrDefault("usage", "/<command>"))));
		plugins.add(plugin);
		plugin.onEnable();
	}

	/** Runs typed lines until "stop" at the console or the end of input, then disables the plugins. */
	public void run(BufferedReader input) throws IOException {
		for (String line; (line = input.readLine()) != null && !line.trim().equals("stop");) {
			boolean typedByPlayer = line.startsWith("/");
			String[] words = line.substring(typedByPlayer ? 1 : 0).trim().split("\\s+");
			if (words[0].isEmpty()) {
				continue;
			}
			CommandSender sender = typedByPlayer ? PLAYER : Bukkit.getConsoleSender();
			Registered registered = commands.get(words[0].toLowerCase());
			if (registered == null) {
				sender.sendMessage("Unknown command: " + words[0]);
			} else if (!registered.plugin().onCommand(sender, registered.command(), words[0],
					Arrays.copyOfRange(words, 1, words.length))) {
				sender.sendMessage(registered.usage().replace("<command>", words[0]));
			}
		}
		plugins.forEach(JavaPlugin::onDisable);
	}

	/** Started in a server folder: loads each jar in plugins/, then reads commands from standard input. */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, StandInServer.class.getClassLoader()));
		}
		server.run(new BufferedReader(new InputStreamReader(System.in)));
	}
}
