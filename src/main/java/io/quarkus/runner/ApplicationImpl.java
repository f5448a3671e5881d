/*
 * Builds the program's one StartupContext during class initialization and runs the static tasks on
 * it. On start it stores the arguments and two values from the Vert.x recorder, then runs the
 * runtime tasks in a fixed order, each reading by key what earlier steps put. That context is the
 * only state the steps share, and doStop closes it. main installs exit handlers for two signals
 * before handing control to Quarkus.run.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$initRuntime_975230615;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$initStatic1190120725;
import io.quarkus.deployment.steps.ThreadPoolSetup$createExecutor_2117483448;
import io.quarkus.deployment.steps.VertxCoreProcessor$build_1776260624;
import io.quarkus.deployment.steps.VertxCoreProcessor$eventLoopCount1012482323;
import io.quarkus.deployment.steps.VertxCoreProcessor$ioThreadDetector_1463825589;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.Quarkus;
import io.quarkus.runtime.StartupContext;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

import java.util.List;

import sun.misc.Signal;
import sun.misc.SignalHandler;

/**
 * The application that Quarkus.run loads by this name: runs the startup tasks in the order in
 * which they read each other's values from the one StartupContext of the program.
 */
public class ApplicationImpl extends Application {

    /**
     * Static, so the class initializer, doStart and doStop all work on the same instance, and
     * tests can read it after start.
     */
    static final StartupContext STARTUP_CONTEXT;

    static {
        Timing.staticInitStarted(false);
        STARTUP_CONTEXT = new StartupContext();
        // Must run before initStatic, which hands the values put here to ArC as beans.
        new ExtensionStandIn().deploy(STARTUP_CONTEXT);
        new SyntheticBeansProcessor$initStatic1190120725().deploy(STARTUP_CONTEXT);
    }

    public ApplicationImpl() {
        super(false);
    }

    @Override
    protected void doStart(String[] args) {
        StartupContext context = STARTUP_CONTEXT;
        // Set before any task runs, since initRuntime registers these arguments as a bean.
        context.setCommandLineArguments(args);
        VertxCoreRecorder vertxRecorder = new VertxCoreRecorder();
        context.putValue("proxykey41", vertxRecorder.createThreadFactory(LaunchMode.NORMAL));
        context.putValue("proxykey37", vertxRecorder.executionContextHandler());
        new VertxCoreProcessor$ioThreadDetector_1463825589().deploy(context);
        new ThreadPoolSetup$createExecutor_2117483448().deploy(context);
        new VertxCoreProcessor$build_1776260624().deploy(context);
        new VertxCoreProcessor$eventLoopCount1012482323().deploy(context);
        // Runs last, since the beans it registers are the Vert.x instance, the event-loop groups
        // and the arguments that are already in the context by then.
        new SyntheticBeansProcessor$initRuntime_975230615().deploy(context);
        Timing.printStartupTime(getName(), "1.0.0-SNAPSHOT", "2.16.12.Final", "cdi, vertx",
                List.of(LaunchMode.NORMAL.getDefaultProfile()), false, false);
    }

    @Override
    protected void doStop() {
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        return "back-end";
    }

    public static void main(String[] args) {
        // Ctrl+C and SIGTERM stop the application and exit 0, as Quarkus.asyncExit does.
        SignalHandler exit = signal -> Quarkus.asyncExit();
        Signal.handle(new Signal("INT"), exit);
        Signal.handle(new Signal("TERM"), exit);
        Quarkus.run(args);
    }
}
