/*
 * Sets annotated instance fields on an activity or fragment by reflection. inject(Activity) passes
 * the decor view and the intent extras to inject(View, Object, Bundle), which walks the target's
 * class chain and, for each field, finds a view, reads a bundle value or asks the dependency
 * provider. getDependencyProvider builds the provider once from manifest meta-data and keeps it in
 * a static field for the rest of the process. dependency then calls a matching public method on it
 * for each @InjectDependency field. Views must already be in the hierarchy when inject runs.
 */
package com.jd.droidlib.inject;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.jd.droidlib.AbstractDependencyProvider;
import com.jd.droidlib.annotation.inject.InjectBundleExtra;
import com.jd.droidlib.annotation.inject.InjectDependency;
import com.jd.droidlib.annotation.inject.InjectView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Fills the @InjectView, @InjectBundleExtra and @InjectDependency fields of an activity or a
 * fragment. The dependency provider is the AbstractDependencyProvider subclass that the app's
 * manifest names in the application meta-data "{@value #PROVIDER_META_DATA}" (a class name, or
 * one starting with '.' under the package).
 */
public final class Injector {
    public static final String PROVIDER_META_DATA = "droidlib_dependency_provider";
    /**
     * Built on the first getDependencyProvider call and never cleared, so every later injection in
     * the process shares it.
     */
    private static AbstractDependencyProvider provider;

    private Injector() {
    }

    public static void inject(Activity activity) {
        // The decor view contains the whole content hierarchy, so any view set by setContentView
        // can be found. extras is null when the intent carries none.
        inject(activity.getWindow().getDecorView(), activity, activity.getIntent().getExtras());
    }

    /** Injects target's fields, finding views under root and extras in extras. */
    public static void inject(View root, Object target, Bundle extras) {
        Context context = root.getContext();
        // Walks from the target's class up to, but not including, Object, so fields declared in
        // superclasses are injected too, the subclass first.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Object value = null;
                boolean found = false;
                InjectView injectView = field.getAnnotation(InjectView.class);
                InjectBundleExtra extra = field.getAnnotation(InjectBundleExtra.class);
                // At most one annotation acts on a field, in this order: @InjectView, then
                // @InjectBundleExtra, then @InjectDependency.
                if (injectView != null) {
                    // With id 0 the id is looked up by the field's name, so a field named
                    // submitButton uses the view id submitButton. A view that can't be found
                    // throws below.
                    int id = injectView.id() != 0 ? injectView.id()
                            : context.getResources().getIdentifier(field.getName(), "id", context.getPackageName());
                    View view = root.findViewById(id);
                    if (view == null) {
                        throw new IllegalStateException("No view for " + c.getSimpleName() + "." + field.getName());
                    }
                    if (injectView.click()) {
                        // The cast needs the target to implement View.OnClickListener; if it
                        // doesn't, a ClassCastException is thrown.
                        view.setOnClickListener((View.OnClickListener) target);
                    }
                    value = view;
                    found = true;
                } else if (extra != null) {
                    // Uses containsKey, so an extra stored with a null value still counts as found
                    // and sets the field to null.
                    found = extras != null && extras.containsKey(extra.key());
                    if (found) {
                        value = extras.get(extra.key());
                    } else if (!extra.optional()) {
                        throw new IllegalStateException("No extra '" + extra.key() + "' for " + c.getSimpleName());
                    }
                } else if (field.getAnnotation(InjectDependency.class) != null) {
                    // The provider method is called again for each such field, so whether two
                    // fields share one instance is up to the provider.
                    value = dependency(context, field.getType());
                    found = true;
                }
                if (found) {
                    // Needed for private fields; unannotated fields never reach this point and are
                    // left as they are.
                    field.setAccessible(true);
                    try {
                        field.set(target, value);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    /** The app's dependency provider, made once from the manifest's meta-data. */
    public static synchronized AbstractDependencyProvider getDependencyProvider(Context context) {
        if (provider == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            try {
                ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                String name = info.metaData == null ? null : info.metaData.getString(PROVIDER_META_DATA);
                if (name == null) {
                    throw new IllegalStateException("No " + PROVIDER_META_DATA + " meta-data in the manifest");
                }
                // A relative name such as ".MyProvider" in package com.example.app becomes
                // com.example.app.MyProvider.
                if (name.startsWith(".")) {
                    name = app.getPackageName() + name;
                }
                // getConstructor finds only a public constructor taking exactly a Context; the
                // application context is passed so the cached provider holds no activity.
                Constructor<?> constructor = Class.forName(name).getConstructor(Context.class);
                provider = (AbstractDependencyProvider) constructor.newInstance(app);
            } catch (Exception e) {
                // Any failure is wrapped, and provider stays null, so the next call tries again.
                throw new IllegalStateException("Can't make the dependency provider", e);
            }
        }
        return provider;
    }

    /** The value of the provider's first public method, taking nothing or a Context, that gives type. */
    private static Object dependency(Context context, Class<?> type) {
        AbstractDependencyProvider dependencies = getDependencyProvider(context);
        for (Method method : dependencies.getClass().getMethods()) {
            // A method whose return type is the field type or a subtype of it matches; for
            // example, getDBOpenHelper fills an AbstractDBOpenHelper field. Methods declared by
            // Object itself are skipped.
            if (!type.isAssignableFrom(method.getReturnType()) || method.getDeclaringClass() == Object.class) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            try {
                // A matching method with other parameters is skipped and the search goes on with
                // the next method.
                if (params.length == 0) {
                    return method.invoke(dependencies);
                } else if (params.length == 1 && params[0] == Context.class) {
                    return method.invoke(dependencies, context);
                }
            } catch (Exception e) {
                throw new IllegalStateException("Can't get a " + type.getSimpleName(), e);
            }
        }
        throw new IllegalStateException("No dependency of type " + type.getName());
    }
}
