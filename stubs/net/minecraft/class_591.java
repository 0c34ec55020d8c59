// Stand-in for Minecraft 1.21.11: PlayerEntityModel.
package net.minecraft;

public class class_591 {
}
