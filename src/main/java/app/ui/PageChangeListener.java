/*
 * Bundles the values set up for a paging view into one immutable object: the owning PagerBinder, a
 * transformer spec, an indicator, an expression scope, two scale values, page spacing, a page
 * style and a SparseArray of holders.
 */
package app.ui;

import android.util.SparseArray;

import expressions.Scope;

import model.PageStyle;
import model.PageTransformerSpec;

import views.PageIndicator;

public final class PageChangeListener implements androidx.viewpager2.widget.m_2 {
    public final float fromScale;
    public final PagerBinder host;
    public final PageIndicator indicator;
    public final float pageSpacing;
    /**
     * Entries are keyed by int. What the keys mean is decided by whoever fills this array.
     */
    public final SparseArray holders;
    public final float toScale;
    public final Scope scope;
    public final PageStyle style;
    public final PageTransformerSpec transformer;

    public PageChangeListener(PagerBinder host, PageTransformerSpec transformer, PageIndicator indicator, Scope scope,
            float fromScale, float toScale, float pageSpacing, PageStyle style, SparseArray holders) {

        this.host = host;
        this.transformer = transformer;
        this.indicator = indicator;
        this.scope = scope;
        this.fromScale = fromScale;
        this.toScale = toScale;
        this.pageSpacing = pageSpacing;
        this.style = style;
        this.holders = holders;
    }
}
