/*
 * Looks up the activity's refresh layout and RecyclerView by id in a view tree and assigns them to
 * its fields. unbind releases both references.
 */
package com.quavifen.dianshangsjianghu.ui.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.dianshangsjianghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCommActivity_ViewBinding implements Unbinder {
    private MyCommActivity target;

    public MyCommActivity_ViewBinding(MyCommActivity target) {
        // Searches the window's decor view, so the activity's content must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MyCommActivity_ViewBinding(MyCommActivity target, View source) {
        this.target = target;

        target.smarMy = Utils.findRequiredViewAsType(source, R.id.smar_manger, "field 'smarMy'", SmartRefreshLayout.class);
        target.recMy = Utils.findRequiredViewAsType(source, R.id.rec_manger, "field 'recMy'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyCommActivity target = this.target;
        // A second unbind fails here because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smarMy = null;
        target.recMy = null;
    }
}
