/*
 * Drives the Mod Menu settings screen as a player would: each test opens a screen through the
 * modmenu entrypoint, sets entry text, saves, and checks both the live PapiConfig and what load
 * reads back from the file. start runs once, so the language file and client entrypoint are loaded
 * before any screen is built. Each test first saves the defaults, so values written by one test do
 * not carry into the next.
 */
package otto.djgun.client.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntry;
import me.shedaniel.clothconfig2.api.ConfigScreen;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import otto.djgun.config.PapiConfig;
import otto.djgun.example.ExampleHost;

class PapiConfigScreenTest {
    private static JsonObject mod;

    @BeforeAll
    static void start() throws Exception {
        mod = ExampleHost.start();
    }

    @BeforeEach
    void saveDefaults() {
        PapiConfig.applyAndSave(PapiConfig.defaults());
    }

    @Test
    void savingTheScreenAppliesTheSettingsAndWritesThem() throws Exception {
        ConfigScreen screen = open();
        List<ConfigEntry<?>> entries = screen.categories().stream().flatMap(category -> category.entries().stream())
                .toList();
        assertEquals(2, screen.categories().size());
        // Ten matches the seven fields of AimPointIndicator plus the three of AttackableHitbox.
        assertEquals(10, entries.size());
        for (ConfigEntry<?> entry : entries) {
            assertNotEquals(entry.name().key(), entry.name().toString(), "no English name");
        }

        entry(screen, "size_blocks").setText("0.5");
        entry(screen, "hitbox_color").setText("#123456");
        entry(screen, "fixed_size_mode").setText("true");
        assertTrue(screen.save());
        assertEquals(0.5, PapiConfig.get().aimPointIndicator.sizeBlocks);
        assertEquals("#123456", PapiConfig.get().attackableHitbox.color);
        assertTrue(PapiConfig.get().aimPointIndicator.fixedSizeMode);

        // Reloading from the file shows that save wrote the values out, not just set them live.
        PapiConfig.load();
        assertEquals(0.5, PapiConfig.get().aimPointIndicator.sizeBlocks);
        assertEquals("#123456", PapiConfig.get().attackableHitbox.color);
        assertTrue(PapiConfig.get().aimPointIndicator.fixedSizeMode);
    }

    @Test
    void anOutOfRangeValueIsRefusedAndResetGivesTheDefaultNotTheSavedValue() throws Exception {
        ConfigScreen screen = open();
        entry(screen, "size_blocks").setText("0.5");
        assertTrue(screen.save());

        // A new screen shows the saved 0.5, so it is built from the current settings rather than
        // the defaults.
        screen = open();
        assertEquals("0.5", entry(screen, "size_blocks").text());
        entry(screen, "size_blocks").setText("5");
        // 5 is refused, and reloading shows the file still holds the 0.5 saved earlier.
        assertFalse(screen.save());
        PapiConfig.load();
        assertEquals(0.5, PapiConfig.get().aimPointIndicator.sizeBlocks);

        // Resetting gives 0.15 from the defaults, not the 0.5 this screen opened with.
        entry(screen, "size_blocks").resetToDefault();
        assertTrue(screen.save());
        assertEquals(0.15, PapiConfig.get().aimPointIndicator.sizeBlocks);
    }

    private static ConfigScreen open() throws Exception {
        ModMenuApi modMenu = (ModMenuApi) ExampleHost.entrypoint(mod, "modmenu");
        return (ConfigScreen) modMenu.getModConfigScreenFactory().create(null);
    }

    /**
     * Returns the first entry, across all categories, whose translation key ends in a dot and the
     * key; the dot keeps "color" from matching "hitbox_color", since that key has an underscore
     * before "color". An unknown key fails the test.
     */
    private static ConfigEntry<?> entry(ConfigScreen screen, String key) {
        for (ConfigCategory category : screen.categories()) {
            for (ConfigEntry<?> entry : category.entries()) {
                if (entry.name().key().endsWith("." + key)) {
                    return entry;
                }
            }
        }
        throw new AssertionError("no entry " + key);
    }
}
