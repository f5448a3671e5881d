/*
 * Builds the static-init synthetic bean map. It wraps the value under proxykey46 in a supplier and
 * stores it as proxykey125. It then collects three context values into a HashMap and passes the
 * map to initStaticSupplierBeans. The step name is set on the context before the work runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new ArcRecorder();
        RuntimeValue healthSupportValue = (RuntimeValue) context.getValue("proxykey46");
        ArcRecorder recorder = (ArcRecorder) slots[0];
        // Must come before the line below that reads proxykey125 back into the bean map.
        context.putValue("proxykey125", recorder.createSupplier(healthSupportValue));
        // The map holds three entries, the last of which reads back the supplier stored just
        // above.
        slots[2] = new HashMap();
        HashMap beans = (HashMap) slots[2];
        Object messagingContext = context.getValue("proxykey123");
        beans.put(
                "io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext_97d170e1550eee4afc0af065b78cda302a97674c",
                messagingContext);
        Object dataSourceSupport = context.getValue("proxykey39");
        beans.put("io_quarkus_agroal_runtime_DataSourceSupport_97d170e1550eee4afc0af065b78cda302a97674c", dataSourceSupport);
        Object healthSupport = context.getValue("proxykey125");
        beans.put("io_quarkus_datasource_runtime_DataSourcesHealthSupport_97d170e1550eee4afc0af065b78cda302a97674c",
                healthSupport);
        slots[3] = beans;
        // Unlike the runtime task, this calls the static variant of the recorder's init method.
        recorder.initStaticSupplierBeans(beans);
    }
}
