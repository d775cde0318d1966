// Stand-in for the Bukkit server API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

/** A block as an event reports it; it also serves as its own state. */
public class Block implements BlockState {
    private final Location location;
    /**
     * Fixed at construction here; a Bukkit block reads its type from the world.
     */
    private final Material type;

    public Block(Location location, Material type) {
        this.location = location;
        this.type = type;
    }

    public Block getBlock() {
        return this;
    }

    public Location getLocation() {
        return location;
    }

    public Material getType() {
        return type;
    }
}
