// Stand-in for the Flutter engine's host activity (a host program): it makes the engine, hands it to
// configureFlutterEngine, attaches the plugins to itself and destroys the engine with it.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragmentActivity extends FragmentActivity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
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

    @Override
    protected void onDestroy() {
        flutterEngine.destroy();
        super.onDestroy();
    }
}
