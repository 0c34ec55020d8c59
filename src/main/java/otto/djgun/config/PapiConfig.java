package otto.djgun.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import otto.djgun.PerfectAimingPositionIndicator;

/**
 * The settings, kept in config/perfect-aiming-position-indicator.json. Fields missing from the file keep the
 * defaults set on them here.
 */
public final class PapiConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * The whole object is replaced, never merged. get hands out this same instance, so changes
     * made through it apply at once.
     */
    private static volatile PapiConfig live = new PapiConfig();

    public AimPointIndicator aimPointIndicator = new AimPointIndicator();
    public AttackableHitbox attackableHitbox = new AttackableHitbox();

    public static final class AimPointIndicator {
        public boolean enabled = true;
        public String normalColor = "#FFFFFF";
        public String threatColor = "#FF4040";
        public double sizeBlocks = 0.15D;
        public boolean fixedSizeMode = false;
        public double fixedSizePixels = 12.0D;
        public double outlineWidthPixels = 2.0D;
    }

    public static final class AttackableHitbox {
        public boolean enabled = true;
        public String color = "#40FF40";
        public double opacity = 0.3D;
    }

    /**
     * A missing file gives the defaults and writes them out. A file that cannot be read or parsed gives the
     * defaults and is left alone.
     */
    public static void load() {
        Path file = file();
        if (Files.notExists(file)) {
            applyAndSave(defaults());
            return;
        }
        try {
            // Gson gives null for empty input, which is treated as a parse failure.
            PapiConfig loaded = GSON.fromJson(Files.readString(file), PapiConfig.class);
            if (loaded == null) {
                throw new JsonParseException("the file is empty");
            }
            live = loaded;
        } catch (IOException | JsonParseException exception) {
            PerfectAimingPositionIndicator.LOGGER.warn("Could not read {}, using the defaults", file, exception);
            // The broken file is not rewritten, so the user's text survives.
            live = defaults();
        }
    }

    public static PapiConfig get() {
        return live;
    }

    public static PapiConfig defaults() {
        return new PapiConfig();
    }

    public PapiConfig copy() {
        // A JSON round trip, so the copy shares no nested object with this one.
        return GSON.fromJson(GSON.toJson(this), PapiConfig.class);
    }

    /**
     * The settings apply even when the file cannot be written.
     */
    public static void applyAndSave(PapiConfig config) {
        live = config;
        Path file = file();
        try {
            // The config directory may not exist yet.
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(config));
        } catch (IOException exception) {
            PerfectAimingPositionIndicator.LOGGER.warn("Could not write {}", file, exception);
        }
    }

    /**
     * "#RRGGBB" gives 0xRRGGBB. Any other form, as in a hand-edited file, reads as white.
     */
    public static int rgb(String color) {
        // Exactly six hex digits are required, so "#fff" or "red" reads as white. No alpha is
        // carried.
        if (color == null || !color.matches("#[0-9A-Fa-f]{6}")) {
            return 0xFFFFFF;
        }
        // "#FF4040" gives 0xFF4040.
        return Integer.parseInt(color.substring(1), 16);
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve(PerfectAimingPositionIndicator.MOD_ID + ".json");
    }
}
