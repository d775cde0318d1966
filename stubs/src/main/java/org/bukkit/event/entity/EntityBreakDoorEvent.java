// Stand-in for the Bukkit server API, which no registry here serves.
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.event.block.BlockEvent;

public class EntityBreakDoorEvent extends BlockEvent {
    public EntityBreakDoorEvent(Block block) {
        super(block);
    }
}
