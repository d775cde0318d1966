// Stand-in for the Bukkit server API.
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.event.block.BlockEvent;

/**
 * Bukkit's extends EntityChangeBlockEvent.
 */
public class EntityBreakDoorEvent extends BlockEvent {
    public EntityBreakDoorEvent(Block block) {
        super(block);
    }
}
