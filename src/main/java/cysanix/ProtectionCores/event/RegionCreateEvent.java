/*
 * Hands a newly made region to listeners with the core block's location and the placing player;
 * each value is kept as given and returned unchanged by its getter.
 */
package cysanix.ProtectionCores.event;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

import cysanix.ProtectionCores.region.Region;

/**
 * Fired when a player made the region by placing its core block.
 */
public class RegionCreateEvent extends RegionEvent {

    /**
     * One list for this class, returned by both getHandlers and the static getHandlerList. Bukkit
     * reads the static one to find the handlers for this event.
     */
    private static final HandlerList HANDLERS = new HandlerList();

    protected Location location;
    protected Player player;

    public RegionCreateEvent(Region REGION, Location LOCATION, Player PLAYER) {
        // Passes the region to RegionEvent, which returns it from getRegion; the tests check that
        // it is the same object.
        super(REGION);
        this.location = LOCATION;
        this.player = PLAYER;
    }

    public Location getLocation() {
        return location;
    }

    public Player getPlayer() {
        return player;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
