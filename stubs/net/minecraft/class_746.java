// Stand-in for Minecraft 1.21.11: ClientPlayerEntity, the local player.
package net.minecraft;

public class class_746 extends class_742 {
    public class_746(int id, class_243 position) {
        super(id, position);
    }
}
