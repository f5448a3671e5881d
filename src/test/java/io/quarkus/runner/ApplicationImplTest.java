/*
 * Starts the application once for the whole class and checks what its startup tasks left behind:
 * values in the shared StartupContext under the program's own keys, and beans in
 * ArcRecorder.supplierMap. The tests only read that shared started state, so their order does not
 * matter, and stop runs once after all of them.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.IOThreadDetector;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.vertx.core.Context;
import io.vertx.core.Vertx;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.jboss.threads.EnhancedQueueExecutor;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ApplicationImplTest {

    static final String[] ARGS = { "first", "second" };
    static ApplicationImpl application;
    static StartupContext context;

    @BeforeAll
    static void start() {
        // Set before start, since Config reads the configuration only when it is first loaded; the
        // 3 shows up as the executor's core pool size and the 2 as the event-loop count.
        System.setProperty("quarkus.thread-pool.core-threads", "3");
        System.setProperty("quarkus.vertx.event-loops-pool-size", "2");
        application = new ApplicationImpl();
        application.start(ARGS);
        context = ApplicationImpl.STARTUP_CONTEXT;
    }

    @AfterAll
    static void stop() {
        application.stop();
    }

    /**
     * Values under these keys are Suppliers; a key that holds anything else fails here with
     * ClassCastException.
     */
    static Object get(String key) {
        return ((Supplier<?>) context.getValue(key)).get();
    }

    /**
     * Fails the test with the id as its message when no bean is registered; for a supplier from
     * putMissingBean, get throws IllegalStateException instead.
     */
    static Object bean(String id) {
        Supplier<?> supplier = ArcRecorder.supplierMap.get(id);
        assertNotNull(supplier, id);
        return supplier.get();
    }

    static Object placeholder(String key) {
        return ((RuntimeValue<?>) context.getValue(key)).getValue();
    }

    /**
     * Runs the task on a Vert.x context started from this non-Vert.x thread, which is an
     * event-loop context, and waits at most 10 seconds; if the task throws, the future is never
     * completed and get ends in a TimeoutException.
     */
    static <T> T onEventLoop(Supplier<T> task) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        ((Vertx) get("proxykey55")).runOnContext(ignored -> result.complete(task.get()));
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    void createExecutorRunsTasksWithTheConfiguredCoreThreads() throws Exception {
        ExecutorService executor = (ExecutorService) context.getValue("proxykey48");
        assertEquals("ran", executor.submit(() -> "ran").get(10, TimeUnit.SECONDS));
        assertEquals(3, ((EnhancedQueueExecutor) executor).getCorePoolSize());
    }

    @Test
    void buildRunsVertxOnAnEventLoopWithTwoEventLoopGroups() throws Exception {
        assertTrue(onEventLoop(Context::isOnEventLoopThread));
        Object main = get("proxykey57");
        Object boss = get("proxykey58");
        assertNotNull(main);
        assertNotNull(boss);
        assertNotSame(main, boss);
    }

    @Test
    void eventLoopCountIsTheConfiguredPoolSize() {
        assertEquals(2, get("proxykey62"));
    }

    @Test
    void ioThreadDetectorTellsEventLoopsFromOtherThreads() throws Exception {
        IOThreadDetector detector = (IOThreadDetector) context.getValue("proxykey50");
        assertTrue(onEventLoop(detector::isInIOThread));
        // The test thread is not an event loop, so the same detector answers false here.
        assertFalse(detector.isInIOThread());
    }

    @Test
    void initStaticRegistersTheHealthSupportSupplier() {
        String id = "io_quarkus_datasource_runtime_DataSourcesHealthSupport_97d170e1550eee4afc0af065b78cda302a97674c";
        // The same supplier object, not a copy, must be both in the context and in the map.
        assertSame(context.getValue("proxykey125"), ArcRecorder.supplierMap.get(id));
        // Resolves to the placeholder that ExtensionStandIn put under proxykey46.
        assertSame(placeholder("proxykey46"), bean(id));
    }

    @Test
    void initRuntimeRegistersVertxEventLoopGroupsRoutersPoolsAndArguments() {
        Map<String, Supplier<?>> beans = ArcRecorder.supplierMap;
        // Exactly 18 suppliers are expected, so adding or removing any synthetic bean changes this
        // count.
        assertEquals(3 + 15, beans.size());
        assertSame(context.getValue("proxykey55"), beans.get("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c"));
        assertSame(context.getValue("proxykey57"),
                beans.get("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0"));
        assertSame(context.getValue("proxykey58"),
                beans.get("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d"));
        assertSame(placeholder("proxykey72"), bean("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c"));
        assertSame(placeholder("proxykey73"), bean("io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c"));
        assertSame(placeholder("proxykey102"), bean("io_vertx_pgclient_PgPool_aee89c01c07eb96690b216ec925fce9e6b29f8e2"));
        assertSame(placeholder("proxykey103"), bean("io_vertx_mutiny_pgclient_PgPool_aee89c01c07eb96690b216ec925fce9e6b29f8e2"));
        // The arguments given to start come back through the bean, which shows that doStart stored
        // them before initRuntime ran.
        assertArrayEquals(ARGS, (String[]) bean("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707"));
    }
}
