/*
 * Keeps the per-world region store in step with core blocks. create adds a region when the block's
 * material has a protection value in Cores, and remove takes out the region at a block. Both move
 * overloads shift a found region's coordinates, then fire RegionMoveEvent with the old and new
 * locations. Every lookup goes through ServerRegions by world and whole block coordinates.
 */
package cysanix.ProtectionCores;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;

import cysanix.ProtectionCores.event.RegionMoveEvent;
import cysanix.ProtectionCores.region.Region;
import cysanix.ProtectionCores.region.ServerRegions;

public final class BlockControl {
	private BlockControl() {}
	
	/**
	 * Returns whatever reject yields for the world's region whose coordinates equal this block;
	 * callers treat null as nothing removed.
	 */
	public static Region remove(Location loc) {
		return ServerRegions.getRegionsOnWorld(loc.getWorld()).reject((reg) -> reg.equivalent(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ()));
	}
	
	/**
	 * Cores gives null for a material that is not a core, so such a block adds no region;
	 * otherwise the value is passed to the new Region.
	 */
	public static Region create(Location loc, Material place) {
		Integer protection = Cores.getProtection(place);
		if(null != protection) {
			Region region = new Region(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ(), protection);
			
			ServerRegions.getRegionsOnWorld(loc.getWorld()).add(region);
			return region;
		}
			
		return null;
	}
	
	public static void move(Location loc, BlockFace to) {
		Region region = ServerRegions.getRegionsOnWorld(loc.getWorld()).getEquivalent(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
		if(null == region) {
			return;
		}
		Location newLoc;
		// Only the face's own axis changes: a region at z=10 pushed NORTH (modZ -1) goes to z=9,
		// keeping loc's x and y. Any other face, such as a diagonal, applies all three offsets.
		switch(to) {
			case NORTH:
			case SOUTH: { //north / south -> z
				int z = region.getZ() + to.getModZ();
				newLoc = new Location(loc.getWorld(), loc.getBlockX(), loc.getBlockY(), z);
				region.setZ(z);
			} break;
			case EAST:
			case WEST: { //east / west -> x
				int x = region.getX() + to.getModX();
				newLoc = new Location(loc.getWorld(), x, loc.getBlockY(), loc.getBlockZ());
				region.setX(x);
			} break;
			case UP:
			case DOWN: { //up / down -> y
				int y = region.getY() + to.getModY();
				newLoc = new Location(loc.getWorld(), loc.getBlockX(), y, loc.getBlockZ());
				region.setY(y);
			} break;
			default: {
				int x = region.getX() + to.getModX();
				int y = region.getY() + to.getModY();
				int z = region.getZ() + to.getModZ();
				newLoc = new Location(loc.getWorld(), x, y, z);
				region.setX(x);
				region.setY(y);
				region.setZ(z);
			}
		}
		
		Bukkit.getPluginManager().callEvent(new RegionMoveEvent(region, loc, newLoc));
	}
	
	public static void move(Location from, Location to) {
		Region region = ServerRegions.getRegionsOnWorld(from.getWorld()).getEquivalent(from.getBlockX(), from.getBlockY(), from.getBlockZ());
		if(null == region) {
			return;
		}
		
		region.setX(to.getBlockX());
		region.setY(to.getBlockY());
		region.setZ(to.getBlockZ());
		
		Bukkit.getPluginManager().callEvent(new RegionMoveEvent(region, from, to));
	}
}
