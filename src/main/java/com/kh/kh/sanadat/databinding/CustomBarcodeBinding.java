/*
 * Binds the barcode surface and viewfinder views of the custom_barcode layout, both of them
 * scanner library widgets. There is no parent-less inflate here: the layout's views are inflated
 * straight into a required parent, and that parent becomes the binding's root.
 */
package com.kh.kh.sanadat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.kh.kh.sanadat.R;

public final class CustomBarcodeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BarcodeView zxingBarcodeSurface;

  @NonNull
  public final ViewfinderView zxingViewfinderView;

  private CustomBarcodeBinding(@NonNull View rootView, @NonNull BarcodeView zxingBarcodeSurface,
      @NonNull ViewfinderView zxingViewfinderView) {
    this.rootView = rootView;
    this.zxingBarcodeSurface = zxingBarcodeSurface;
    this.zxingViewfinderView = zxingViewfinderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required. The explicit check throws a NullPointerException with the message parent
   * even when a caller ignores the NonNull annotation.
   */
  @NonNull
  public static CustomBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to parent, so
    // bind then searches the whole parent. Views with the same ids already inside parent could be
    // matched first.
    inflater.inflate(R.layout.custom_barcode, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomBarcodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.zxing_barcode_surface;
      BarcodeView zxingBarcodeSurface = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeSurface == null) {
        break missingId;
      }

      id = R.id.zxing_viewfinder_view;
      ViewfinderView zxingViewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (zxingViewfinderView == null) {
        break missingId;
      }

      // rootView is whatever view was searched. For inflate that is the parent, so getRoot returns
      // the container rather than a view of this layout.
      return new CustomBarcodeBinding(rootView, zxingBarcodeSurface, zxingViewfinderView);
    }
    // Reached only through a break, naming the first of the two ids that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
