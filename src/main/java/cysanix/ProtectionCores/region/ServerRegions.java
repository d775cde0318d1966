package cysanix.ProtectionCores.region;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedList;

import org.bukkit.World;

public final class ServerRegions {

    private ServerRegions() {
    }

    /**
     * Holds one entry per world, matched by object identity.
     */
    private static LinkedList<WorldRegions> REGIONS_ON_WORLDS = new LinkedList<WorldRegions>();

    public static synchronized WorldRegions getRegionsOnWorld(World WORLD) {
        for (WorldRegions REGIONS : REGIONS_ON_WORLDS)
            if (REGIONS.WORLD == WORLD)
                return REGIONS;
        // first access for this world: create and load its regions from disk
        WorldRegions NEW_REGIONS = new WorldRegions(WORLD);
        // The entry is registered only after loading, so a file that can't be read is never
        // replaced by an empty list on the next save; the failure goes to the caller.
        try {
            NEW_REGIONS.load();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        REGIONS_ON_WORLDS.add(NEW_REGIONS);
        return NEW_REGIONS;
    }

    public static void saveAll() throws IOException {
        // Saving stops at the first world that fails, and the worlds after it are not written.
        for (WorldRegions REGIONS : REGIONS_ON_WORLDS)
            REGIONS.save();
    }
}
