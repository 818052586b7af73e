/*
 * Gives typed access to the views of the activity_move_box2 layout, including two spinners, an
 * amount field, an auto-complete text field and the save and cancel buttons. inflate builds the
 * view tree from the layout resource and passes its root to bind. bind resolves each child by id
 * in a fixed order and throws on the first one that is absent, naming its resource. The root
 * LinearLayout is also exposed as holdLyout, so the holder has one more field than bind has
 * lookups. All fields are final and set once by the private constructor.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kh.kh.sanadat.R;

public final class ActivityMoveBox2Binding implements ViewBinding {
  /**
   * Root of the layout; bind passes this same view in as holdLyout, so both fields refer to one
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView add2;

  @NonNull
  public final EditText amount;

  @NonNull
  public final ImageView cal;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Spinner curSpinner1;

  @NonNull
  public final LinearLayout curs;

  @NonNull
  public final TextView cuttv;

  /**
   * Not found by id: bind stores the root view here, so holdLyout and getRoot() are always the
   * same object.
   */
  @NonNull
  public final LinearLayout holdLyout;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final AutoCompleteTextView lol;

  @NonNull
  public final Button save;

  @NonNull
  public final LinearLayout savebtns;

  @NonNull
  public final ScrollView side;

  @NonNull
  public final Spinner subSpinner1;

  @NonNull
  public final TextView subSpinner1tv;

  @NonNull
  public final LinearLayout sublay;

  private ActivityMoveBox2Binding(@NonNull LinearLayout rootView, @NonNull ImageView add2,
      @NonNull EditText amount, @NonNull ImageView cal, @NonNull Button cancel,
      @NonNull Spinner curSpinner1, @NonNull LinearLayout curs, @NonNull TextView cuttv,
      @NonNull LinearLayout holdLyout, @NonNull LinearLayout lin, @NonNull AutoCompleteTextView lol,
      @NonNull Button save, @NonNull LinearLayout savebtns, @NonNull ScrollView side,
      @NonNull Spinner subSpinner1, @NonNull TextView subSpinner1tv, @NonNull LinearLayout sublay) {
    this.rootView = rootView;
    this.add2 = add2;
    this.amount = amount;
    this.cal = cal;
    this.cancel = cancel;
    this.curSpinner1 = curSpinner1;
    this.curs = curs;
    this.cuttv = cuttv;
    this.holdLyout = holdLyout;
    this.lin = lin;
    this.lol = lol;
    this.save = save;
    this.savebtns = savebtns;
    this.side = side;
    this.subSpinner1 = subSpinner1;
    this.subSpinner1tv = subSpinner1tv;
    this.sublay = sublay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoveBox2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached; the caller
    // adds getRoot() to the screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoveBox2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching is done separately below, so bind always
    // receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_move_box2, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoveBox2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The ids are checked in this order; with both lol and sublay absent, the exception reports
      // lol because it is checked first.
      id = R.id.add2;
      ImageView add2 = ViewBindings.findChildViewById(rootView, id);
      if (add2 == null) {
        break missingId;
      }

      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.cal;
      ImageView cal = ViewBindings.findChildViewById(rootView, id);
      if (cal == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.curSpinner1;
      Spinner curSpinner1 = ViewBindings.findChildViewById(rootView, id);
      if (curSpinner1 == null) {
        break missingId;
      }

      id = R.id.curs;
      LinearLayout curs = ViewBindings.findChildViewById(rootView, id);
      if (curs == null) {
        break missingId;
      }

      id = R.id.cuttv;
      TextView cuttv = ViewBindings.findChildViewById(rootView, id);
      if (cuttv == null) {
        break missingId;
      }

      // The root itself is this view, so it is cast instead of looked up among the children. A
      // root that is not a LinearLayout throws ClassCastException here, before lin and the later
      // ids are checked.
      LinearLayout holdLyout = (LinearLayout) rootView;

      id = R.id.lin;
      LinearLayout lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.lol;
      // The found view is cast to AutoCompleteTextView; a layout that puts another widget type
      // under this id throws ClassCastException here, not the missing-view message.
      AutoCompleteTextView lol = ViewBindings.findChildViewById(rootView, id);
      if (lol == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.savebtns;
      LinearLayout savebtns = ViewBindings.findChildViewById(rootView, id);
      if (savebtns == null) {
        break missingId;
      }

      id = R.id.side;
      ScrollView side = ViewBindings.findChildViewById(rootView, id);
      if (side == null) {
        break missingId;
      }

      id = R.id.subSpinner1;
      Spinner subSpinner1 = ViewBindings.findChildViewById(rootView, id);
      if (subSpinner1 == null) {
        break missingId;
      }

      id = R.id.subSpinner1tv;
      TextView subSpinner1tv = ViewBindings.findChildViewById(rootView, id);
      if (subSpinner1tv == null) {
        break missingId;
      }

      id = R.id.sublay;
      LinearLayout sublay = ViewBindings.findChildViewById(rootView, id);
      if (sublay == null) {
        break missingId;
      }

      // Reached only after all fifteen id lookups succeed; the first argument and holdLyout are
      // the same root view.
      return new ActivityMoveBox2Binding((LinearLayout) rootView, add2, amount, cal, cancel,
          curSpinner1, curs, cuttv, holdLyout, lin, lol, save, savebtns, side, subSpinner1,
          subSpinner1tv, sublay);
    }
    // getResourceName gives the full name, for example com.kh.kh.sanadat:id/sublay, so the thrown
    // message points at the exact id missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
