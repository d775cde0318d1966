// Stand-in for a Bukkit server, not a game: it starts the plug-in that plugin.yml names and turns each
// console line into one event of the world.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.EntityBreakDoorEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.world.StructureGrowEvent;
import org.bukkit.event.world.WorldSaveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Reads plugin.yml from the classpath, then creates and enables the main class it names. Each
 * console command then becomes one Bukkit event. Worlds and falling blocks are made by name on
 * first use and reused after that. A malformed line makes main print the usage text, and the
 * plug-in is disabled when input ends or on stop.
 */
public class Server {
    private static final String USAGE = "usage: place W x y z MATERIAL PLAYER | multiplace W PLAYER x y z MATERIAL [x y z MATERIAL]..."
            + " | break W x y z PLAYER | burn|fade|decay|door W x y z | grow|form W x y z MATERIAL | tree W x y z MATERIAL [x y z MATERIAL]..."
            + " | explode|entityexplode W x y z [x y z]... | extend|retract W FACE x y z [x y z]... | flow W x y z x2 y2 z2"
            + " | fall W ENTITY x y z MATERIAL TO | save W | stop";

    public final JavaPlugin plugin;
    private final File folder;
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, FallingBlock> fallingBlocks = new HashMap<>();

    /** Runs the server in the folder given as the first argument, "server" by default, until stop. */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
        Server server = new Server(new File(args.length > 0 ? args[0] : "server"));
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null && !line.trim().equals("stop"); )
            try {
                server.run(line.trim().split("\\s+"));
            } catch (RuntimeException e) {
                System.out.println(USAGE);
            }
        server.stop();
    }

    /** Creates the main class that plugin.yml names, with its name and data folder, and enables it. */
    public Server(File folder) throws Exception {
        this.folder = folder;
        Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        String name = (String) description.get("name");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(name, new File(new File(folder, "plugins"), name));
        plugin.onEnable();
    }

    public void stop() {
        Bukkit.getPluginManager().disablePlugin(plugin);
    }

    /** The world of that name, made with its folder on its first mention. */
    public World world(String name) {
        return worlds.computeIfAbsent(name, n -> {
            File worldFolder = new File(folder, n);
            worldFolder.mkdirs();
            return new World(worldFolder);
        });
    }

    /** Makes the world report the event of one console line, split into its words. */
    public void run(String... w) {
        if (w[0].isEmpty())
            return;
        // The event is only dispatched, and nothing in any world changes afterwards even if a
        // listener cancels it, unlike a real server, which would skip a cancelled change.
        Bukkit.getPluginManager().callEvent(switch (w[0]) {
            case "place" -> new BlockPlaceEvent(block(w, 2, material(w[5])), new Player(w[6]));
            case "multiplace" -> new BlockMultiPlaceEvent(blocks(w, 3, true).stream().map(Server::replaced).toList(), new Player(w[2]));
            case "break" -> new BlockBreakEvent(block(w, 2, Material.AIR), new Player(w[5]));
            case "burn" -> new BlockBurnEvent(block(w, 2, Material.AIR));
            case "fade" -> new BlockFadeEvent(block(w, 2, Material.AIR));
            case "decay" -> new LeavesDecayEvent(block(w, 2, Material.AIR));
            case "door" -> new EntityBreakDoorEvent(block(w, 2, Material.AIR));
            case "grow" -> new BlockGrowEvent(block(w, 2, Material.AIR), block(w, 2, material(w[5])));
            case "form" -> new BlockFormEvent(block(w, 2, Material.AIR), block(w, 2, material(w[5])));
            case "tree" -> new StructureGrowEvent(new ArrayList<BlockState>(blocks(w, 2, true)));
            case "explode" -> new BlockExplodeEvent(blocks(w, 2, false));
            case "entityexplode" -> new EntityExplodeEvent(blocks(w, 2, false));
            case "extend" -> new BlockPistonExtendEvent(face(w[2]), blocks(w, 3, false));
            case "retract" -> new BlockPistonRetractEvent(face(w[2]), blocks(w, 3, false));
            case "flow" -> new BlockFromToEvent(block(w, 2, Material.AIR), block(w, 5, Material.AIR));
            case "fall" -> new EntityChangeBlockEvent(fallingBlocks.computeIfAbsent(w[2], n -> new FallingBlock()),
                    block(w, 3, material(w[6])), material(w[7]));
            case "save" -> new WorldSaveEvent(world(w[1]));
            default -> throw new IllegalArgumentException(w[0]);
        });
    }

    private Block block(String[] w, int i, Material type) {
        return new Block(new Location(world(w[1]), Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2])), type);
    }

    /** The blocks at "x y z", or at "x y z MATERIAL" when typed, from word i on: at least one. */
    private List<Block> blocks(String[] w, int i, boolean typed) {
        List<Block> blocks = new ArrayList<>();
        for (; i < w.length; i += typed ? 4 : 3)
            blocks.add(block(w, i, typed ? material(w[i + 3]) : Material.AIR));
        if (blocks.isEmpty())
            throw new IllegalArgumentException("no block");
        return blocks;
    }

    /** The state that a placed block replaced: air, with the placed block now in its place. */
    public static BlockState replaced(Block placed) {
        // Every replaced state reports air, whatever stood there before, unlike Bukkit, which
        // records the previous block.
        return new BlockState() {
            public Block getBlock() {
                return placed;
            }

            public Location getLocation() {
                return placed.getLocation();
            }

            public Material getType() {
                return Material.AIR;
            }
        };
    }

    private static Material material(String name) {
        return Objects.requireNonNull(Material.matchMaterial(name), name);
    }

    private static BlockFace face(String name) {
        return BlockFace.valueOf(name.toUpperCase(Locale.ROOT));
    }
}
