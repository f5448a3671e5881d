/*
 * Computes the event-loop thread count from the generated VertxConfiguration with a new
 * VertxCoreRecorder and stores it under proxykey62.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

public class VertxCoreProcessor$eventLoopCount1012482323 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new VertxCoreRecorder();
        slots[2] = Config.VertxConfiguration;
        VertxConfiguration configuration = (VertxConfiguration) slots[2];
        // The result goes onto the context as-is; nothing in this task reads proxykey62 back.
        context.putValue("proxykey62", ((VertxCoreRecorder) slots[0]).calculateEventLoopThreads(configuration));
    }
}
