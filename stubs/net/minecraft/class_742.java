// Stand-in for Minecraft 1.21.11: AbstractClientPlayerEntity, a player as the client sees it.
package net.minecraft;

public class class_742 extends class_1657 {
    public class_742(int id, class_243 position) {
        super(id, position);
    }
}
