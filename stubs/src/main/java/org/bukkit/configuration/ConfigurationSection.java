// Stand-in for the Bukkit server API.
package org.bukkit.configuration;

import java.util.Map;
import java.util.Set;

/** The keys and values of one YAML mapping. */
public class ConfigurationSection {
    private final Map<String, Object> values;

    public ConfigurationSection(Map<String, Object> values) {
        this.values = values;
    }

    /** The mapping under that key, or null where there is none. */
    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = values.get(path);
        return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
    }

    public Set<String> getKeys(boolean deep) {
        // Ignores deep; in Bukkit, true also lists nested keys as dotted paths.
        return values.keySet();
    }

    /** The number under that key, or 0 where there is none. */
    public int getInt(String path) {
        Object value = values.get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
