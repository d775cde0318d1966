// Stand-in for the Bukkit server API.
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

public class BlockPistonExtendEvent extends BlockPistonEvent {
    /**
     * Bukkit also passes the piston block.
     */
    public BlockPistonExtendEvent(BlockFace direction, List<Block> blocks) {
        super(direction, blocks);
    }
}
