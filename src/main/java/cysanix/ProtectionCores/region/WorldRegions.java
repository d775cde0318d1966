/*
 * Keeps one world's regions as a list and answers point and cube queries by testing every region
 * through parallel streams. The list is persisted with Java serialization to a file named regions
 * in the world folder. load clears the list and refills it from that file when the file exists,
 * and save writes the whole list back.
 */
package cysanix.ProtectionCores.region;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.function.Predicate;

import org.bukkit.World;

public class WorldRegions extends LinkedList<Region> {

    private static final long serialVersionUID = 1L;

    /**
     * Transient, so serialization writes only the regions, and the world has to be passed to the
     * constructor again.
     */
    public final transient World WORLD;

    public WorldRegions(World world) {
        WORLD = world;
    }

    public boolean isEquivalent(int X, int Y, int Z) {
        return parallelStream().unordered().anyMatch(region -> region.equivalent(X, Y, Z));
    }

    public Region getEquivalent(int X, int Y, int Z) {
        // When several regions match, the parallel unordered search may return any one of them.
        return parallelStream().unordered().filter(region -> region.equivalent(X, Y, Z)).findAny().orElse(null);
    }

    public boolean isInsideRegion(int X, int Y, int Z) {
        return parallelStream().unordered().anyMatch(region -> region.inside(X, Y, Z));
    }

    public Region[] getInsideRegions(int X, int Y, int Z) {
        return parallelStream().unordered().filter(region -> region.inside(X, Y, Z)).toArray(Region[]::new);
    }

    public Region[] getOverlayRegions(int X, int Y, int Z, int PROTECTION) {
        return parallelStream().unordered().filter(region -> region.overlay(X, Y, Z, PROTECTION)).toArray(Region[]::new);
    }

    public boolean isOverlayRegion(int X, int Y, int Z, int PROTECTION) {
        return parallelStream().unordered().anyMatch(region -> region.overlay(X, Y, Z, PROTECTION));
    }

    // removes and returns the first region matching the filter, or null if none
    public Region reject(Predicate<Region> FILTER) {
        Region REGION;
        for (Iterator<Region> IT = iterator(); IT.hasNext(); )
            if (FILTER.test(REGION = IT.next())) {
                // Removing through the iterator keeps the loop from throwing a
                // ConcurrentModificationException.
                IT.remove();
                return REGION;
            }
        return null;
    }

    public synchronized void load() throws IOException {
        // Clearing first makes a reload replace the list instead of appending duplicates, and a
        // missing file leaves the list empty.
        clear();

        final File REGIONS_FILE = new File(WORLD.getWorldFolder() + File.separator + "regions");
        if (!REGIONS_FILE.exists())
            return;

        try (ObjectInputStream OBJECT_IN = new ObjectInputStream(new BufferedInputStream(new FileInputStream(REGIONS_FILE)))) {
            // The file holds the list serialized by save, so it is read back as a collection of
            // regions and appended here.
            addAll((Collection<Region>) OBJECT_IN.readObject());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public synchronized void save() throws IOException {
        final File REGIONS_FILE = new File(WORLD.getWorldFolder() + File.separator + "regions");
        if (!REGIONS_FILE.exists())
            REGIONS_FILE.createNewFile();

        try (ObjectOutputStream OBJECT_OUT = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(REGIONS_FILE)))) {
            OBJECT_OUT.flush();
            // Writes the whole list, each region with its map entries, over the previous contents
            // of the file.
            OBJECT_OUT.writeObject(this);
        }
    }
}
