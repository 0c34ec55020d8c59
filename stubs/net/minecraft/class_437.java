// Stand-in for Minecraft 1.21.11: Screen, the base of every screen.
package net.minecraft;

public class class_437 {
}
