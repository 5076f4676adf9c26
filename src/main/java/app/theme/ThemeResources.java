/*
 * Static helpers that fetch a drawable through AppCompat's ResourceManagerInternal and a color
 * state list through ContextCompat. Each takes a context and a resource id.
 */
package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;

public abstract class ThemeResources {

    public static Drawable getDrawable(Context context, int resID) {
        return ResourceManagerInternal.get().getDrawable(context, resID);
    }

    public static ColorStateList getColorStateList(Context context, int resID) {
        return ContextCompat.getColorStateList(context, resID);
    }

}
