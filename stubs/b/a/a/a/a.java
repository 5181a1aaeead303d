// Replacement of R8-merged static library helpers (Room CursorUtil, DrawableCompat, data binding adapters, ...).
package b.a.a.a;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class a {
    /** Room CursorUtil.getColumnIndexOrThrow */
    public static int B(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index < 0) index = cursor.getColumnIndex("`" + name + "`");
        if (index < 0) throw new IllegalArgumentException("column '" + name + "' does not exist");
        return index;
    }

    /** DrawableCompat.setTint */
    public static void B0(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }

    /** TextViewBindingAdapter.setText */
    public static void y0(TextView view, CharSequence text) { TextViewBindingAdapter.setText(view, text); }

    /** TextViewBindingAdapter.setTextWatcher */
    public static void A0(TextView view, TextViewBindingAdapter.BeforeTextChanged before, TextViewBindingAdapter.OnTextChanged on, TextViewBindingAdapter.AfterTextChanged after, InverseBindingListener textAttrChanged) { TextViewBindingAdapter.setTextWatcher(view, before, on, after, textAttrChanged); }

    /** TextViewBindingAdapter.getTextString */
    public static String R(TextView view) { return TextViewBindingAdapter.getTextString(view); }

    /** CompoundButtonBindingAdapter.setListeners */
    public static void v0(CompoundButton view, CompoundButton.OnCheckedChangeListener listener, InverseBindingListener checkedAttrChanged) { CompoundButtonBindingAdapter.setListeners(view, listener, checkedAttrChanged); }

    /** CompoundButtonBindingAdapter.setChecked */
    public static void m0(CompoundButton view, boolean checked) { CompoundButtonBindingAdapter.setChecked(view, checked); }

    /** DrawableCompat.wrap: from API 23 on a drawable tints itself, so it is its own wrapper. */
    public static Drawable J0(Drawable drawable) {
        return drawable;
    }
}
