/*
 * Reads what a screen shows. texts walks a view tree depth-first and gathers the trimmed,
 * non-blank texts of visible TextViews. rows builds and lays out every adapter row, on screen or
 * not, and reads it the same way. savePng renders a view at a given size into a PNG file. Taps
 * reuses texts, so what is matched is always this same trimmed, visible-only text.
 */
package com.briviza.mobile.weiquan;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Test helper: what a screen shows. */
public final class Screens {
    private Screens() {
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Both INVISIBLE and GONE stop the walk, so text anywhere inside a hidden parent is never
        // collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts of only whitespace are left out, and the trimmed form is stored, so callers
            // compare against trimmed strings.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in index order, which gives the layout order the result
            // promises.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The texts of every row the list's adapter holds (not only the laid-out ones). */
    public static List<String> rows(AbsListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a new row each time, unattached to the
            // list, so rows off screen are read too.
            View row = list.getAdapter().getView(i, null, list);
            // Laid out so that lists inside a row fill their children too.
            row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Each row is laid out at its measured size: 480 px wide and whatever height its
            // content wants.
            row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
            out.addAll(texts(row));
        }
        return out;
    }

    /** Draws the view at the given size into a PNG file. */
    public static void savePng(View view, int width, int height, String path) throws IOException {
        // Both dimensions are exact, so the picture has exactly the requested size whatever the
        // view's own layout params say.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
