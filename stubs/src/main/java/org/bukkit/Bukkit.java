// Stand-in for the Bukkit API, not the real one: only the members this plugin calls.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;

public final class Bukkit {

	/** Reads System.out at each message, so output that is redirected later is followed. */
	private static final ConsoleCommandSender console = message -> System.out.println(message);

	private Bukkit() {
	}

	public static ConsoleCommandSender getConsoleSender() {
		return console;
	}
}
