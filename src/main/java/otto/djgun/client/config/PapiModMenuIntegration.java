/*
 * Hooks the settings screen into Mod Menu; the factory is PapiConfigScreen.create, which receives
 * the screen to return to as its parent.
 */
package otto.djgun.client.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class PapiModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return PapiConfigScreen::create;
    }
}
