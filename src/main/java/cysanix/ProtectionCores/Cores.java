package cysanix.ProtectionCores;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;

/**
 * Core materials mapped to their protection range in blocks, filled from the "cores" config
 * section.
 */
public final class Cores {
	/**
	 * Linked so iteration follows insertion order, which is config order.
	 */
	private static final LinkedHashMap<Material, Integer> CORE_MAP = new LinkedHashMap<>();
	
	private Cores() {}
	
	/**
	 * 
	 * @param mat - need test
	 * @return true if block is the core
	 */
	public static boolean contains(Material mat) {
		return CORE_MAP.containsKey(mat);
	}
	
	/**
	 * 
	 * @param mat - need test
	 * @return protection range of block in blocks or null if block is not a core
	 */
	public static Integer getProtection(Material mat) {
		// Material is an enum, so == matches the same key get() would. A null mat matches nothing
		// and returns null.
		Iterator<Map.Entry<Material, Integer>> iter = CORE_MAP.entrySet().iterator();
		Map.Entry<Material, Integer> core;
		
		while(iter.hasNext()) {
			if((core = iter.next()).getKey() == mat) {
				return core.getValue();
			}
		}
		
		return null;
	}
	
	public static void put(Material core, Integer protectrange) {
		CORE_MAP.put(core, protectrange);
	}
	
	public static void remove(Material core) {
		CORE_MAP.remove(core);
	}
	
	public static void clear() {
		CORE_MAP.clear();
	}
}
