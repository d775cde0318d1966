/*
 * Hands listeners a region and a single location, both set at construction and returned as given
 * by the getters.
 */
package cysanix.ProtectionCores.event;

import org.bukkit.Location;
import org.bukkit.event.HandlerList;

import cysanix.ProtectionCores.region.Region;

/**
 * Fired when the region's core block is taken away by the world, not by a player.
 */
public class RegionFadeEvent extends RegionEvent {

    /**
     * Returned by both getHandlers and getHandlerList, because Bukkit keeps one handler list per
     * event class and looks it up through the static method.
     */
    private static final HandlerList HANDLERS = new HandlerList();

    protected Location location;

    public RegionFadeEvent(Region REGION, Location LOCATION) {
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
