/*
 * Loads the core materials and their protection values from the config's cores section into Cores
 * on enable, then registers a listener that reflects block changes onto the region store.
 * Placement, growth and forming create regions through BlockControl. Breaking, burning, fading,
 * decay, door breaking and explosions remove them, while pistons, block-to-block flow and falling
 * blocks move them. Each change fires the matching region create, remove, form, fade or move
 * event. Regions are saved per world on each world save and all together on disable.
 */
package cysanix.ProtectionCores;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockFadeEvent;
import org.bukkit.event.block.BlockFormEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockGrowEvent;
import org.bukkit.event.block.BlockMultiPlaceEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.event.entity.EntityBreakDoorEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.world.StructureGrowEvent;
import org.bukkit.event.world.WorldSaveEvent;
import org.bukkit.plugin.java.JavaPlugin;

import cysanix.ProtectionCores.event.RegionCreateEvent;
import cysanix.ProtectionCores.event.RegionFadeEvent;
import cysanix.ProtectionCores.event.RegionFormEvent;
import cysanix.ProtectionCores.event.RegionRemoveEvent;
import cysanix.ProtectionCores.region.Region;
import cysanix.ProtectionCores.region.ServerRegions;

public class ProtectionCores extends JavaPlugin {

	private static final Logger LOGGER = Logger.getLogger("ProtectionCores");
	
	@Override
	public void onEnable() {
		// Writes the bundled config.yml only when none exists yet, so an edited config is kept.
		saveDefaultConfig();
		FileConfiguration config = getConfig();
		
		ConfigurationSection coreSection = config.getConfigurationSection("cores");
		// Only top-level keys are read: each is a material name, and its int value is the
		// protection, so a key for a block material with value 5 maps that material to 5 in Cores.
		// A name matching no material, or one matching a material that is not a block, is logged
		// and skipped.
		for(String coreString : coreSection.getKeys(false)) {
			Material material = Material.matchMaterial(coreString);
			
			if(material == null) {
				LOGGER.warning("Exception when set material \"" + coreString + "\" as core, nonexistent material");
			} else if(material.isBlock()){
				Cores.put(material, coreSection.getInt(coreString));
			} else {
				LOGGER.warning("Exception when set material \"" + coreString + "\" as core, it is not a block material");
			}
		}
		
		// Registering after the loop means the handlers only start once the cores are loaded.
		Bukkit.getPluginManager().registerEvents(new EventWorker(), this);
		
		LOGGER.info(getName() + " sucefully start working");
	}
	
