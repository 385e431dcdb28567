/*
 * Gives typed access to the bottom_sheet_chat_actions layout: a LinearLayout root with copy,
 * delete and report buttons plus a spacer view. The inflate overloads create the layout and pass
 * it to bind. bind looks up each child and returns a binding only if all four are present;
 * otherwise it throws, naming the missing id.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;

public final class BottomSheetChatActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnReport;

  /**
   * Typed as a plain View, so the layout may use any view class at this id; bind only checks that
   * the view exists.
   */
  @NonNull
  public final View onlyForBottomMarginView;

  private BottomSheetChatActionsBinding(@NonNull LinearLayout rootView, @NonNull Button btnCopy,
      @NonNull Button btnDelete, @NonNull Button btnReport, @NonNull View onlyForBottomMarginView) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnDelete = btnDelete;
    this.btnReport = btnReport;
    this.onlyForBottomMarginView = onlyForBottomMarginView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetChatActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetChatActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching is requested, so parent only supplies layout params
    // until the addView below. That addView throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.bottom_sheet_chat_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetChatActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCopy;
      Button btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnReport;
      Button btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.only_for_bottom_margin_view;
      View onlyForBottomMarginView = ViewBindings.findChildViewById(rootView, id);
      if (onlyForBottomMarginView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four child lookups pass. Binding a root of
      // another type throws ClassCastException at this point.
      return new BottomSheetChatActionsBinding((LinearLayout) rootView, btnCopy, btnDelete,
          btnReport, onlyForBottomMarginView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
