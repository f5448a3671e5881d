/*
 * Only fills the context, so it must run before SyntheticBeansProcessor's static task; a supplier
 * from putMissingBean fails only when its get is called, so registering it as a bean still
 * succeeds.
 */
package io.quarkus.runner;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.function.Supplier;

/**
 * Stand-in, not the real thing: puts placeholders under the keys that the startup steps of
 * extensions outside this build would put (HTTP router, reactive PostgreSQL pool, Agroal
 * datasource, Flyway, OIDC, OpenAPI, basic auth, context propagation, reactive messaging and
 * datasource health), so that SyntheticBeansProcessor can hand its beans to ArC. The runtime
 * values hold placeholders; the beans throw IllegalStateException when they are asked for.
 */
public class ExtensionStandIn implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ExtensionStandIn");
        putRuntimeValue(context, "proxykey46", "datasource health");
        putRuntimeValue(context, "proxykey72", "HTTP router");
        putRuntimeValue(context, "proxykey73", "HTTP router (Mutiny)");
        putRuntimeValue(context, "proxykey102", "reactive PostgreSQL pool");
        putRuntimeValue(context, "proxykey103", "reactive PostgreSQL pool (Mutiny)");
        putMissingBean(context, "proxykey123", "reactive messaging");
        putMissingBean(context, "proxykey39", "Agroal datasource support");
        putMissingBean(context, "proxykey52", "context propagation");
        putMissingBean(context, "proxykey79", "Flyway");
        putMissingBean(context, "proxykey81", "OpenAPI");
        putMissingBean(context, "proxykey28", "basic auth");
        putMissingBean(context, "proxykey68", "OIDC tenant config");
        putMissingBean(context, "proxykey35", "Agroal datasource");
        putMissingBean(context, "proxykey66", "OIDC user info cache");
    }

    private static void putRuntimeValue(StartupContext context, String key, String extension) {
        context.putValue(key, new RuntimeValue<>("placeholder for the " + extension + " (" + key + ")"));
    }

    private static void putMissingBean(StartupContext context, String key, String extension) {
        Supplier<Object> missing = () -> {
            throw new IllegalStateException("The " + extension + " extension behind " + key + " is not in this build");
        };
        context.putValue(key, missing);
    }
}
