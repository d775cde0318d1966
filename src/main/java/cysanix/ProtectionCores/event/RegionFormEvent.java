/*
 * Hands listeners a region and one location, both set at construction and read back unchanged
 * through the getters.
 */
package cysanix.ProtectionCores.event;

import org.bukkit.Location;
import org.bukkit.event.HandlerList;

import cysanix.ProtectionCores.region.Region;

/**
 * Fired when the world makes a core block, and the region with it.
 */
public class RegionFormEvent extends RegionEvent {

    /**
     * One list per event class, shared by getHandlers and the static getHandlerList that Bukkit
     * uses to register and call handlers.
     */
    private static final HandlerList HANDLERS = new HandlerList();

    protected Location location;

    public RegionFormEvent(Region REGION, Location LOCATION) {
        super(REGION);
        this.location = LOCATION;
    }

    public Location getLocation() {
        return location;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
