// Stand-in for Fabric API: the world rendering events, here only END_EXTRACTION.
package net.fabricmc.fabric.api.client.rendering.v1.world;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
    /**
     * Fired once a frame, after the world's render state is extracted and before anything is drawn.
     */
    public static final Event<EndExtraction> END_EXTRACTION = new Event<>(listeners -> context -> {
        for (EndExtraction listener : listeners) {
            listener.endExtraction(context);
        }
    });

    private WorldRenderEvents() {
    }

    @FunctionalInterface
    public interface EndExtraction {
        void endExtraction(WorldExtractionContext context);
    }
}
