/*
 * Drives the plug-in by calling events on the Bukkit event bus, then checks the regions each world
 * keeps, the messages sent to one player and the RegionEvents fired. Each test starts a Server on
 * its own folder under one shared temporary directory and stops it afterwards, so a test that
 * restarts a Server on the same folder reads back what was saved. A listener registered in start
 * records every RegionEvent in firing order, so tests can compare sequences through kinds().
 * Helpers build blocks in the current world and fetch the region whose core sits exactly at a
 * given spot.
 */
package cysanix.ProtectionCores;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.EntityBreakDoorEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.world.StructureGrowEvent;
import org.bukkit.event.world.WorldSaveEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInfo;
import org.junit.jupiter.api.io.TempDir;

import cysanix.ProtectionCores.event.*;
import cysanix.ProtectionCores.region.Region;
import cysanix.ProtectionCores.region.ServerRegions;
import cysanix.ProtectionCores.region.WorldRegions;
import standin.Server;

/**
 * Starts the plug-in as the stand-in server does and makes the world report events.
 */
class ProtectionCoresTest {
	/**
	 * Shared, so that every world's folder stays while a disable saves all worlds.
	 */
	@TempDir
	static File folder;
	
	/**
	 * Named after the test, so tests never share a config or saved regions, while the static
	 * folder outlives all of them.
	 */
	private File serverFolder;
	private Server server;
	private World world;
	/**
	 * Every RegionEvent in the order it was fired, filled by the listener registered in start.
	 */
	private final List<RegionEvent> events = new ArrayList<>();
	/**
	 * Filled by steve's override, which replaces printing to the console with recording the bare
	 * text.
	 */
	private final List<String> messages = new ArrayList<>();
	private final Player steve = new Player("Steve") {
		@Override
		public void sendMessage(String message) {
			messages.add(message);
		}
	};
	
