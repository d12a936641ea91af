package co.milero.winenotes;

import android.app.Application;

import di.AppModules;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.module.Module;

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
            // GlobalContext makes the check and the start atomic, so a second start throws
            // instead of replacing the running container. The container is published before the
            // declaration runs, so modules loaded by the declaration land in the global instance.
            GlobalContext.INSTANCE.startKoin(appDeclaration);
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
            KoinExtKt.androidContext(startKoin, application);
            Collection collection = CollectionsKt.listOf(AppModules.appModule);
            Collection<Module> elements = CollectionsKt.emptyList();
            Intrinsics.checkNotNullParameter(collection, "$this$plus");
            Intrinsics.checkNotNullParameter(elements, "elements");
            int size = collection.size();
            int capacity = elements.size() + size;
            // Capacity is exact: one app module plus the default modules, in that order.
            ArrayList<Module> modules = new ArrayList<>(capacity);
            modules.addAll(collection);
            modules.addAll(elements);
            Intrinsics.checkNotNullParameter(modules, "modules");
            // At INFO the load is timed and the registered instance count is logged.
            startKoin.modules(modules);

            return Unit.INSTANCE;
        }
    }
}
