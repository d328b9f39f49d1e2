// Stand-in for the Bukkit API, not the real one: only the members this plugin calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

	void sendTitle(String title, String subtitle);
}
