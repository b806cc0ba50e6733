package bounds;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** The view-binding lookup under another name: hands on to views.BoundsCalculator. */
public final class BoundsCalculator {
    private BoundsCalculator() {
    }

    public static View findChildViewById(int id, View rootView) {
        return views.BoundsCalculator.findChildViewById(id, rootView);
    }

    /**
     * The selection handle's image for the scope: a square of twice the radius holding a circle
     * of that radius and, filling its top-left quarter, a square, so the handle points up-left.
     */
    public static Bitmap forRadius(drawing.LayoutScope scope, float radius) {
        int side = (int) Math.ceil(radius * 2);
        Bitmap image = Bitmap.createBitmap(side, side, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(image);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(radius, radius, radius, paint);
        canvas.drawRect(0, 0, radius, radius, paint);
        return image;
    }
}
