/* Stand-in for androidx.camera:camera-view's PreviewView (not on Maven Central): see README, issue DD2. */
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.stream.PreviewMeteringPointFactory;
import cameracore.Lens;
import cameracore.MeteringPointFactory;
import cameracore.Preview;

/** Shows the camera's preview; the stand-in's preview is what the lens sees, at the view's size. */
public class PreviewView extends FrameLayout implements Preview.SurfaceProvider {
    private final PreviewMeteringPointFactory meteringPointFactory = new PreviewMeteringPointFactory();

    public PreviewView(Context context) { super(context); }

    public PreviewView(Context context, AttributeSet attrs) { super(context, attrs); }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public MeteringPointFactory getMeteringPointFactory() { return meteringPointFactory; }

    public Preview.SurfaceProvider getSurfaceProvider() { return this; }

    @Override public int getSurfaceWidth() { return getWidth(); }

    @Override public int getSurfaceHeight() { return getHeight(); }

    /** Null while the view has no size, as the library's is before the first frame. */
    public Bitmap getBitmap() {
        if (getWidth() <= 0 || getHeight() <= 0) return null;
        return Lens.view(getWidth(), getHeight());
    }
}