	@Override
	public void onDisable() {
		// The core list is cleared first; a save failure is only printed, so disabling goes on.
		Cores.clear();
		try {
			ServerRegions.saveAll();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private class EventWorker implements Listener {
		/**
		 * Regions lifted off by a falling block entity, keyed by that entity's UUID and held until
		 * the same entity changes a block again.
		 */
		private final HashMap<UUID, Region> FallingBlocks = new HashMap<>();
		
		/**
		 * MONITOR runs after all other listeners, and a cancelled event is skipped, so region
		 * bookkeeping follows the final outcome.
		 */
		@EventHandler(priority=EventPriority.MONITOR, ignoreCancelled = true)
		public void BlockPlaceEvent(BlockPlaceEvent event) {
			Block block = event.getBlock();
			Location loc = block.getLocation();
			Region region = BlockControl.create(loc, block.getType());
			if(null != region) {
				Bukkit.getPluginManager().callEvent(new RegionCreateEvent(region, loc, event.getPlayer()));
			}
		}
		
		/**
		 * At each position, removal runs before creation so the region just created is not the one
		 * taken out; both events name the placing player.
		 */
		@EventHandler(priority=EventPriority.MONITOR, ignoreCancelled = true)
		public void BlockMultiPlaceEvent(BlockMultiPlaceEvent event) {
			Player player = event.getPlayer();
			
			for(BlockState state : event.getReplacedBlockStates()) {
				Location loc = state.getLocation();
				
				Region removed = BlockControl.remove(loc);
				Region region = BlockControl.create(loc, state.getBlock().getType());
				
				if(removed != null) {
					Bukkit.getPluginManager().callEvent(new RegionRemoveEvent(removed, loc, player));
				}
				if(region != null) {
					Bukkit.getPluginManager().callEvent(new RegionCreateEvent(region, loc, player));
				}
			}
		}
		
		/**
		 * Only creates, from the grown state's type; nothing is removed from the block first.
		 */
		@EventHandler(priority=EventPriority.MONITOR, ignoreCancelled = true)
		public void BlockGrowEvent(BlockGrowEvent event) {
			Location loc = event.getBlock().getLocation();
			
			Region region = BlockControl.create(loc, event.getNewState().getType());
			if(null != region) {
				Bukkit.getPluginManager().callEvent(new RegionFormEvent(region, loc));
			}
		}
		
		/**
		 * Each block of the structure is handled as a replacement: an old region fades, and a new
		 * one forms if the new type is a core.
		 */
		@EventHandler(priority=EventPriority.MONITOR, ignoreCancelled = true)
		public void StructureGrowEvent(StructureGrowEvent event) {
			for(BlockState state : event.getBlocks()) {
				Location loc = state.getLocation();
				
				Region removed = BlockControl.remove(loc);
				Region formed = BlockControl.create(loc, state.getType());
				
				if(null != removed) {
					Bukkit.getPluginManager().callEvent(new RegionFadeEvent(removed, loc));
				}
				if(null != formed) {
					Bukkit.getPluginManager().callEvent(new RegionFormEvent(formed, loc));
				}
			}
		}
		
		/**
		 * Same remove-then-create order as structure growth, for a single block turning into its
		 * new state; no player is involved, so fade and form events are used.
		 */
		@EventHandler(priority=EventPriority.MONITOR, ignoreCancelled = true)
		public void BlockFormEvent(BlockFormEvent event) {
			Location loc = event.getBlock().getLocation();
			
			Region removed = BlockControl.remove(loc);
			Region formed = BlockControl.create(loc, event.getNewState().getType());
			
			if(null != removed) {
				Bukkit.getPluginManager().callEvent(new RegionFadeEvent(removed, loc));
			}
			if(null != formed) {
				Bukkit.getPluginManager().callEvent(new RegionFormEvent(formed, loc));
			}
		}
		
		/**
		 * A player break that is not cancelled clears the region at that block. The remover is
		 * reported through RegionRemoveEvent.
		 */
		@EventHandler(priority=EventPriority.MONITOR, ignoreCancelled = true)
		public void BlockBreakEvent(BlockBreakEvent event) {
			Location loc = event.getBlock().getLocation();
			
			Region removed = BlockControl.remove(loc);
			
			if(removed != null) {
				Bukkit.getPluginManager().callEvent(new RegionRemoveEvent(removed, loc, event.getPlayer()));
			}
		}
		
		/**
		 * Non-player losses report RegionFadeEvent, which carries no player, unlike the
		 * RegionRemoveEvent fired on a player break.
		 */
		@EventHandler(priority=EventPriority.MONITOR, ignoreCancelled = true)
		public void BlockBurnEvent(BlockBurnEvent event) {
			Location loc = event.getBlock().getLocation();
			
			Region removed = BlockControl.remove(loc);
			
			if(removed != null) {
				Bukkit.getPluginManager().callEvent(new RegionFadeEvent(removed, loc));
			}
		}
		
		@EventHandler(priority=EventPriority.MONITOR, ignoreCancelled = true)
		public void BlockFadeEvent(BlockFadeEvent event) {
			Location loc = event.getBlock().getLocation();
			
			Region removed = BlockControl.remove(loc);
			
			if(removed != null) {
				Bukkit.getPluginManager().callEvent(new RegionFadeEvent(removed, loc));
			}
		}
		
		@EventHandler(priority=EventPriority.MONITOR, ignoreCancelled = true)
		public void LeavesDecayEvent(LeavesDecayEvent event) {
			Location loc = event.getBlock().getLocation();
			
			Region removed = BlockControl.remove(loc);
			
			if(removed != null) {
				Bukkit.getPluginManager().callEvent(new RegionFadeEvent(removed, loc));
			}
		}
		
		/**
		 * A door broken by an entity drops its region like any other non-player loss.
		 */
		@EventHandler(priority=EventPriority.MONITOR, ignoreCancelled=true)
		public void EntityBreakDoorEventHandler(EntityBreakDoorEvent event) {
			Location loc = event.getBlock().getLocation();
			
			Region removed = BlockControl.remove(loc);
			
			if(removed != null) {
				Bukkit.getPluginManager().callEvent(new RegionFadeEvent(removed, loc));
			}
		}
		
		/**
		 * Only blocks still in blockList when MONITOR runs are counted, since earlier listeners
		 * can shrink that list.
		 */
		@EventHandler(priority=EventPriority.MONITOR, ignoreCancelled = true)
		public void BlockExplodeEvent(BlockExplodeEvent event) {
			for(Block block : event.blockList()) {
				Location loc = block.getLocation();
				
				Region removed = BlockControl.remove(loc);
				
				if(removed != null) {
					Bukkit.getPluginManager().callEvent(new RegionFadeEvent(removed, loc));
				}
			}
		}
		
		@EventHandler(priority=EventPriority.MONITOR, ignoreCancelled = true)
		public void EntityExplodeEventHandler(EntityExplodeEvent event) {
			for(Block block : event.blockList()) {
				Location loc = block.getLocation();
				
				Region removed = BlockControl.remove(loc);
				
				if(removed != null) {
					Bukkit.getPluginManager().callEvent(new RegionFadeEvent(removed, loc));
				}
			}
		}
		
		/**
		 * Each listed block's region, if any, shifts one step along getDirection; blocks without a
		 * region are skipped inside move.
		 */
		@EventHandler(priority=EventPriority.MONITOR, ignoreCancelled = true)
		public void BlockPistonRetractEvent(BlockPistonRetractEvent event) {
			BlockFace to = event.getDirection();
			for(Block block : farthestFirst(event.getBlocks(), to)) {
				BlockControl.move(block.getLocation(), to);
			}
		}
		
		@EventHandler(priority=EventPriority.MONITOR, ignoreCancelled = true)
		public void BlockPistonExtendEvent(BlockPistonExtendEvent event) {
			BlockFace to = event.getDirection();
			for(Block block : farthestFirst(event.getBlocks(), to)) {
				BlockControl.move(block.getLocation(), to);
			}
		}
		
		/**
		 * The blocks with the one farthest along the direction first, so no region is moved onto a
		 * block that is still to move and found there again.
		 */
		private List<Block> farthestFirst(List<Block> blocks, BlockFace to) {
			// Sorting a copy leaves the event's own list in its original order.
			List<Block> sorted = new ArrayList<>(blocks);
			// The key is the negated projection of the block onto the direction: for EAST (modX
			// 1), blocks at x=5, 6 and 7 get -5, -6 and -7 and so sort as 7, 6, 5.
			sorted.sort(Comparator.comparingInt(moved -> -(moved.getLocation().getBlockX() * to.getModX()
					+ moved.getLocation().getBlockY() * to.getModY() + moved.getLocation().getBlockZ() * to.getModZ())));
			return sorted;
		}
		
		/**
		 * Moves any region on the source block onto the target block; move returns early when the
		 * source holds none.
		 */
		@EventHandler(priority=EventPriority.MONITOR, ignoreCancelled = true)
		public void BlockFromToEvent(BlockFromToEvent event) {
			BlockControl.move(event.getBlock().getLocation(), event.getToBlock().getLocation());
		}
		
		@EventHandler(priority=EventPriority.MONITOR, ignoreCancelled = true)
		public void EntityChangeBlockEvent(EntityChangeBlockEvent event) {
			Entity entity = event.getEntity();
			// Only falling block entities are tracked; other entities changing a block leave
			// regions untouched.
			if(entity instanceof FallingBlock) {
				Location loc = event.getBlock().getLocation();
				
				// When the entity has a stashed region, it is put back at this block, where the
				// entity lands. Otherwise the region here is removed and stashed under the entity.
				if(FallingBlocks.containsKey(entity.getUniqueId())) {
					Region region = FallingBlocks.remove(entity.getUniqueId());
					if(null != region) {
						region.setX(loc.getBlockX());
						region.setY(loc.getBlockY());
						region.setZ(loc.getBlockZ());
						
						
						// The stored region is added back directly rather than through create, so
						// its protection value stays the same whatever material the block lands
						// as.
						ServerRegions.getRegionsOnWorld(loc.getWorld()).add(region);
						
						Bukkit.getPluginManager().callEvent(new RegionFormEvent(region, loc));
					}
				} else {
					Region removed = BlockControl.remove(loc);
					if(null != removed) {
						// The UUID key links the region to this entity for its later landing
						// event.
						FallingBlocks.put(entity.getUniqueId(), removed);
						
						Bukkit.getPluginManager().callEvent(new RegionFadeEvent(removed, loc));
					}
				}
			}
		}
		
		/**
		 * No ignoreCancelled here. Each world save writes only that world's regions, and an
		 * IOException is printed and not rethrown.
		 */
		@EventHandler(priority=EventPriority.MONITOR)
		public void WorldSaveEvent(WorldSaveEvent event) {
			try {
				ServerRegions.getRegionsOnWorld(event.getWorld()).save();
			} catch(IOException e) {
				e.printStackTrace();
			}
		}
	 
		@EventHandler(priority=EventPriority.MONITOR)
		public void RegionCreateEvent(RegionCreateEvent event) {
			// Sends plain feedback text to the player named in the event.
			event.getPlayer().sendMessage("created");
		}
		
		@EventHandler(priority=EventPriority.MONITOR)
		public void RegionRemoveEvent(RegionRemoveEvent event) {
			event.getPlayer().sendMessage("removed");
		}
	}
}
