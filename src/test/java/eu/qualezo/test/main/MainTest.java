/*
 * Drives the plugin through StandInServer and checks both what it prints and the YAML files it
 * writes under plugins/FreezyYouTubeCMD. Each test starts with that folder deleted and System.out
 * redirected into a buffer. type() then runs one full cycle of load, enable, typed lines and
 * disable, and splits the buffer into lines. Enabling prints three lines first, so command output
 * begins at index 3.
 */
package eu.qualezo.test.main;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/** Runs Main as the stand-in server loads it, in Surefire's working folder target/test-server. */
class MainTest {

	private static final Path FOLDER = Path.of("plugins", "FreezyYouTubeCMD");
	private static final Path YOUTUBE = FOLDER.resolve("youtube.yml");

	private final PrintStream console = System.out;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();

	@BeforeEach
	void startEmpty() throws Exception {
		// The folder name "" comes last because deleteIfExists fails on a folder that still holds
		// files.
		for (String name : List.of("youtube.yml", "premium+.yml", "title.yml", "")) {
			Files.deleteIfExists(FOLDER.resolve(name)); // "" is the folder itself
		}
		// Autoflush puts each println in the buffer at once, and UTF-8 lets '§' decode back
		// intact. The console sender and the player both look up System.out at each message, so
		// they follow this swap.
		System.setOut(new PrintStream(output, true, UTF_8));
	}

	@AfterEach
	void restoreConsole() {
		System.setOut(console);
	}

	/** Loads and enables the plugin, types the lines, disables it; returns what was printed. */
	private List<String> type(String lines) throws Exception {
		// The buffer is shared across calls, so it is cleared to return only this run's lines; the
		// second type() in enableWritesDefaultsAndKeepsEdits again starts at index 0 with the
		// enable lines.
		output.reset();
		StandInServer server = new StandInServer();
		// A fresh server re-reads plugin.yml and creates a new plugin instance, which then reads
		// its files from disk again.
		server.load(getClass().getClassLoader());
		server.run(new BufferedReader(new StringReader(lines)));
		return output.toString(UTF_8).lines().toList();
	}

	private static void assertInfo(List<String> printed, String thirdLine, String title) {
		// Index 3 is the first of eleven info lines, a 48-dash separator; index 13 repeats it as
		// the last, and index 14 is the player's title line.
		assertEquals("§8§m" + "-".repeat(48), printed.get(3));
		assertEquals(thirdLine, printed.get(5));
		assertEquals(printed.get(3), printed.get(13));
		assertFalse(String.join("\n", printed.subList(3, 14)).contains("&"));
		assertEquals(title, printed.get(14));
	}

	@Test
	void enableWritesDefaultsAndKeepsEdits() throws Exception {
		List<String> printed = type("");
		assertEquals(List.of("", "§8[§5YouTube-§eInfo§8] §aWurde aktiviert!", "§bDeveloper: >> ExampleDev <<"),
				printed.subList(0, 3));
		String youtube = Files.readString(YOUTUBE);
		assertTrue(youtube.contains("\n# Plugin by ExampleDev!\n"));
		assertTrue(youtube.contains("\nZeile11: '&8&m---"));
		assertTrue(Files.readString(FOLDER.resolve("premium+.yml")).contains("\nZeile22: '&8&m---"));
		assertTrue(Files.readString(FOLDER.resolve("title.yml")).contains("\nPremi+:\n  Title-Line1: '&ePremium+'\n"));

		// Editing the file between runs checks that the next save keeps the file's value over the
		// default and that the message uses it.
		Files.writeString(YOUTUBE, youtube.replace("&5YouTuber&7-&5Rang", "&cEdited"));
		printed = type("/youtuber");
		assertTrue(Files.readString(YOUTUBE).contains("&cEdited"));
		assertEquals("§2•§a● §7┃ Du bekommst den §cEdited §7ab §5250+ §7Abonnenten!", printed.get(5));
	}

	@Test
	void youtuberShowsElevenLinesAndTitle() throws Exception {
		assertInfo(type("/youtuber"), "§2•§a● §7┃ Du bekommst den §5YouTuber§7-§5Rang §7ab §5250+ §7Abonnenten!",
				"[Title] §5YouTube | §7Informationen zum YouTuber-Rang.");
	}

	@Test
	void premiumShowsElevenLinesAndTitle() throws Exception {
		assertInfo(type("/premium+"), "§2•§a● §7┃ Du bekommst den §6Premium+§7-§6Rang §7ab §6150+ §7Abonnenten!",
				"[Title] §ePremium+ | §7Informationen zum Premium+-Rang.");
	}

	@Test
	void consoleIsTurnedAwayWithUsage() throws Exception {
		List<String> printed = type("youtuber");
		// Without a slash the line goes to the console sender; dropping the three enable and three
		// disable lines must leave only the usage line.
		assertEquals(List.of("/youtuber"), printed.subList(3, printed.size() - 3));
	}

	@Test
	void stopDisables() throws Exception {
		// run ends at "stop" before reading /youtuber, so the disable lines follow the enable
		// lines directly.
		List<String> printed = type("stop\n/youtuber");
		assertEquals(List.of("", "§8[§5YouTube-§eInfo§8] §cWurde deaktiviert!", "§bDeveloper: >> ExampleDev <<"),
				printed.subList(3, printed.size()));
	}
}
