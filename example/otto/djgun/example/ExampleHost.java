// The example: it plays the host of the mod (Fabric Loader, the game and Mod Menu), and no more.
package otto.djgun.example;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntry;
import me.shedaniel.clothconfig2.api.ConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldExtractionContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_10055;
import net.minecraft.class_11659;
import net.minecraft.class_12392;
import net.minecraft.class_1299;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3887;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4604;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_922;

import org.joml.Vector3f;

/**
 * Starts the mod as the loader does, then either draws a scene or edits the settings through Mod Menu's screen.
 * The local player stands at 0,64,0 and looks along +X, with a first-person camera at its eye.
 */
public final class ExampleHost {
    /**
     * The game's player renderer, to which mods add features while the game builds it.
     */
    public static final class_922<class_742, class_10055, class_591> PLAYER_RENDERER = new class_922<>();
    /**
     * Used when no arguments are given: three players ahead of the local player along +X, with
     * their feet at its height of 64.
     */
    private static final String[] DEFAULT_SCENE = {"2,64,0", "3.2,64,1", "6,64,-1"};
    /**
     * The packed light value that every feature receives.
     */
    private static final int FULL_LIGHT = 0xF000F0;

    private ExampleHost() {
    }

    /**
     * A first argument of "config" runs the settings mode, and the remaining arguments are
     * key=value pairs. Any other arguments describe the scene.
     */
    public static void main(String[] args) throws Exception {
        JsonObject mod = start();
        if (args.length > 0 && args[0].equals("config")) {
            configure(mod, Arrays.copyOfRange(args, 1, args.length));
            return;
        }
        class_638 world = scene(args.length > 0 ? args : DEFAULT_SCENE);
        // This is the same eye point that draw uses as the camera. Vertices come out relative to
        // it, so adding it back gives world positions.
        class_243 camera = class_310.method_1551().field_1724.method_5836(1.0F);
        System.out.printf("camera at %.2f,%.2f,%.2f looking along +X%n", camera.field_1352, camera.field_1351,
                camera.field_1350);
        draw(world).forEach((id, layers) -> {
            System.out.println("player " + id + (layers.isEmpty() ? ": nothing drawn" : ":"));
            for (class_4588 layer : layers) {
                System.out.println("  " + layer.layer + ", world positions:");
                for (class_4588.Vertex vertex : layer.vertices) {
                    // Only vertices that carry a normal print a line width.
                    System.out.printf("    %.3f %.3f %.3f #%06X alpha %d%s%n", vertex.x + camera.field_1352,
                            vertex.y + camera.field_1351, vertex.z + camera.field_1350, vertex.rgb, vertex.alpha,
                            vertex.normal != null ? " width " + vertex.lineWidth : "");
                }
            }
        });
    }

