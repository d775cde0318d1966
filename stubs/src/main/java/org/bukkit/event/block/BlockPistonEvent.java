// Stand-in for the Bukkit server API.
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

/** The blocks that a piston moves one step in its direction. */
public abstract class BlockPistonEvent extends BlockEvent {
    private final BlockFace direction;
    private final List<Block> blocks;

    protected BlockPistonEvent(BlockFace direction, List<Block> blocks) {
        // The first moved block serves as the event's block; in Bukkit it is the piston.
        super(blocks.get(0));
        this.direction = direction;
        this.blocks = blocks;
    }

    public BlockFace getDirection() {
        return direction;
    }

    public List<Block> getBlocks() {
        return blocks;
    }
}
