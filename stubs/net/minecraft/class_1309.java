// Stand-in for Minecraft 1.21.11: LivingEntity, with the attack range of what it holds.
package net.minecraft;

public class class_1309 extends class_1297 {
    /**
     * A bare hand's band, from 0 to 3 blocks.
     */
    public class_12392 attackRange = new class_12392(0.0F, 3.0F);

    public class_1309(int id, class_243 position) {
        super(id, position);
    }

    public class_12392 method_76693() {
        return attackRange;
    }
}