    /**
     * Reads fabric.mod.json and the mod's language file, starts the client entrypoint, then builds the player
     * renderer, firing the registration callback for it. Returns fabric.mod.json.
     */
    @SuppressWarnings("unchecked")
    public static JsonObject start() throws Exception {
        // Both files are read from the classpath.
        JsonObject mod = json("fabric.mod.json");
        // Every value in the language file must be a JSON string, or getAsString throws.
        json("assets/" + mod.get("id").getAsString() + "/lang/en_us.json").entrySet()
                .forEach(entry -> class_2561.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
        ((ClientModInitializer) entrypoint(mod, "client")).onInitializeClient();
        // This fires only after the client entrypoint has run, so the listeners it registers
        // receive it. Features are appended in registration order, and draw calls them in that
        // order.
        LivingEntityFeatureRendererRegistrationCallback.EVENT.invoker().registerRenderers(class_1299.field_6097,
                PLAYER_RENDERER,
                feature -> PLAYER_RENDERER.features.add((class_3887<class_10055, class_591>) feature),
                new class_5617.class_5618());
        return mod;
    }

    /**
     * Each argument x,y,z adds a player with its feet there, block:x,y,z a solid cell, and reach:min,max sets
     * the local player's attack band.
     */
    public static class_638 scene(String... args) {
        // The local player always has id 0 and stands first in the world's player list.
        class_638 world = new class_638();
        class_746 local = new class_746(0, new class_243(0.0, 64.0, 0.0));
        class_310.method_1551().field_1724 = local;
        world.method_18456().add(local);
        for (String arg : args) {
            // Everything up to the first ':' is dropped; with no ':' the whole argument is kept.
            // "reach:2,3" gives 2 and 3. A part that is not a number throws, and fewer than three
            // numbers for a player or block throws.
            String[] parts = arg.substring(arg.indexOf(':') + 1).split(",");
            double[] numbers = Arrays.stream(parts).mapToDouble(Double::parseDouble).toArray();
            if (arg.startsWith("block:")) {
                // Floor, not a cast, so that -0.5 lands in cell -1 rather than 0.
                world.addBlock((int) Math.floor(numbers[0]), (int) Math.floor(numbers[1]),
                        (int) Math.floor(numbers[2]));
            } else if (arg.startsWith("reach:")) {
                // The first number is the minimum and the second the maximum.
                local.attackRange = new class_12392((float) numbers[0], (float) numbers[1]);
            } else {
                // Ids follow the list size, so the first player added gets 1, the next 2, and so
                // on; the tests rely on this.
                world.method_18456().add(new class_742(world.method_18456().size(),
                        new class_243(numbers[0], numbers[1], numbers[2])));
            }
        }
        return world;
    }

    /**
     * Fires END_EXTRACTION for one frame, then draws every other player through the player renderer's features.
     * Returns, for each player id, the layers drawn with their vertices.
     */
    public static Map<Integer, List<class_4588>> draw(class_638 world) {
        // This is whichever local player the last call to scene set.
        class_746 local = class_310.method_1551().field_1724;
        class_243 eye = local.method_5836(1.0F);
        // The partial tick is always 1.0, and the frustum looks from the eye along +X.
        WorldRenderEvents.END_EXTRACTION.invoker().endExtraction(new WorldExtractionContext(world,
                new class_4184(eye, new Vector3f(0.0F, 0.0F, 1.0F), new Vector3f(0.0F, 1.0F, 0.0F)),
                new class_4604(eye, new class_243(1.0, 0.0, 0.0)),
                ignoreFreeze -> 1.0F));
        Map<Integer, List<class_4588>> drawn = new LinkedHashMap<>();
        for (class_742 player : world.method_18456()) {
            if (player == local) {
                continue;
            }
            // A fresh state per player, with only its id set.
            class_10055 state = new class_10055();
            state.field_53528 = player.method_5628();
            // A new queue per player, so each list holds only that player's layers.
            class_11659 queue = new class_11659();
            for (class_3887<class_10055, class_591> feature : PLAYER_RENDERER.features) {
                feature.method_4199(new class_4587(), queue, FULL_LIGHT, state, 0.0F, 0.0F);
            }
            // LinkedHashMap keeps the world's order. A player whose features draw nothing maps to
            // an empty list, not to a missing key.
            drawn.put(player.method_5628(), queue.drawn);
        }
        return drawn;
    }

    /**
     * Opens the settings screen through the modmenu entrypoint, prints it, sets each key=value, saves and prints
     * the saved file. A key is the last part of an entry's translation key, or category.key for one category.
     */
    private static void configure(JsonObject mod, String[] settings) throws Exception {
        // The screen is created with a null parent.
        ConfigScreen screen = (ConfigScreen) ((ModMenuApi) entrypoint(mod, "modmenu"))
                .getModConfigScreenFactory().create(null);
        System.out.println(screen.title());
        for (ConfigCategory category : screen.categories()) {
            System.out.println("[" + category.name() + "]");
            for (ConfigEntry<?> entry : category.entries()) {
                System.out.println("  " + entry.name() + ": " + entry.text());
            }
        }
        for (String setting : settings) {
            // A setting without '=' makes substring throw.
            String key = setting.substring(0, setting.indexOf('='));
            for (ConfigCategory category : screen.categories()) {
                for (ConfigEntry<?> entry : category.entries()) {
                    String name = last(entry.name());
                    // A short key matches every entry with that last part in any category, so one
                    // name shared by two categories sets both. The value is everything after the
                    // first '='.
                    if (key.equals(name) || key.equals(last(category.name()) + "." + name)) {
                        entry.setText(setting.substring(setting.indexOf('=') + 1));
                    }
                }
            }
        }
        // A refused save writes nothing; only the entries that carry an error are listed.
        if (!screen.save()) {
            System.out.println("save refused:");
            screen.categories().forEach(category -> category.entries().stream()
                    .filter(entry -> entry.error() != null)
                    .forEach(entry -> System.out.println("  " + entry.name() + ": " + entry.error())));
            return;
        }
        Path file = FabricLoader.getInstance().getConfigDir().resolve(mod.get("id").getAsString() + ".json");
        System.out.println("saved " + file + ":");
        System.out.println(Files.readString(file));
    }

    /**
     * The part after the last '.'; a key with no dot is returned whole.
     */
    private static String last(class_2561 text) {
        return text.key().substring(text.key().lastIndexOf('.') + 1);
    }

    public static Object entrypoint(JsonObject mod, String kind) throws Exception {
        // Only the first class listed for the kind is used. A kind missing from the file throws a
        // NullPointerException.
        String className = mod.getAsJsonObject("entrypoints").getAsJsonArray(kind).get(0).getAsString();
        // The class needs an accessible no-argument constructor.
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    private static JsonObject json(String resource) throws Exception {
        // A missing resource gives a null stream, and the reader then throws.
        try (Reader reader = new InputStreamReader(
                ExampleHost.class.getClassLoader().getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
