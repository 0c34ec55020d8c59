/*
 * Client entry point that loads the settings first and then registers the world renderer, so the
 * renderer it registers reads settings that are already loaded.
 */
package otto.djgun.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import otto.djgun.client.render.PapiWorldRenderer;
import otto.djgun.config.PapiConfig;

@Environment(EnvType.CLIENT)
public class PerfectAimingPositionIndicatorClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        PapiConfig.load();
        PapiWorldRenderer.register();
    }
}
