package app.ui.listeners;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;

/**
 * Drawable que deja sin dibujar una región rectangular (el corte).
 */
public final class CutoutDrawable extends nc.g_2 {

    public final RectF bounds = new RectF();

    public CutoutDrawable() {
        this(null);
    }

    @Override
    public final void g(Canvas canvas) {
        // An empty rectangle means no cutout. The shape is drawn normally and the save/restore is
        // skipped.
        if (bounds.isEmpty()) {
            super.g(canvas);
            return;
        }
        // Save and restore keep the cutout clip from affecting later drawing on the same canvas.
        canvas.save();
        
        if (Build.VERSION.SDK_INT >= 26) {
            androidx.appcompat.widget.s_2.f(canvas, bounds);
        } else {
            canvas.clipRect(bounds, Region.Op.DIFFERENCE);
        }
        super.g(canvas);
        canvas.restore();
    }

    /**
     * Establece el rectángulo del corte y redibuja sólo si ha cambiado.
     */
    public final void setCutoutBounds(float left, float top, float right, float bottom) {
        // Skips invalidation when the rectangle has not changed, so repeated calls with the same
        // values cause no redraw.
        if (left != bounds.left || top != bounds.top || right != bounds.right || bottom != bounds.bottom) {
            bounds.set(left, top, right, bottom);
            invalidateSelf();
        }
    }

    /**
     * Sin modelo de forma se usa uno nuevo por defecto.
     */
    public CutoutDrawable(nc.k_2 shapeAppearanceModel) {
        super(
                shapeAppearanceModel == null
                        ? new nc.k_2() :shapeAppearanceModel);
    }
}
