// Stand-in for the Bukkit server API.
package org.bukkit;

import java.io.File;

/** One object per world: the server makes it on the world's first mention. */
public class World {
    private final File folder;

    public World(File folder) {
        this.folder = folder;
    }

    public File getWorldFolder() {
        return folder;
    }
}
