/*
 * Configures Vert.x from the generated VertxConfiguration and publishes three results: the
 * configureVertx result as proxykey55, and the main and boss suppliers as proxykey57 and
 * proxykey58. It reads the executor stored as proxykey48 by the thread-pool task, so that task
 * must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class VertxCoreProcessor$build_1776260624 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(context, new Object[5]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new VertxCoreRecorder();
        slots[2] = Config.VertxConfiguration;
        slots[3] = new ArrayList();
        // slots[3] and slots[4] refer to the same new empty list, which is what configureVertx
        // receives.
        slots[4] = slots[3];
        VertxConfiguration configuration = (VertxConfiguration) slots[2];
        LaunchMode launchMode = LaunchMode.NORMAL;
        Object shutdownContext = context
                .getValue("io.quarkus.runtime.ShutdownContext");
        List list = (List) slots[4];
        Object executor = context.getValue("proxykey48");
        context.putValue("proxykey55",
                ((VertxCoreRecorder) slots[0]).configureVertx(configuration, launchMode,
                        (ShutdownContext) shutdownContext, list,
                        (ExecutorService) executor));
        // mainSupplier and bossSupplier are called on the same recorder instance, after
        // configureVertx has run.
        context.putValue("proxykey57", ((VertxCoreRecorder) slots[0]).mainSupplier());
        context.putValue("proxykey58", ((VertxCoreRecorder) slots[0]).bossSupplier());
    }
}
