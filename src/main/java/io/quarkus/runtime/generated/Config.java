/*
 * Creates both run-time config roots once, when the class is first loaded, and fills their fields
 * from the configuration, so a property set after that load is not seen by the startup tasks.
 */
package io.quarkus.runtime.generated;

import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

/**
 * The run-time config roots that the startup tasks read, filled from the configuration
 * (system properties, environment variables, application.properties) with their defaults.
 */
public class Config {

    public static final ThreadPoolConfig ThreadPoolConfig = new ThreadPoolConfig();
    public static final VertxConfiguration VertxConfiguration = new VertxConfiguration();

    static {
        ConfigInstantiator.handleObject(ThreadPoolConfig);
        ConfigInstantiator.handleObject(VertxConfiguration);
    }
}
