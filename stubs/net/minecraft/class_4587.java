// Stand-in for Minecraft 1.21.11: MatrixStack. The mod only draws with fresh stacks, so it holds no transform.
package net.minecraft;

public class class_4587 {
    public static final class class_4665 {
    }
}
