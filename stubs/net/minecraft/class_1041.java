// Stand-in for Minecraft 1.21.11: Window, here only the framebuffer's height.
package net.minecraft;

public class class_1041 {
    private final int framebufferHeight;

    public class_1041(int framebufferHeight) {
        this.framebufferHeight = framebufferHeight;
    }

    public int method_4506() {
        return framebufferHeight;
    }
}
