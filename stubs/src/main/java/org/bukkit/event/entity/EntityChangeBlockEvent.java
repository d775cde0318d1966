// Stand-in for the Bukkit server API.
package org.bukkit.event.entity;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.event.block.BlockEvent;

/** Reported before the block changes: the block still has its old type. */
public class EntityChangeBlockEvent extends BlockEvent {
    /**
     * Bukkit's is an EntityEvent, not a BlockEvent.
     */
    private final Entity entity;
    private final Material to;

    public EntityChangeBlockEvent(Entity entity, Block block, Material to) {
        super(block);
        this.entity = entity;
        this.to = to;
    }

    public Entity getEntity() {
        return entity;
    }

    public Material getTo() {
        return to;
    }
}
