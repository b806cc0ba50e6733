// Stand-in for the Flutter engine's host activity (a host program): it makes the engine, hands it to
// configureFlutterEngine, attaches the plugins to itself and destroys the engine with it. Key events go to
// the framework on "flutter/keyevent" first (MultiRoleHandler kind 9), as Flutter's keyboard manager does.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import app.coroutine.jobs.MultiRoleHandler;
import androidx.fragment.app.FragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragmentActivity extends FragmentActivity {
    private FlutterEngine flutterEngine;
    private MultiRoleHandler keyResponder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        keyResponder = new MultiRoleHandler(flutterEngine.keyEventChannel);
        configureFlutterEngine(flutterEngine);
        flutterEngine.getActivityControlSurface().attachToActivity(new ExclusiveAppComponent<Activity>() {
            @Override
            public void detachFromFlutterEngine() {
                flutterEngine.getActivityControlSurface().detachFromActivity();
            }

            @Override
            public Activity getAppComponent() {
                return FlutterFragmentActivity.this;
            }
        }, getLifecycle());
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    /** As Flutter's keyboard manager: the framework sees a key event first; one it leaves unhandled comes back here. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (keyResponder == null) {
            return super.dispatchKeyEvent(event);
        }
        keyResponder.dispatchKeyEvent(event, handled -> {
            if (!handled) {
                super.dispatchKeyEvent(event);
            }
        });
        return true;
    }

    @Override
    protected void onDestroy() {
        flutterEngine.destroy();
        super.onDestroy();
    }
}
