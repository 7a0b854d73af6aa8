/*
 * Presenter behind a posting form whose fields include company, salary, education, experience and
 * contact details. It loads column tabs and per-field option lists, submits the form, loads
 * existing data for editing, and shows a three-level address picker. Every request goes through
 * addDisposable with a BaseObserver, and failures are shown as a short toast. Address selection
 * depends on two fields shared between calls: pickerViewHelper holds the region data, and mPicker
 * is the dialog built from it. The picker reports the chosen indexes, a display label, ids and
 * titles back to the view.
 */
package com.quavifen.dianshangsjianghu.ui.home.presenter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;
import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseObserver;
import com.quavifen.dianshangsjianghu.base.BaseResponse;
import com.quavifen.dianshangsjianghu.bean.ReleaseBean;
import com.quavifen.dianshangsjianghu.bean.TabsBean;
import com.quavifen.dianshangsjianghu.ui.home.contract.Release6Contract;
import com.quavifen.dianshangsjianghu.util.AddressPickerHepler;
import com.quavifen.dianshangsjianghu.util.LogUtils;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.quavifen.dianshangsjianghu.util.Utils;

import java.util.HashMap;
import java.util.List;

public class Release6Presenter extends Release6Contract.Presenter {


    @Override
    public void getColoumnList() {
        // The second BaseObserver argument is false here, where the other calls pass true or an
        // isShowLoading flag, so this tab list loads without the loading indicator.
        addDisposable(apiServer.getRecruitTab(), new BaseObserver<List<TabsBean>>(getView(), false) {
            @Override
            public void onSuccess(BaseResponse<List<TabsBean>> response) {
                getView().getColoumnSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });


    }
    /**
     * Created on the first getAddressList call and reused afterwards, so the region data is loaded
     * once. mPicker is rebuilt by every toAddressShow call, and the button listeners always act on
     * the most recent one.
     */
    AddressPickerHepler pickerViewHelper;
    OptionsPickerView mPicker;

    /**
     * 加载地址数据并显示地址选择器
     * activity 当前的activity
     */
    @Override
    public void getAddressList(Activity activity,String areaCode,int index1,int index2,int index3) {
        // On the first call the caller's indexes are not used; the picker opens with the default
        // indexes that the helper passes to onDefInit, which are also forwarded to the view. On
        // later calls the helper already exists, so areaCode is ignored and the caller's indexes
        // are used.
        if (pickerViewHelper == null) {
            pickerViewHelper = new AddressPickerHepler(activity, true, areaCode);
            pickerViewHelper.setOnCallBack(new AddressPickerHepler.OnCallBack() {
                @Override
                public void onDefInit(int index1, int index2, int index3) {
                    getView().onDefOpt(index1,index2,index3);
                    toAddressShow(activity,index1,index2,index3);
                }
            });
            pickerViewHelper.setValue();
        } else {
            toAddressShow(activity,index1,index2,index3);
        }


    }

    @Override
    public void getRecruitSelect(int pos,String type) {
        addDisposable(apiServer.getRecruitSelect(type), new BaseObserver<List<TabsBean>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<TabsBean>> response) {
                // pos and type are echoed back so the view can tell which field the returned
                // options belong to.
                getView().getRecruitSelectSuccess(pos,response.getData(),type);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void releaseJob(String type
            , String company_name
            , String actual_name
            , String province
            , String city
            , String area
            , String education
            , String work_exp
            , String job_posts
            , String salary
            , String work_skill
            , String ascendancy
            , String company_benefits
            , String offer
            , String requrement
            , String project
            , String mobile
            , String wechat
            , String qq, String isPrivacy,String aimId,String detail_address,String jobTitle) {
        // Several map keys differ from the parameter names: offer is sent as claim, requrement as
        // cooperation, project as project_Introd, wechat as weixin and jobTitle as title.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("company_name", company_name);
        map.put("actual_name", actual_name);
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        map.put("education", education);
        map.put("work_exp", work_exp);
        map.put("job_posts", job_posts);
        map.put("salary", salary);
        map.put("work_skill", work_skill);
        map.put("ascendancy", ascendancy);
        map.put("company_benefits", company_benefits);
        map.put("claim", offer);
        map.put("cooperation", requrement);
        map.put("project_Introd", project);
        map.put("detail_address", detail_address);
        map.put("mobile", mobile);
        map.put("weixin", wechat);
        map.put("qq", qq);
        map.put("title", jobTitle);
        // aims_id is added only when aimId is non-empty; otherwise the key is left out of the
        // request entirely.
        if (!StringUtil.isNullOrEmpty(aimId)){
            map.put("aims_id",aimId);
        }
        addDisposable(apiServer.releaseJob(map), new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtil.showShort(response.getMessage());
                getView().releaseJobSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void getEditInfo(String id) {
        // The type is fixed at "8" here, whereas ReleasePresenter.getEditInfo takes the type from
        // its caller.
        addDisposable(apiServer.getEditInfo("8", id), new BaseObserver<ReleaseBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<ReleaseBean> response) {
                ToastUtil.showShort(response.getMessage());
                getView().getEditInfoSucces(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }


    /**
     * Builds a new picker on each call and preselects index1/index2/index3. It reads the option
     * lists and beans from pickerViewHelper, so the helper's data must already be loaded.
     */
    private void toAddressShow(Activity activity,int index1,int index2,int index3) {
        mPicker = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Each level falls back to "" when its list at the chosen index is empty. For
                // example, a province with no cities yields city "" and area "".
                String province = pickerViewHelper.getOptions1Items().size() > 0 ? pickerViewHelper.getOptions1Items().get(options1) : "";
                String city = pickerViewHelper.getOptions2Items().size() > 0
                        && pickerViewHelper.getOptions2Items().get(options1).size() > 0 ?
                        pickerViewHelper.getOptions2Items().get(options1).get(option2) : "";
                String area = pickerViewHelper.getOptions2Items().size() > 0
                        && pickerViewHelper.getOptions3Items().get(options1).size() > 0
                        && pickerViewHelper.getOptions3Items().get(options1).get(option2).size() > 0 ?
                        pickerViewHelper.getOptions3Items().get(options1).get(option2).get(options3) : "";

                LogUtils.logd("索引：" + options1 + "::" + option2 + "::" + options3);
                String province_id = "";
                String city_id = "";
                String city_s_id = "";
                String area_id = "";
                String area_s_id = "";

                //省id
                province_id = pickerViewHelper.getBeans().get(options1).getId() + "";
                //市id
                if (!Utils.isNullOrEmpty(pickerViewHelper.getBeans().get(options1).getRegiontwo())) {
                    // City and area ids and titles are read only when the chosen province has
                    // second-level regions, and area values only when the chosen city has
                    // third-level regions. Otherwise those values stay "".
                    city_id = pickerViewHelper.getBeans().get(options1).getRegiontwo().get(option2).getId() + "";
                    city_s_id = pickerViewHelper.getBeans().get(options1).getRegiontwo().get(option2).getTitle() + "";
                    if (!Utils.isNullOrEmpty(pickerViewHelper.getBeans().get(options1).getRegiontwo().get(option2).getRegionthree())) {
                        area_id = pickerViewHelper.getBeans().get(options1).getRegiontwo().get(option2).getRegionthree().get(options3).getId() + "";
                        area_s_id = pickerViewHelper.getBeans().get(options1).getRegiontwo().get(option2).getRegionthree().get(options3).getTitle() + "";
                    }
                    // The label is joined only when the province has cities. For example, province
                    // P with city C and no areas becomes "P - C - ". A province without cities
                    // keeps just its own name.
                    province = province +" - "+ city +" - "+ area;
                }
                // Sends the indexes, the joined label and the numeric ids, followed by the
                // province title from the beans. city_s_id and area_s_id carry the city and area
                // titles.
                getView().onChooseAddress(options1, option2, options3,province,province_id,city_id,area_id,
                        pickerViewHelper.getBeans().get(options1).getTitle(),city_s_id,area_s_id);

            }
        }).setLayoutRes(R.layout.popup_address, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // Custom popup_address layout. Cancel only dismisses the dialog. OK calls
                // returnData, which delivers the current wheel positions to the
                // OnOptionsSelectListener above, and then dismisses.
                TextView tv_ok = v.findViewById(R.id.btn_ok);
                TextView tv_no = v.findViewById(R.id.btn_no);
                TextView type = v.findViewById(R.id.type);
                type.setText("请选择区域");
                tv_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPicker.dismiss();
                    }
                });
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPicker.returnData();
                        mPicker.dismiss();
                    }
                });


            }

        })
                .setContentTextSize(18)
                .setSelectOptions(index1,index2,index3)
                .setLineSpacingMultiplier(1.9f)
                .setDividerType(WheelView.DividerType.FILL)
                .setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // The three option lists come from the helper and are passed as the three linked wheel
        // levels.
        mPicker.setPicker(pickerViewHelper.getOptions1Items(), pickerViewHelper.getOptions2Items(),pickerViewHelper.getOptions3Items());//三级选择器
        mPicker.show();

    }
}
