// Stand-in for the Bukkit server API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;

/** Reported before the block changes: the block still has its old type, the new state the next. */
public class BlockFormEvent extends BlockEvent {
    /**
     * Bukkit's BlockFormEvent extends BlockGrowEvent and so reaches grow handlers; this one does
     * not.
     */
    private final BlockState newState;

    public BlockFormEvent(Block block, BlockState newState) {
        super(block);
        this.newState = newState;
    }

    public BlockState getNewState() {
        return newState;
    }
}
