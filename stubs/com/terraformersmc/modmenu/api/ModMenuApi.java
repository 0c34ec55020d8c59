// Stand-in for Mod Menu: the `modmenu` entrypoint, through which a mod hands Mod Menu its settings screen.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    /**
     * A mod with no settings screen gives a factory that makes none.
     */
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
