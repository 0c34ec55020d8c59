// Stand-in for Minecraft 1.21.11: EntityRendererFactory, here only its Context.
package net.minecraft;

public interface class_5617 {
    final class class_5618 {
    }
}
