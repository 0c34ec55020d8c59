// Stand-in for Fabric API: what END_EXTRACTION hands its listeners.
package net.fabricmc.fabric.api.client.rendering.v1.world;

import net.minecraft.class_4184;
import net.minecraft.class_4604;
import net.minecraft.class_638;
import net.minecraft.class_9779;

public record WorldExtractionContext(class_638 world, class_4184 camera, class_4604 frustum,
        class_9779 tickCounter) {
}
