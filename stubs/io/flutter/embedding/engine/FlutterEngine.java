// Stand-in for the Flutter engine (a host program). It creates the system channels on its messenger as the
// engine does, attaches plugins to itself and to the activity, and lets the host play the Dart side.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;
import androidx.lifecycle.Lifecycle;
import io.flutter.embedding.android.ExclusiveAppComponent;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.embedding.engine.systemchannels.BackGestureChannel;
import io.flutter.embedding.engine.systemchannels.DeferredComponentChannel;
import io.flutter.embedding.engine.systemchannels.KeyboardChannel;
import io.flutter.embedding.engine.systemchannels.LocalizationChannel;
import io.flutter.embedding.engine.systemchannels.MouseCursorChannel;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;
import io.flutter.embedding.engine.systemchannels.SystemChannel;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.f_2;
import io.flutter.plugin.common.r_2;
import io.flutter.plugin.common.z_2;
import io.flutter.plugin.platform.p_2;
import io.flutter.plugin.platform.q_2;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class FlutterEngine {
    private final Context context;
    private final DartExecutor dartExecutor = new DartExecutor();
    private final List<ac.c_2> plugins = new ArrayList<>();
    private final ac.b_2 binding;
    private Activity activity;
    private final Connections connections = new Connections();
    private final q_2 platformViewsController = new q_2();
    private final p_2 platformViewsController2 = new p_2(platformViewsController);

    public final BackGestureChannel backGestureChannel;
    public final DeferredComponentChannel deferredComponentChannel;
    public final KeyboardChannel keyboardChannel;
    public final LocalizationChannel localizationChannel;
    public final MouseCursorChannel mouseCursorChannel;
    public final NavigationChannel navigationChannel;
    public final SystemChannel systemChannel;
    public final SystemChannel keyEventChannel;

    public FlutterEngine(Context context) {
        this.context = context.getApplicationContext();
        this.binding = new ac.b_2(this.context, dartExecutor);
        backGestureChannel = new BackGestureChannel(dartExecutor);
        deferredComponentChannel = new DeferredComponentChannel(dartExecutor);
        keyboardChannel = new KeyboardChannel(dartExecutor);
        localizationChannel = new LocalizationChannel(dartExecutor);
        mouseCursorChannel = new MouseCursorChannel(dartExecutor);
        navigationChannel = new NavigationChannel(dartExecutor);
        systemChannel = new SystemChannel(dartExecutor);
        keyEventChannel = new SystemChannel((f_2) dartExecutor);
        platformViewsController.attach(this.context, dartExecutor);
        platformViewsController2.attach(this.context, dartExecutor);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public q_2 getPlatformViewsController() {
        return platformViewsController;
    }

    public p_2 getPlatformViewsController2() {
        return platformViewsController2;
    }

    /** The plugins, as Flutter's engine gives them: one added is attached to the engine and to the activity. */
    public PluginRegistry getPlugins() {
        return connections;
    }

    public ActivityControlSurface getActivityControlSurface() {
        return connections;
    }

    /**
     * Here this only takes the activity and the engine away from the plugins; Flutter's engine
     * also tears down its platform views, its Dart executor and its native engine when destroyed.
     */
    public void destroy() {
        connections.detachFromActivity();
        for (ac.c_2 plugin : plugins) {
            plugin.onDetachedFromEngine(binding);
        }
        plugins.clear();
    }

    /** Joins the plugins to the engine and to the activity, as Flutter's engine connection registry does. */
    private final class Connections implements PluginRegistry, ActivityControlSurface {
        /**
         * A plugin whose class is already registered is added and attached a second time here;
         * Flutter's registry logs a warning and skips it.
         */
        @Override
        public void add(ac.c_2 plugin) {
            plugins.add(plugin);
            plugin.onAttachedToEngine(binding);
            if (activity != null && plugin instanceof bc.a_2) {
                ((bc.a_2) plugin).onAttachedToActivity(new Vb.d_2(activity));
            }
        }

        /**
         * The lifecycle argument is ignored here, and an activity already attached is not detached
         * first; Flutter's registry detaches the previous exclusive activity before attaching the
         * new one.
         */
        @Override
        public void attachToActivity(ExclusiveAppComponent<Activity> exclusiveActivity, Lifecycle lifecycle) {
            activity = exclusiveActivity.getAppComponent();
            for (ac.c_2 plugin : plugins) {
                if (plugin instanceof bc.a_2) {
                    ((bc.a_2) plugin).onAttachedToActivity(new Vb.d_2(activity));
                }
            }
        }

        @Override
        public void detachFromActivity() {
            for (ac.c_2 plugin : plugins) {
                if (activity != null && plugin instanceof bc.a_2) {
                    ((bc.a_2) plugin).onDetachedFromActivity();
                }
            }
            activity = null;
        }
    }

    /** The Dart side: invokes a method on a channel with the standard codec; the reply reaches result. */
    public void invokeFromDart(String channel, String method, Object arguments, r_2 result) {
        dartExecutor.send(channel, z_2.b.encodeMethodCall(new MethodCall(method, arguments)), reply -> {
            if (reply == null) {
                result.notImplemented();
                return;
            }
            try {
                result.success(z_2.b.decodeEnvelope(reply));
            } catch (FlutterException e) {
                result.error(e.code, e.getMessage(), e.details);
            }
        });
    }

    /** The Dart side: listens on an event channel; each event, or error as a FlutterException, reaches events. */
    public void listenFromDart(String channel, Object arguments, Consumer<Object> events, r_2 result) {
        dartExecutor.setDartHandler(channel, (message, reply) -> {
            try {
                events.accept(message == null ? null : z_2.b.decodeEnvelope(message));
            } catch (FlutterException e) {
                events.accept(e);
            }
            reply.a(null);
        });
        invokeFromDart(channel, "listen", arguments, result);
    }
}
