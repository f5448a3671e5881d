/*
 * Creates the executor through ExecutorRecorder.setupRunTime and stores the result as proxykey48,
 * which the Vert.x build task reads as its ExecutorService. The recorder takes the generated
 * ThreadPoolConfig in its constructor. The shutdown context, the thread factory (proxykey41) and
 * the context handler (proxykey37) come from the context and are cast at the call.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;

import java.util.concurrent.ThreadFactory;

import org.jboss.threads.ContextHandler;

public class ThreadPoolSetup$createExecutor_2117483448 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[2] = Config.ThreadPoolConfig;
        slots[0] = new ExecutorRecorder((ThreadPoolConfig) slots[2]);
        Object shutdownContext = context
                .getValue("io.quarkus.runtime.ShutdownContext");
        // The launch mode is fixed to NORMAL.
        LaunchMode launchMode = LaunchMode.NORMAL;
        Object threadFactory = context.getValue("proxykey41");
        Object contextHandler = context.getValue("proxykey37");
        // These casts throw ClassCastException here if a stored value is not of the expected type.
        context.putValue("proxykey48",
                ((ExecutorRecorder) slots[0]).setupRunTime(
                        (ShutdownContext) shutdownContext, launchMode,
                        (ThreadFactory) threadFactory, (ContextHandler) contextHandler));
    }
}
