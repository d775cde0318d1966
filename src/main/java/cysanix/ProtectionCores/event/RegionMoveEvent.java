/*
 * Hands listeners a moved region with the location its core left and the location it reached. In
 * the test, a piston pushing south-west from x 1, z -1 gives from (1, -1) and to (0, 0).
 */
package cysanix.ProtectionCores.event;

import org.bukkit.Location;
import org.bukkit.event.HandlerList;

import cysanix.ProtectionCores.region.Region;

/**
 * Fired when the region's core block is moved, by a piston or a flow, from one block to another.
 */
public class RegionMoveEvent extends RegionEvent {

    /**
     * Shared by getHandlers and getHandlerList, one per event class, as Bukkit's event system
     * requires.
     */
    private static final HandlerList HANDLERS = new HandlerList();

    protected Location from;
    protected Location to;

    public RegionMoveEvent(Region REGION, Location FROM, Location TO) {
        super(REGION);
        this.from = FROM;
        this.to = TO;
    }

    public Location getFrom() {
        return from;
    }

    public Location getTo() {
        return to;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
