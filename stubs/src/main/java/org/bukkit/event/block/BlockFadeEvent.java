// Stand-in for the Bukkit server API, which no registry here serves.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockFadeEvent extends BlockEvent {
    public BlockFadeEvent(Block block) {
        super(block);
    }
}
