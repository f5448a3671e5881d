/*
 * Builds the map of runtime synthetic beans and hands it to the ArC recorder in one pass. deploy
 * names the step on the context, then runs deploy_0 with a four-slot array. deploy_0 wraps four
 * RuntimeValue entries in suppliers and stores each under a new context key. It then fills a
 * HashMap from context keys and passes it to initRuntimeSupplierBeans. Some keys it reads are
 * written by other tasks shown here (proxykey55, proxykey57 and proxykey58 by the Vert.x build
 * task), so those tasks must deploy first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;

public class SyntheticBeansProcessor$initRuntime_975230615 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        // Four slots cover indexes 0 through 3; index 3 is the highest written, and it receives
        // the finished bean map.
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new ArcRecorder();
        RuntimeValue routerValue = (RuntimeValue) context.getValue("proxykey72");
        ArcRecorder recorder = (ArcRecorder) slots[0];
        // Each createSupplier result goes under a fresh key so the map below can read it back.
        // proxykey127 through proxykey130 are read at the router, pool and Mutiny entries, so
        // these four puts must stay before those reads.
        context.putValue("proxykey127", recorder.createSupplier(routerValue));
        RuntimeValue mutinyRouterValue = (RuntimeValue) context.getValue("proxykey73");
        context.putValue("proxykey128", recorder.createSupplier(mutinyRouterValue));
        RuntimeValue pgPoolValue = (RuntimeValue) context.getValue("proxykey102");
        context.putValue("proxykey129", recorder.createSupplier(pgPoolValue));
        RuntimeValue mutinyPgPoolValue = (RuntimeValue) context.getValue("proxykey103");
        context.putValue("proxykey130", recorder.createSupplier(mutinyPgPoolValue));
        slots[2] = new HashMap();
        HashMap beans = (HashMap) slots[2];
        Object vertx = context.getValue("proxykey55");
        // A value read from the context is placed in the map as-is, with no cast or null check
        // here.
        beans.put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", vertx);
        Object pgPool = context.getValue("proxykey129");
        beans.put("io_vertx_pgclient_PgPool_aee89c01c07eb96690b216ec925fce9e6b29f8e2", pgPool);
        Object managedExecutor = context.getValue("proxykey52");
        beans.put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", managedExecutor);
        Object router = context.getValue("proxykey127");
        beans.put("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", router);
        Object flyway = context.getValue("proxykey79");
        beans.put("org_flywaydb_core_Flyway_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", flyway);
        // The raw command-line arguments come from a key named by StartupContext rather than a
        // proxy key, and go in under a java.lang.Object entry.
        Object commandLineArgs = context
                .getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
        beans.put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707",
                commandLineArgs);
        Object mainEventLoopGroup = context.getValue("proxykey57");
        // The two EventLoopGroup entries differ only in their suffix, so each keeps its own value,
        // from proxykey57 and proxykey58.
        beans.put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", mainEventLoopGroup);
        Object bossEventLoopGroup = context.getValue("proxykey58");
        beans.put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", bossEventLoopGroup);
        Object mutinyRouter = context.getValue("proxykey128");
        beans.put("io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", mutinyRouter);
        Object oasFilter = context.getValue("proxykey81");
        beans.put("org_eclipse_microprofile_openapi_OASFilter_97d170e1550eee4afc0af065b78cda302a97674c", oasFilter);
        Object basicAuthMechanism = context.getValue("proxykey28");
        beans.put(
                "io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c",
                basicAuthMechanism);
        Object mutinyPgPool = context.getValue("proxykey130");
        beans.put("io_vertx_mutiny_pgclient_PgPool_aee89c01c07eb96690b216ec925fce9e6b29f8e2", mutinyPgPool);
        Object tenantConfigBean = context.getValue("proxykey68");
        beans.put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", tenantConfigBean);
        Object dataSource = context.getValue("proxykey35");
        beans.put("io_agroal_api_AgroalDataSource_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", dataSource);
        Object userInfoCache = context.getValue("proxykey66");
        beans.put(
                "io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c",
                userInfoCache);
        slots[3] = beans;
        // The recorder receives every entry added above in a single call.
        recorder.initRuntimeSupplierBeans(beans);
    }
}
