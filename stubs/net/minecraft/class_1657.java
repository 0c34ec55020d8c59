// Stand-in for Minecraft 1.21.11: PlayerEntity.
package net.minecraft;

public class class_1657 extends class_1309 {
    public boolean spectator;

    public class_1657(int id, class_243 position) {
        super(id, position);
    }

    public boolean method_7325() {
        return spectator;
    }
}
