// Stand-in for Fabric API: fired once for each living entity renderer the game builds, so that mods can add
// features to it.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_3887;
import net.minecraft.class_5617;
import net.minecraft.class_922;

@FunctionalInterface
public interface LivingEntityFeatureRendererRegistrationCallback {
    Event<LivingEntityFeatureRendererRegistrationCallback> EVENT = new Event<>(listeners ->
            (entityType, entityRenderer, registrationHelper, context) -> {
                for (LivingEntityFeatureRendererRegistrationCallback listener : listeners) {
                    listener.registerRenderers(entityType, entityRenderer, registrationHelper, context);
                }
            });

    void registerRenderers(class_1299<? extends class_1309> entityType, class_922<?, ?, ?> entityRenderer,
            RegistrationHelper registrationHelper, class_5617.class_5618 context);

    @FunctionalInterface
    interface RegistrationHelper {
        /**
         * Adds the feature to the renderer that the event was fired for.
         */
        void register(class_3887<?, ?> featureRenderer);
    }
}
