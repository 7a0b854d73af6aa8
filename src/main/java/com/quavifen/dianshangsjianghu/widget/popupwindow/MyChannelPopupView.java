/*
 * A bottom sheet that shows a four-column grid of channels and lets the user reorder them by
 * dragging. The button under the grid switches between view mode and edit mode. In edit mode every
 * item after the first two can be dragged and dropped. Pressing the button again builds a
 * comma-joined string of item ids from index 2 onward, passes it with the list to the callback,
 * and dismisses the sheet. Tapping an item reports its id through onEditClick. The sheet is 55% of
 * the window height and can be pushed down by an optional top margin.
 */
package com.quavifen.dianshangsjianghu.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyan.dragrecyclerview.DragRecyclerView;
import cn.cyan.dragrecyclerview.HoldTouchHelper;
import cn.cyan.dragrecyclerview.SampleAdapter;
import cn.cyan.dragrecyclerview.SampleEntity;

import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.ui.home.adapter.MyChannelAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class MyChannelPopupView extends BottomPopupView {
    /**
     * -1 means no top offset. Only the (Context, int) constructor sets it, and onCreate applies it
     * as a top margin after the views are wired.
     */
    private int topHeight = -1;
    private Context mContext;
    /**
     * The list is handed to the adapter, and setEdit changes its drag and drop flags. The
     * (Context, int) constructor leaves it null, so every loop over it is skipped.
     */
    private List<SampleEntity> mList;
    private OnCallBack callBack;
    /**
     * In the shown code only the edit button sets this to true, so onCreate always starts in view
     * mode.
     */
    private boolean mIsEdit=false;
    private MyChannelAdapter myChannelAdapter;

    @Override
    protected int getPopupHeight() {
        // For example, a 2000px window gives a 1100px sheet.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.55f);
    }

    public MyChannelPopupView(Context context, int topHeight) {
        super(context);
        this.topHeight=topHeight;
        this.mContext=context;
    }

    public MyChannelPopupView(Context context, List<SampleEntity> sampleEntities) {
        super(context);
        this.mContext=context;
        this.mList=sampleEntities;
    }

    /**
     * onFinish receives the id string and the list. onEditClick receives the id of the tapped
     * item.
     */
    public interface OnCallBack {
        void onFinish(String str,List<SampleEntity> list);
        void onEditClick(int id);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ImageView ivClose=findViewById(R.id.iv_popw_my_channel_close);
        DragRecyclerView recyclerView=findViewById(R.id.rec_my_channel);
        TextView  tvBt=findViewById(R.id.tv_my_channel_edit);
        TextView tvTip=findViewById(R.id.tv_my_channel_tip);
        // The adapter must exist before setEdit runs below, or setEdit's notifyDataSetChanged is
        // skipped.
        initAdater(recyclerView);

        if (mIsEdit){
            tvBt.setText(App.getAppResources().getString(R.string.complete_str));
            tvTip.setText(App.getAppResources().getString(R.string.my_channel_tip_str));
            setEdit(true);
        }else {
            tvBt.setText(App.getAppResources().getString(R.string.edit_str));
            tvTip.setText(App.getAppResources().getString(R.string.my_channel_tip2_str));
            setEdit(false);
        }
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvBt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pressing while editing completes the edit. Pressing while not editing enters
                // edit mode.
                if (mIsEdit==true){
                    //关闭编辑
                    setEdit(false);

                    // The id string is built only when a callback is set. The sheet is dismissed
                    // either way.
                    if (callBack != null) {
                        String str="";
                        // Indices 0 and 1 are skipped, and every other id except the last gets a
                        // trailing comma. For example, ids [1,2,7,9] give "7,9". A list of two or
                        // fewer items gives "".
                        for (int i=0;mList!=null&&i<mList.size();i++){
                            if (i!=0&&i!=1){
                               if (i==mList.size()-1){
                                   str+=mList.get(i).getId();
                               }else {
                                   str+=mList.get(i).getId()+",";
                               }
                            }
                        }
                        callBack.onFinish(str,mList);
                    }

                    dismiss();
                }else {
                    //开启编辑
                    setEdit(true);
                    // setEdit works from its argument and does not touch the field, so the flag
                    // has to be set here as well.
                    mIsEdit=true;
                    tvBt.setText(App.getAppResources().getString(R.string.complete_str));
                    tvTip.setText(App.getAppResources().getString(R.string.my_channel_tip_str));

                }
            }
        });




        //顶部view的高度
        if (topHeight != -1)
            showViewWhite(topHeight);

    }

    /**
     * The parameter shadows the field. In edit mode items 0 and 1 stay locked and the rest become
     * draggable and droppable. Outside edit mode every item is locked. The grid is refreshed
     * afterwards.
     */
    public void setEdit(boolean mIsEdit){
        if (mList!=null&&mList.size()>0){
            for (int i=0;i<mList.size();i++){
                if (mIsEdit){
                    //显示编辑
                    if (i==0||i==1){
                        mList.get(i).setDragEnable(false);
                        mList.get(i).setDropEnable(false);
                    }else {
                        mList.get(i).setDragEnable(true);
                        mList.get(i).setDropEnable(true);
                    }
                }else {
                    mList.get(i).setDragEnable(false);
                    mList.get(i).setDropEnable(false);
                }
            }
        }
        // The adapter is null until initAdater has run.
        if (myChannelAdapter!=null){
            myChannelAdapter.notifyDataSetChanged();
        }
    }

    //初始化适配器及Manager
    private void initAdater(DragRecyclerView recyclerView) {

        myChannelAdapter = new MyChannelAdapter(mContext, mList);// 设置适配器和数据源
        recyclerView.setHasFixedSize(false);
        // The grid uses four columns.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.dragEnable(true)
                .showDragAnimation(true)
                .setDragAdapter(myChannelAdapter)
                .bindEvent(new HoldTouchHelper.OnItemTouchEvent() {
                    @Override
                    public void onLongPress(RecyclerView rvSample, RecyclerView.ViewHolder vhSelected, int position) {
                        // This assumes the grid's adapter is a SampleAdapter. Dragging starts only
                        // when onItemDrag returns true for that position.
                        SampleAdapter adapter = (SampleAdapter) rvSample.getAdapter();
                        if (adapter.onItemDrag(position)) {
                            ((DragRecyclerView) rvSample).startDrag(position);
                        }
                    }

                    @Override
                    public void onItemClick(RecyclerView recyclerView, RecyclerView.ViewHolder item, int position) {


                        if (callBack!=null){
                            // The position is read from mList, so the list must match what the
                            // grid shows.
                            callBack.onEditClick(mList.get(position).getId());
                        }
                    }

                });
    }



    //显示view白色
    private void showViewWhite(int topHeight) {

        // The container's current layout params are copied and only the top margin is changed. The
        // sheet then starts topHeight pixels further down.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bottomPopupContainer.getLayoutParams());
        params.setMargins(0,topHeight,0,0);

        bottomPopupContainer.setLayoutParams(params);


    }

    /**
     * The callback may stay null, because each use checks for it.
     */
    public void setOnCallBack(OnCallBack mCallBack) {
        this.callBack = mCallBack;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popw_my_channel;
    }

}
