// Stand-in for Minecraft 1.21.11: MinecraftClient, holding the local player, its options and its window.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    /**
     * The height is fixed here, but the game's follows the real window.
     */
    private final class_1041 window = new class_1041(1080);

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }
}
