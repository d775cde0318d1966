// Stand-in for the Bukkit server API.
package org.bukkit.event.world;

import java.util.List;

import org.bukkit.block.BlockState;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Not Cancellable, unlike Bukkit's.
 */
public class StructureGrowEvent extends Event {
    private final List<BlockState> blocks;

    public StructureGrowEvent(List<BlockState> blocks) {
        this.blocks = blocks;
    }

    public List<BlockState> getBlocks() {
        return blocks;
    }

    @Override
    public HandlerList getHandlers() {
        return new HandlerList();
    }
}
