/*
 * Exposes a Config through the ConfigSource type by keeping it in delegate.
 */
package app.render;

import config.ConfigSource;

public final class ConfigHolder implements ConfigSource {
    public final Config delegate;

    public ConfigHolder(Config config) {
        this.delegate = config;
    }
}
