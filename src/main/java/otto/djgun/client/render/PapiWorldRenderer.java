/*
 * Keeps the frame extracted by each END_EXTRACTION and hands it to the player feature through
 * frame(). register hooks both Fabric events: the extraction one replaces the shared frame, and
 * the feature-renderer one adds a feature to the player renderer only.
 */
package otto.djgun.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_1299;

/**
 * Joins each frame's extraction to the player renderer, which draws from the last stored frame.
 */
@Environment(EnvType.CLIENT)
public final class PapiWorldRenderer {
    /**
     * Volatile, and EMPTY until the first extraction, so a draw before any frame reads EMPTY
     * rather than null, and a frame stored by one thread is seen by the thread drawing.
     */
    private static volatile PapiFrameData frame = PapiFrameData.EMPTY;

    private PapiWorldRenderer() {
    }

    public static void register() {
        WorldRenderEvents.END_EXTRACTION.register(context -> frame = PapiFrameExtractor.extract(context));
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register(
                (entityType, entityRenderer, registrationHelper, context) -> {
                    // The callback fires for each living entity renderer, so every other entity
                    // type is skipped.
                    if (entityType == class_1299.field_6097) {
                        registrationHelper.register(new PapiPlayerFeatureRenderer(entityRenderer));
                    }
                });
    }

    static PapiFrameData frame() {
        return frame;
    }
}
