// Stand-in for Minecraft 1.20.1.
package net.minecraft.core;

public interface RegistryAccess {
    RegistryAccess.Frozen f_243945_ = new Frozen() {};

    interface Frozen extends RegistryAccess {
    }
}
