/*
 * Holds the mod id, a logger named after it, and id, which pairs that id with a given path to
 * build the class_2960 used for the mod's render pipelines.
 */
package otto.djgun;

import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PerfectAimingPositionIndicator {
    public static final String MOD_ID = "perfect-aiming-position-indicator";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private PerfectAimingPositionIndicator() {
    }

    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}
