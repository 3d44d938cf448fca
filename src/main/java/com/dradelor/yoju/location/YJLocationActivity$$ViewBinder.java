/*
 * Looks up the navigation bar, section indexer bar and RecyclerView by id in the given source and
 * stores them in the activity's package-private fields; unbind clears the same three fields.
 */
package com.dradelor.yoju.location;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJNavigationBar;

public class YJLocationActivity$$ViewBinder<T extends com.dradelor.yoju.location.YJLocationActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup passes a field description that the finder puts in its error when the id is
     * missing or the view has the wrong type, so binding stops at the first such failure.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.navi_bar, "field 'mNavigationBar'");
        target.mNavigationBar = finder.castView(view, R.id.navi_bar, "field 'mNavigationBar'");
        view = finder.findRequiredView(source, R.id.section_indexer_bar, "field 'mSectionIndexerBar'");
        target.mSectionIndexerBar = finder.castView(view, R.id.section_indexer_bar, "field 'mSectionIndexerBar'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    }

    @Override public void unbind(T target) {
        target.mNavigationBar = null;
        target.mSectionIndexerBar = null;
        target.mListView = null;
    }
}
