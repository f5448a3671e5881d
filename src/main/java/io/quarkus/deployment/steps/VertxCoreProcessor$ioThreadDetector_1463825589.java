/*
 * Stores the result of a new VertxCoreRecorder's detector call under proxykey50 on the context; of
 * the two slots, only index 0 is used.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$ioThreadDetector_1463825589 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.ioThreadDetector");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new VertxCoreRecorder();
        context.putValue("proxykey50", ((VertxCoreRecorder) slots[0]).detector());
    }
}
