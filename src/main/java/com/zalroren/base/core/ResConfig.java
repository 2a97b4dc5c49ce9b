package com.zalroren.base.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Settings of an INI file: "[Section]" lines open a section, "key = value" lines fill it, and
 * lines starting with ';' or '#' are comments.
 */
public class ResConfig {
	private final String sourceFilename;

	private final Map<String, Map<String, String>> sections = new HashMap<String, Map<String, String>>();

	public ResConfig(String iniFile) throws IOException {
		File file = new File(iniFile);
		sourceFilename = file.getAbsolutePath();
		Map<String, String> section = null;
		try (BufferedReader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith(";") || line.startsWith("#")) {
					continue;
				}
				if (line.startsWith("[") && line.endsWith("]")) {
					section = sections.computeIfAbsent(line.substring(1, line.length() - 1).trim(),
							name -> new HashMap<String, String>());
				} else if (section != null && line.indexOf('=') > 0) {
					int index = line.indexOf('=');
					section.put(line.substring(0, index).trim(), line.substring(index + 1).trim());
				}
			}
		}
	}

	/**
	 * Returns null when the section or the key is missing.
	 */
	public String getProperty(String section, String key) {
		Map<String, String> values = sections.get(section);
		return values == null ? null : values.get(key);
	}

	public String getProperty(String section, String key, String defaultValue) {
		String value = getProperty(section, key);
		return value == null ? defaultValue : value;
	}

	/**
	 * The absolute path of the file the settings were read from.
	 */
	public String getSourceFilename() {
		return sourceFilename;
	}
}
