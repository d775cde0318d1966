// Stand-in for the Bukkit server API.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockFormEvent extends BlockEvent {
    public BlockFormEvent(Block block) {
        super(block);
    }
}