	@BeforeEach
	void start(TestInfo test) throws Exception {
		serverFolder = new File(folder, test.getDisplayName());
		server = new Server(serverFolder);
		world = server.world("world");
		// Listens on the RegionEvent base type; the manager matches handlers by parameter type, so
		// every kind of region event reaches it.
		Bukkit.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void record(RegionEvent event) {
				events.add(event);
			}
		}, server.plugin);
	}
	
	@AfterEach
	void stop() {
		server.stop();
	}
	
	private Block block(int x, int y, int z, Material type) {
		// Builds a fresh Block and Location on each call, so an identity check passes only for the
		// very object handed to an event.
		return new Block(new Location(world, x, y, z), type);
	}
	
	private static void call(Event event) {
		Bukkit.getPluginManager().callEvent(event);
	}
	
	private WorldRegions regions() {
		return ServerRegions.getRegionsOnWorld(world);
	}
	
	private Region place(int x, int y, int z, Material type) {
		call(new BlockPlaceEvent(block(x, y, z, type), steve));
		// Looks up by exact core position, because getEquivalent matches the core block only, not
		// any block inside the region.
		return regions().getEquivalent(x, y, z);
	}
	
	/**
	 * Another plug-in's listener that cancels every block event before the plug-in sees it.
	 */
	private void cancelBlockEvents() {
		// Registered at the default NORMAL priority. callEvent runs priorities in order and then
		// listeners in registration order. Only BlockEvent subclasses get cancelled, so
		// multi-place, entity explosion and structure growth pass through untouched.
		Bukkit.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void cancel(BlockEvent event) {
				event.setCancelled(true);
			}
		}, server.plugin);
	}
	
	private List<?> kinds() {
		// Classes of the recorded events in firing order, for comparing whole sequences.
		return events.stream().map(RegionEvent::getClass).toList();
	}
	
	@Test
	void enableWritesConfigAndSkipsNoMaterialAndItems() throws Exception {
		File config = new File(serverFolder, "plugins/ProtectionCores/config.yml");
		assertTrue(config.exists());
		// Before any edit, the written config makes DIAMOND_BLOCK a core with protection 20.
		assertEquals(20, Cores.getProtection(DIAMOND_BLOCK));
		
		server.stop();
		// The restart must cope with an unknown name and with the non-block item DIAMOND, and must
		// match Stone to STONE regardless of case.
		Files.writeString(config.toPath(), "cores:\n  nothing: 1\n  diamond: 2\n  Stone: 3\n");
		server = new Server(serverFolder);
		assertEquals(3, Cores.getProtection(STONE));
		assertFalse(Cores.contains(DIAMOND));
		// The rewritten list replaces the defaults, so DIAMOND_BLOCK is no longer a core.
		assertFalse(Cores.contains(DIAMOND_BLOCK));
	}
	
	@Test
	void placedCoreCreatesRegion() {
		Block core = block(1, 64, 2, GOLD_BLOCK);
		call(new BlockPlaceEvent(core, steve));
		// STONE is no core, so this placement adds no region, message or event, as the counts
		// below show.
		call(new BlockPlaceEvent(block(5, 64, 5, STONE), steve));
		
		Region region = regions().getEquivalent(1, 64, 2);
		// 10 is GOLD_BLOCK's protection under the default config.
		assertEquals(10, region.getProtection());
		assertEquals(1, regions().size());
		assertEquals(List.of("created"), messages);
		RegionCreateEvent event = (RegionCreateEvent) events.get(0);
		assertSame(region, event.getRegion());
		// Must be the same Location object the placed block carried, not an equal copy.
		assertSame(core.getLocation(), event.getLocation());
		assertSame(steve, event.getPlayer());
		assertEquals(1, events.size());
		
		cancelBlockEvents();
		// A cancelled placement must leave the list holding only the first region.
		call(new BlockPlaceEvent(block(3, 64, 3, GOLD_BLOCK), steve));
		assertEquals(List.of(region), regions());
	}
	
	@Test
	void brokenCoreRemovesRegion() {
		Region region = place(1, 64, 2, GOLD_BLOCK);
		Region kept = place(3, 64, 3, GOLD_BLOCK);
		// The broken block arrives as AIR, yet the region whose core is at 1, 64, 2 goes, so
		// removal is matched by position, not by type.
		call(new BlockBreakEvent(block(1, 64, 2, AIR), steve));
		
		assertEquals(List.of(kept), regions());
		assertEquals(List.of("created", "created", "removed"), messages);
		RegionRemoveEvent event = (RegionRemoveEvent) events.get(2);
		assertSame(region, event.getRegion());
		assertSame(steve, event.getPlayer());
		
		cancelBlockEvents();
		call(new BlockBreakEvent(block(3, 64, 3, AIR), steve));
		assertEquals(List.of(kept), regions());
	}
	
	@Test
	void multiPlaceRemovesReplacedRegionsBeforeCreating() {
		Region gold = place(0, 64, 0, GOLD_BLOCK);
		// The listed states cover the gold core's spot with DIAMOND_BLOCK and 1, 64, 0 with STONE.
		List<BlockState> replaced = List.of(Server.replaced(block(0, 64, 0, DIAMOND_BLOCK)), Server.replaced(block(1, 64, 0, STONE)));
		call(new BlockMultiPlaceEvent(replaced, steve));
		
		// Checks the order: gold's creation, then its removal, then the diamond core's creation at
		// the same spot. The STONE state adds nothing.
		assertEquals(List.of(RegionCreateEvent.class, RegionRemoveEvent.class, RegionCreateEvent.class), kinds());
		assertSame(gold, events.get(1).getRegion());
		// 20 is DIAMOND_BLOCK's default protection, so the region now at 0, 64, 0 is the new one.
		assertEquals(20, regions().getEquivalent(0, 64, 0).getProtection());
		assertEquals(1, regions().size());
	}
	
	@Test
	void growFormAndStructureGrowFormRegionsAndFadeTheOldOne() {
		// AIR growing into IRON_BLOCK forms an iron region.
		call(new BlockGrowEvent(block(0, 64, 0, AIR), block(0, 64, 0, IRON_BLOCK)));
		// The block still reports IRON_BLOCK and the new state is GOLD_BLOCK, which gives a fade
		// of the iron region and then a form for the gold one.
		call(new BlockFormEvent(block(0, 64, 0, IRON_BLOCK), block(0, 64, 0, GOLD_BLOCK)));
		// A log takes the gold core's spot at y 64 and a DIAMOND_BLOCK appears at y 65, which
		// gives a fade for gold and a form for diamond.
		call(new StructureGrowEvent(List.of(block(0, 64, 0, OAK_LOG), block(0, 65, 0, DIAMOND_BLOCK))));
		
		assertEquals(List.of(RegionFormEvent.class, RegionFadeEvent.class, RegionFormEvent.class, RegionFadeEvent.class, RegionFormEvent.class), kinds());
		// Each fade names the very region that was formed just before it.
		assertSame(events.get(0).getRegion(), events.get(1).getRegion());
		assertSame(events.get(2).getRegion(), events.get(3).getRegion());
		assertEquals(List.of(events.get(4).getRegion()), regions());
		assertTrue(regions().getFirst().equivalent(0, 65, 0));
	}
	
	@Test
	void burnFadeDecayDoorAndExplosionsFadeRegions() {
		// Places seven iron cores one block apart. All seven make regions, since seven fades
		// follow.
		for(int x = 0; x < 7; x++) {
			place(x, 64, 0, IRON_BLOCK);
		}
		events.clear();
		call(new BlockBurnEvent(block(0, 64, 0, AIR)));
		call(new BlockFadeEvent(block(1, 64, 0, AIR)));
		call(new LeavesDecayEvent(block(2, 64, 0, AIR)));
		call(new EntityBreakDoorEvent(block(3, 64, 0, AIR)));
		// 9, 64, 0 holds no core, so the explosion's own block adds no event, while 4 and 5 each
		// fade.
		call(new BlockExplodeEvent(List.of(block(9, 64, 0, AIR), block(4, 64, 0, AIR), block(5, 64, 0, AIR))));
		call(new EntityExplodeEvent(List.of(block(6, 64, 0, AIR))));
		
		assertTrue(regions().isEmpty());
		// One fade per core, for x 0 to 6.
		assertEquals(7, events.size());
		assertTrue(events.stream().allMatch(event -> event instanceof RegionFadeEvent));
	}
	
	@Test
	void pistonsAndFlowMoveRegions() {
		Region region = place(0, 64, 0, GOLD_BLOCK);
		// The core at 0, 64, 0 must move only once, to 1, 64, 0, even though the second listed
		// block is the spot it lands on; the retract below starts from there.
		call(new BlockPistonExtendEvent(BlockFace.EAST, List.of(block(0, 64, 0, AIR), block(1, 64, 0, AIR))));
		// NORTH is z minus 1, so the core goes from 1, 64, 0 to 1, 64, -1.
		call(new BlockPistonRetractEvent(BlockFace.NORTH, List.of(block(1, 64, 0, AIR))));
		// UP takes the core to 1, 65, -1.
		call(new BlockPistonExtendEvent(BlockFace.UP, List.of(block(1, 64, -1, AIR))));
		// SOUTH_WEST is x minus 1 and z plus 1, so the core goes to 0, 65, 0.
		call(new BlockPistonExtendEvent(BlockFace.SOUTH_WEST, List.of(block(1, 65, -1, AIR))));
		assertTrue(region.equivalent(0, 65, 0));
		
		// A flow carries the core to the to-block wherever that is, here 3, 60, 3, not just to a
		// neighbour.
		call(new BlockFromToEvent(block(0, 65, 0, AIR), block(3, 60, 3, AIR)));
		assertTrue(region.equivalent(3, 60, 3));
		// One create, four piston moves and one flow move.
		assertEquals(6, events.size());
		// Index 4 is the SOUTH_WEST push, from x 1, z -1 to x 0, z 0.
		RegionMoveEvent move = (RegionMoveEvent) events.get(4);
		assertSame(region, move.getRegion());
		assertEquals(1, move.getFrom().getBlockX());
		assertEquals(-1, move.getFrom().getBlockZ());
		assertEquals(0, move.getTo().getBlockX());
		assertEquals(0, move.getTo().getBlockZ());
	}
	
	@Test
	void fallingCoreIsLiftedAndPutBackWhereItLands() {
		Region region = place(0, 70, 0, GOLD_BLOCK);
		// A plain Entity turning the core to AIR leaves the region in place.
		call(new EntityChangeBlockEvent(new Entity(), block(0, 70, 0, GOLD_BLOCK), AIR));
		assertEquals(List.of(region), regions());
		
		FallingBlock falling = new FallingBlock();
		// A FallingBlock lifting the core takes its region off the list.
		call(new EntityChangeBlockEvent(falling, block(0, 70, 0, GOLD_BLOCK), AIR));
		assertTrue(regions().isEmpty());
		// The same FallingBlock landing at y 64 as GOLD_BLOCK brings back the very same region
		// object there.
		call(new EntityChangeBlockEvent(falling, block(0, 64, 0, AIR), GOLD_BLOCK));
		
		assertEquals(List.of(region), regions());
		assertTrue(region.equivalent(0, 64, 0));
	}
	
	@Test
	void savedAndDisabledWorldsLoadAgain() throws Exception {
		place(0, 64, 0, GOLD_BLOCK);
		// A save writes a regions entry into the world's folder.
		call(new WorldSaveEvent(world));
		assertTrue(new File(world.getWorldFolder(), "regions").exists());
		// From here on, place and block work in the nether world.
		world = server.world("nether");
		place(1, 2, 3, IRON_BLOCK);
		// No save event is called for the nether; the reload below shows its region was written
		// anyway on stop.
		server.stop();
		
		server = new Server(serverFolder);
		// 5 is IRON_BLOCK's protection and 10 is GOLD_BLOCK's.
		assertEquals(5, ServerRegions.getRegionsOnWorld(server.world("nether")).getEquivalent(1, 2, 3).getProtection());
		assertEquals(10, ServerRegions.getRegionsOnWorld(server.world("world")).getEquivalent(0, 64, 0).getProtection());
		
		world = server.world("end");
		File unreadable = new File(world.getWorldFolder(), "regions");
		// A regions file the plug-in cannot read; a placement, a save and a stop must all leave
		// its text unchanged.
		Files.writeString(unreadable.toPath(), "no regions");
		call(new BlockPlaceEvent(block(0, 64, 0, GOLD_BLOCK), steve));
		call(new WorldSaveEvent(world));
		server.stop();
		assertEquals("no regions", Files.readString(unreadable.toPath()));
	}
}
