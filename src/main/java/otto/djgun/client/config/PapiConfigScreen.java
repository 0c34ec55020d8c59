/*
 * Builds the settings screen on the object returned by PapiConfig.get().copy(), so edits go only
 * to that working object until the screen saves. Each entry starts from the working value, resets
 * to the value in PapiConfig.defaults(), and its save consumer writes back into the working
 * object; the saving runnable then hands the whole object to PapiConfig.applyAndSave. Colours are
 * stored as strings in the config, pass through PapiConfig.rgb into the colour fields and through
 * colorString back out. One category covers the aim-point marker, the other the hitbox surface.
 */
package otto.djgun.client.config;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_437;

import otto.djgun.PerfectAimingPositionIndicator;
import otto.djgun.config.PapiConfig;

@Environment(EnvType.CLIENT)
public final class PapiConfigScreen {
    private PapiConfigScreen() {
    }

    public static class_437 create(class_437 parent) {
        // Every save consumer below writes here rather than into PapiConfig.get(), so edits only
        // reach applyAndSave through this object.
        PapiConfig working = PapiConfig.get().copy();
        // Source of the reset value for every entry on the screen.
        PapiConfig defaults = PapiConfig.defaults();
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43471("config." + PerfectAimingPositionIndicator.MOD_ID + ".title"))
                .setSavingRunnable(() -> PapiConfig.applyAndSave(working));
        ConfigEntryBuilder entries = builder.entryBuilder();

        ConfigCategory aimPoint = builder.getOrCreateCategory(
                class_2561.method_43471("config." + PerfectAimingPositionIndicator.MOD_ID + ".aim_point"));
        aimPoint.addEntry(entries.startBooleanToggle(
                        class_2561.method_43471("config." + PerfectAimingPositionIndicator.MOD_ID + ".enabled"),
                        working.aimPointIndicator.enabled)
                .setDefaultValue(defaults.aimPointIndicator.enabled)
                .setSaveConsumer(value -> working.aimPointIndicator.enabled = value)
                .build());
        aimPoint.addEntry(entries.startColorField(
                        class_2561.method_43471("config." + PerfectAimingPositionIndicator.MOD_ID + ".normal_color"),
                        PapiConfig.rgb(working.aimPointIndicator.normalColor))
                .setDefaultValue(PapiConfig.rgb(defaults.aimPointIndicator.normalColor))
                .setSaveConsumer(value -> working.aimPointIndicator.normalColor = colorString(value))
                .build());
        aimPoint.addEntry(entries.startColorField(
                        class_2561.method_43471("config." + PerfectAimingPositionIndicator.MOD_ID + ".threat_color"),
                        PapiConfig.rgb(working.aimPointIndicator.threatColor))
                .setDefaultValue(PapiConfig.rgb(defaults.aimPointIndicator.threatColor))
                .setSaveConsumer(value -> working.aimPointIndicator.threatColor = colorString(value))
                .build());
        // Marker size in blocks, limited to 0.02 to 1.0; the frame extractor uses it only when
        // fixed-size mode is off and otherwise replaces it with a size computed from
        // fixedSizePixels.
        aimPoint.addEntry(entries.startDoubleField(
                        class_2561.method_43471("config." + PerfectAimingPositionIndicator.MOD_ID + ".size_blocks"),
                        working.aimPointIndicator.sizeBlocks)
                .setMin(0.02D)
                .setMax(1.0D)
                .setDefaultValue(defaults.aimPointIndicator.sizeBlocks)
                .setSaveConsumer(value -> working.aimPointIndicator.sizeBlocks = value)
                .build());
        aimPoint.addEntry(entries.startBooleanToggle(
                        class_2561.method_43471("config." + PerfectAimingPositionIndicator.MOD_ID + ".fixed_size_mode"),
                        working.aimPointIndicator.fixedSizeMode)
                .setDefaultValue(defaults.aimPointIndicator.fixedSizeMode)
                .setSaveConsumer(value -> working.aimPointIndicator.fixedSizeMode = value)
                .build());
        // Pixel size used in fixed-size mode, limited to 2 to 256; the extractor turns it into a
        // block size per marker using the camera distance.
        aimPoint.addEntry(entries.startDoubleField(
                        class_2561.method_43471("config." + PerfectAimingPositionIndicator.MOD_ID + ".fixed_size_pixels"),
                        working.aimPointIndicator.fixedSizePixels)
                .setMin(2.0D)
                .setMax(256.0D)
                .setDefaultValue(defaults.aimPointIndicator.fixedSizePixels)
                .setSaveConsumer(value -> working.aimPointIndicator.fixedSizePixels = value)
                .build());
        // Outline width, 1 to 8, handed on unchanged as the width of every vertex in the marker's
        // four edges.
        aimPoint.addEntry(entries.startDoubleField(
                        class_2561.method_43471("config." + PerfectAimingPositionIndicator.MOD_ID + ".outline_width"),
                        working.aimPointIndicator.outlineWidthPixels)
                .setMin(1.0D)
                .setMax(8.0D)
                .setDefaultValue(defaults.aimPointIndicator.outlineWidthPixels)
                .setSaveConsumer(value -> working.aimPointIndicator.outlineWidthPixels = value)
                .build());

        ConfigCategory hitbox = builder.getOrCreateCategory(
                class_2561.method_43471("config." + PerfectAimingPositionIndicator.MOD_ID + ".hitbox"));
        // Both categories use the same enabled translation key, so one string labels both toggles.
        hitbox.addEntry(entries.startBooleanToggle(
                        class_2561.method_43471("config." + PerfectAimingPositionIndicator.MOD_ID + ".enabled"),
                        working.attackableHitbox.enabled)
                .setDefaultValue(defaults.attackableHitbox.enabled)
                .setSaveConsumer(value -> working.attackableHitbox.enabled = value)
                .build());
        hitbox.addEntry(entries.startColorField(
                        class_2561.method_43471("config." + PerfectAimingPositionIndicator.MOD_ID + ".hitbox_color"),
                        PapiConfig.rgb(working.attackableHitbox.color))
                .setDefaultValue(PapiConfig.rgb(defaults.attackableHitbox.color))
                .setSaveConsumer(value -> working.attackableHitbox.color = colorString(value))
                .build());
        // Opacity 0 to 1; the extractor scales it to an alpha of round(opacity * 255), e.g. 0.5
        // gives 128, and builds no hitbox surface when that alpha is 0.
        hitbox.addEntry(entries.startDoubleField(
                        class_2561.method_43471("config." + PerfectAimingPositionIndicator.MOD_ID + ".opacity"),
                        working.attackableHitbox.opacity)
                .setMin(0.0D)
                .setMax(1.0D)
                .setDefaultValue(defaults.attackableHitbox.opacity)
                .setSaveConsumer(value -> working.attackableHitbox.opacity = value)
                .build());

        return builder.build();
    }

    /**
     * Formats the low 24 bits as upper-case six-digit hex after a #, dropping any high byte:
     * 0xFF12AB34 gives "#12AB34" and 0xFF gives "#0000FF".
     */
    private static String colorString(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }
}
