/*
 * Holds typed references to the views of the activity_inline_scan layout: a DecoratedBarcodeView
 * scanner view, two buttons, a result TextView and the root layout. inflate builds the tree and
 * passes its root to bind. bind looks up each child by id and builds the immutable binding, or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.kh.kh.sanadat.R;

public final class ActivityInlineScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DecoratedBarcodeView barcodeView;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final Button btnTorch;

  /**
   * Same object as rootView: bind assigns the layout root here rather than looking it up, so
   * scanLay and getRoot always return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout scanLay;

  @NonNull
  public final TextView txtResult;

  private ActivityInlineScanBinding(@NonNull LinearLayout rootView,
      @NonNull DecoratedBarcodeView barcodeView, @NonNull Button btnScan, @NonNull Button btnTorch,
      @NonNull LinearLayout scanLay, @NonNull TextView txtResult) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
    this.btnScan = btnScan;
    this.btnTorch = btnTorch;
    this.scanLay = scanLay;
    this.txtResult = txtResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInlineScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in the other file's inflate, attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityInlineScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_inline_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInlineScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.barcodeView;
      DecoratedBarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.btnScan;
      Button btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btnTorch;
      Button btnTorch = ViewBindings.findChildViewById(rootView, id);
      if (btnTorch == null) {
        break missingId;
      }

      // No lookup or null check here, because the field is bound to the root itself; the cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout scanLay = (LinearLayout) rootView;

      id = R.id.txtResult;
      TextView txtResult = ViewBindings.findChildViewById(rootView, id);
      if (txtResult == null) {
        break missingId;
      }

      return new ActivityInlineScanBinding((LinearLayout) rootView, barcodeView, btnScan, btnTorch,
          scanLay, txtResult);
    }
    // id still holds the lookup that failed, so the message names the first missing view among
    // barcodeView, btnScan, btnTorch and txtResult.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
