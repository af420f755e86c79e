/*
 * Fills the search-result fragment's list, empty-result container and message view from its root
 * view, and reads the no-result format string from resources. Each view lookup throws if the view
 * is missing or has another type. Unbind clears the target reference first, so a second call
 * throws, and then nulls the three view fields while leaving the format string in place.
 */
package com.callazo.androidmusicplayer.main.playlist.add.pick;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.callazo.androidmusicplayer.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    target.mSearchResultRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.searchResultRv, "field 'mSearchResultRecyclerView'", RecyclerView.class);
    target.mNoResultsContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.noResultContainer, "field 'mNoResultsContainer'", RelativeLayout.class);
    target.mNoResultMessageTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.noResultMessageTv, "field 'mNoResultMessageTextView'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Read once through the root view's context, when the binding is made.
    target.SEARCH_RESULT_NOT_EXIST_TEXT_FORMAT = res.getString(R.string.searchResultNotExistFormat);

  }

  @Override
  public void unbind() {
    SearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchResultRecyclerView = null;
    target.mNoResultsContainer = null;
    target.mNoResultMessageTextView = null;
  }
}
