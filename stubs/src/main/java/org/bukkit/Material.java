// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR, STONE, DIRT, SAND, GRAVEL, WATER, ICE, OAK_LOG, OAK_LEAVES, OAK_DOOR,
    IRON_BLOCK, GOLD_BLOCK, DIAMOND_BLOCK, DIAMOND(false), STICK(false);

    private final boolean block;

    Material() {
        this(true);
    }

    Material(boolean block) {
        this.block = block;
    }

    public boolean isBlock() {
        return block;
    }

    /** The material of that name in any case, or null for an unknown name. */
    public static Material matchMaterial(String name) {
        try {
            // Only upper-cases the name; Bukkit's matchMaterial also maps whitespace to
            // underscores and drops a minecraft: prefix.
            return valueOf(name.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
