/*
 * Describes a cube centred on an x, y, z point whose half-width is the protection value, with an
 * optional name, and tests points and other cubes against it. It is also a serializable map from
 * UUID to Boolean, so its entries are written to disk along with the region.
 */
package cysanix.ProtectionCores.region;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.UUID;

public class Region extends LinkedHashMap<UUID, Boolean> implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private int x;
    private int z;
    private int protection;
    private byte y;
    public static final boolean OWNER = true;
    public static final boolean MEMBER = false;

    public Region(int x, int y, int z, int protection) {
        setX(x);
        setY(y);
        setZ(z);
        setProtection(protection);
    }

    public void setX(int X) {
        x = X;
    }

    public int getX() {
        return x;
    }

    public void setY(int Y) {
        // The cast keeps only the low eight bits, so 300 is stored as 44 and -1 reads back as 255.
        y = (byte) Y;
    }

    // Y is stored in a single byte and read back as unsigned (0-255)
    public int getY() {
        return y & 255;
    }

    public void setZ(int Z) {
        z = Z;
    }

    public int getZ() {
        return z;
    }

    public int getProtection() {
        return protection;
    }

    public void setProtection(int protection) {
        this.protection = protection;
    }

    /**
     * Exact match on all three coordinates, with y compared after its unsigned read.
     */
    public boolean equivalent(int X, int Y, int Z) {
        if (getX() == X &&
                getZ() == Z &&
                getY() == Y)
            return true;
        return false;
    }

    /**
     * Bounds are inclusive: centre x 10 with protection 5 accepts x from 5 to 15, and the check
     * returns false as soon as one axis falls outside.
     */
    public boolean inside(int X, int Y, int Z) {
        int THIS_PROTECTION = getProtection();
        int THIS_X = getX();
        if (X > THIS_X + THIS_PROTECTION ||
                X < THIS_X - THIS_PROTECTION)
            return false;
        int THIS_Z = getZ();
        if (Z > THIS_Z + THIS_PROTECTION ||
                Z < THIS_Z - THIS_PROTECTION)
            return false;
        int THIS_Y = getY();
        if (Y > THIS_Y + THIS_PROTECTION ||
                Y < THIS_Y - THIS_PROTECTION)
            return false;
        return true;
    }

    /**
     * Two cubes overlap when their ranges intersect on every axis, touching faces included:
     * centres 0 and 10, each with protection 5, meet at 5 and count as overlapping.
     */
    public boolean overlay(int X, int Y, int Z, int PROTECTION) {
        int THIS_PROTECTION = getProtection();
        int THIS_X = getX();
        if (X - PROTECTION > THIS_X + THIS_PROTECTION ||
                X + PROTECTION < THIS_X - THIS_PROTECTION)
            return false;
        int THIS_Z = getZ();
        if (Z - PROTECTION > THIS_Z + THIS_PROTECTION ||
                Z + PROTECTION < THIS_Z - THIS_PROTECTION)
            return false;
        int THIS_Y = getY();
        if (Y - PROTECTION > THIS_Y + THIS_PROTECTION ||
                Y + PROTECTION < THIS_Y - THIS_PROTECTION)
            return false;
        return true;
    }

    public String getName() {
        return name;
    }

    public void setName(String n) {
        name = n;
    }
}
