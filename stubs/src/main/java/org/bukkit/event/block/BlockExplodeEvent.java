// Stand-in for the Bukkit server API.
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.Block;

public class BlockExplodeEvent extends BlockEvent {
    private final List<Block> blocks;

    /** The first of the blocks is the one that explodes. */
    public BlockExplodeEvent(List<Block> blocks) {
        super(blocks.get(0));
        this.blocks = blocks;
    }

    public List<Block> blockList() {
        return blocks;
    }
}
