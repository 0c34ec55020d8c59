package otto.djgun.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

class PapiConfigTest {
    @Test
    void loadReadsTheFileAndFallsBackToTheDefaults() throws Exception {
        // This name has to match the mod id that PapiConfig uses.
        Path file = FabricLoader.getInstance().getConfigDir().resolve("perfect-aiming-position-indicator.json");
        Files.createDirectories(file.getParent());

        // A hand-edited file: missing fields keep their defaults, and a colour in another form reads as white.
        Files.writeString(file, "{\"aimPointIndicator\": {\"sizeBlocks\": 0.5, \"normalColor\": \"red\"}}");
        PapiConfig.load();
        assertEquals(0.5, PapiConfig.get().aimPointIndicator.sizeBlocks);
        assertEquals(0xFFFFFF, PapiConfig.rgb(PapiConfig.get().aimPointIndicator.normalColor));
        // threatColor was not in the file, so it keeps its default.
        assertEquals(0xFF4040, PapiConfig.rgb(PapiConfig.get().aimPointIndicator.threatColor));
        assertEquals(0.3, PapiConfig.get().attackableHitbox.opacity);

        // A broken file gives the defaults and is left as it was.
        Files.writeString(file, "{ broken");
        PapiConfig.load();
        assertEquals(0.15, PapiConfig.get().aimPointIndicator.sizeBlocks);
        // The broken file is not overwritten.
        assertEquals("{ broken", Files.readString(file));

        // A missing file gives the defaults and writes them out.
        Files.delete(file);
        // Changing the live settings first shows that load replaces them rather than keeping them.
        PapiConfig.get().aimPointIndicator.sizeBlocks = 0.7;
        PapiConfig.load();
        assertEquals(0.15, PapiConfig.get().aimPointIndicator.sizeBlocks);
        // The pretty printer writes a space after each colon.
        assertTrue(Files.readString(file).contains("\"sizeBlocks\": 0.15"));
    }
}
