// Stand-in for the Bukkit API, not the real one: only the members this plugin calls.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {

	String header;
	boolean copyDefaults;

	YamlConfigurationOptions() {
	}

	public YamlConfigurationOptions header(String value) {
		header = value;
		return this;
	}

	/** Nothing here turns header copying off, so it stays on as a server starts it. */
	public boolean copyHeader() {
		return true;
	}

	public YamlConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}
}
