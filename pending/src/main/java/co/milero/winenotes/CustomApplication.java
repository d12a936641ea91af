package co.milero.winenotes;

import android.app.Application;

import app.KoinApplication;
import app.ModulesLoader;

import collections.CollectionsKt;

import core.Unit;

import di.AppModules;

import dsl.ModuleKt;

import error.KoinAppAlreadyStartedException;

import ext.ContextModule;

import functions.Function1;

import global.GlobalContext;

import internal.Lambda;

import intrinsics.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import logger.Level;
import logger.Logger;

import module.Module;

import modules.DefaultModules;

/**
 * Starts the global Koin container once per process before any component can ask it for
 * dependencies.
 */
public final class CustomApplication extends Application {
    @Override public void onCreate() {
        try {
            super.onCreate();
            Function1<KoinApplication, Unit> appDeclaration = new StartKoinDeclaration();
            Intrinsics.checkNotNullParameter(appDeclaration, "appDeclaration");
            GlobalContext globalContext = GlobalContext.INSTANCE;
            Intrinsics.checkNotNullParameter(appDeclaration, "appDeclaration");
            // Locking on GlobalContext makes the null check and the assignment atomic, so a second
            // start throws instead of replacing the running container.
            synchronized (globalContext) {
                KoinApplication koinApplication = new KoinApplication(null);
                if (GlobalContext.koin != null) {
                    throw new KoinAppAlreadyStartedException("A Koin Application has already been started");
                }
                // The container is published before the declaration runs, so modules loaded by the
                // declaration land in the global instance.
                GlobalContext.koin = koinApplication.koin;
                appDeclaration.invoke(koinApplication);
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, leaves unchanged rather than wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from the Kotlin startup code unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Declaration run inside startKoin: registers this application as the Android context, then
     * loads the app module followed by the default modules.
     */
    private final class StartKoinDeclaration extends Lambda implements Function1 {
        StartKoinDeclaration() {
            super(1);
        }

        @Override public Object invoke(Object o) {
            KoinApplication startKoin = (KoinApplication) o;
            Intrinsics.checkNotNullParameter(startKoin, "$this$startKoin");
            CustomApplication application = CustomApplication.this;
            Intrinsics.checkNotNullParameter(startKoin, "<this>");
            Intrinsics.checkNotNullParameter(application, "androidContext");
            Logger logger = startKoin.koin.logger;
            if (logger.isAt(Level.INFO)){
                logger.info("[init] declare Android Context");
            }
            // The context module is loaded first with override allowed.
            startKoin.koin.loadModules(CollectionsKt.listOf(ModuleKt.module(false, new ContextModule(application),1)), true);
            Collection collection = CollectionsKt.listOf(AppModules.appModule);
            Collection elements = DefaultModules.modules;
            Intrinsics.checkNotNullParameter(collection, "$this$plus");
            Intrinsics.checkNotNullParameter(elements, "elements");
            int size = collection.size();
            int capacity = elements.size() + size;
            // Capacity is exact: one app module plus the default modules, in that order.
            ArrayList<Module> modules = new ArrayList<>(capacity);
            modules.addAll(collection);
            modules.addAll(elements);
            Intrinsics.checkNotNullParameter(modules, "modules");
            // At INFO the load runs through a timed ModulesLoader and the registered instance
            // count is logged; otherwise the modules load directly.
            if (startKoin.koin.logger.isAt(Level.INFO)) {
                double duration = s5.f_2.n(new ModulesLoader(startKoin, modules));
                int definitionCount = ((Map) startKoin.koin.instanceRegistry.instances).size();
                startKoin.koin.logger.info("loaded " + definitionCount + " definitions - " + duration + " ms");
            } else {
                startKoin.koin.loadModules(modules, startKoin.allowOverride);
            }

            return Unit.INSTANCE;
        }
    }
}
