/*
 * Looks up the three views MonthBudgetActivity marks with @BindView, assigns them to its fields,
 * and clears them on unbind. The one-argument constructor searches the window's decor view, and
 * the two-argument one searches any given root view.
 */
package com.syvavex.app.life.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavex.app.life.R;
import com.syvavex.app.widget.ArcProgressStackView;

public class MonthBudgetActivity_ViewBinding implements Unbinder {
  private MonthBudgetActivity target;

  @UiThread
  public MonthBudgetActivity_ViewBinding(MonthBudgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthBudgetActivity_ViewBinding(MonthBudgetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, and
    // its message names the field.
    target.arcProgressStackView = Utils.findRequiredViewAsType(source, R.id.apsv, "field 'arcProgressStackView'", ArcProgressStackView.class);
    target.budgetBalance = Utils.findRequiredViewAsType(source, R.id.budget_balance, "field 'budgetBalance'", TextView.class);
    target.totalBudget = Utils.findRequiredViewAsType(source, R.id.total_budget, "field 'totalBudget'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthBudgetActivity target = this.target;
    // target is nulled after the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arcProgressStackView = null;
    target.budgetBalance = null;
    target.totalBudget = null;
  }
}
