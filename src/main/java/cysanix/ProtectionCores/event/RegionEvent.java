/*
 * Base event that carries the region it concerns, readable through getRegion.
 */
package cysanix.ProtectionCores.event;

import org.bukkit.event.Event;

import cysanix.ProtectionCores.region.Region;

public abstract class RegionEvent extends Event {

    protected Region region;

    public RegionEvent(Region REGION) {
        this.region = REGION;
    }

    public Region getRegion() {
        return region;
    }
}
