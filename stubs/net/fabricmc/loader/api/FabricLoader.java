// Stand-in for Fabric Loader: the loader, here only the config directory under the game directory, which is
// the working directory.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Fabric Loader creates the directory when it is missing, but this does not.
     */
    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }
}
