// Stand-in for the Bukkit server API.
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Bukkit's extends BlockPlaceEvent and is Cancellable; this one extends Event only.
 */
public class BlockMultiPlaceEvent extends Event {
    private final List<BlockState> states;
    private final Player player;

    public BlockMultiPlaceEvent(List<BlockState> states, Player player) {
        this.states = states;
        this.player = player;
    }

    public List<BlockState> getReplacedBlockStates() {
        return states;
    }

    public Player getPlayer() {
        return player;
    }

    @Override
    public HandlerList getHandlers() {
        return new HandlerList();
    }
}
