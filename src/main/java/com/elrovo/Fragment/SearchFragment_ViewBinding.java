/*
 * Implements ButterKnife's binding for SearchFragment. The constructor looks up the search bar,
 * its layout and the list by id in the inflated view, casts each to its field type and stores it
 * in the fragment. It also routes clicks on the search bar to onViewClicked. unbind reverses all
 * of this once.
 */
package com.elrovo.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrovo.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View viewSearchBar;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.search_bar, "field 'searchBar' and method 'onViewClicked'");
    target.searchBar = Utils.castView(view, R.id.search_bar, "field 'searchBar'", EditText.class);
    viewSearchBar = view;
    // The debouncing listener drops a click that arrives while an earlier click is still pending,
    // so onViewClicked is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.searchBarLayout = Utils.findRequiredViewAsType(source, R.id.search_bar_layout, "field 'searchBarLayout'", LinearLayout.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind throws rather than silently passing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBar = null;
    target.searchBarLayout = null;
    target.rvSearch = null;

    // Clearing the listener stops the view from keeping a reference to the fragment through the
    // anonymous click handler.
    viewSearchBar.setOnClickListener(null);
    viewSearchBar = null;
  }
}
