/*
 * Binds a CaptureFragment's camera preview SurfaceView and its zxing ViewfinderView from the
 * layout, and sets both fields back to null on unbind.
 */
package com.quavifen.dianshangsjianghu.ui.Capture;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.uuzuche.lib_zxing.view.ViewfinderView;

public class CaptureFragment_ViewBinding implements Unbinder {
  private CaptureFragment target;

  public CaptureFragment_ViewBinding(CaptureFragment target, View source) {
    this.target = target;

    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'surfaceView'", SurfaceView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
  }

  @Override
  public void unbind() {
    CaptureFragment target = this.target;
    // Nulling target before clearing fields makes a second unbind throw instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.viewfinderView = null;
  }
}
