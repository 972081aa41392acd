package org.sufficientlysecure.htmltextview;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

/**
 * Stand-in for the HtmlTextView library's image getter: an img source names a drawable of the
 * app, which is shown at its own size; an unknown name shows nothing.
 */
public class HtmlResImageGetter implements Html.ImageGetter {
    private final TextView textView;

    public HtmlResImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        int id = textView.getResources().getIdentifier(source, "drawable", textView.getContext().getPackageName());
        if (id == 0) {
            return null;
        }
        Drawable drawable = textView.getContext().getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
