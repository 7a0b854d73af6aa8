/*
 * Presenter for a filtered job list that loads pages by place, classification, refresh time and
 * education, plus contact details and the filter options. It also drives a three-level region
 * picker. getAddressList builds one AddressPickerHepler on first use and keeps it in
 * pickerViewHelper. Each call builds a new picker in initAddressShow and stores it in mPicker. The
 * chosen level names and ids go back to the view through onChooseAddress.
 */
package com.quavifen.dianshangsjianghu.ui.job.presenter;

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
import com.quavifen.dianshangsjianghu.bean.ContactInfoBean;
import com.quavifen.dianshangsjianghu.bean.JobBean;
import com.quavifen.dianshangsjianghu.bean.JobFilterBean;
import com.quavifen.dianshangsjianghu.constants.AppConfig;
import com.quavifen.dianshangsjianghu.ui.job.contract.Job2Contract;
import com.quavifen.dianshangsjianghu.util.AddressPickerHepler;
import com.quavifen.dianshangsjianghu.util.LogUtils;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.quavifen.dianshangsjianghu.util.Utils;

public class Job2Presenter extends Job2Contract.Presenter {


    @Override
    public void getData(int page, String places, String classify, String refresh_time, String education_label, boolean dialog) {
        // The city code always comes from AppConfig.mCityCode and the last argument is "", while
        // Job3Presenter puts its keyword there.
        addDisposable(apiServer.getJobData(places, String.valueOf(page), classify, refresh_time, education_label, AppConfig.mCityCode, ""), new BaseObserver<JobBean>(getView(), dialog) {
            @Override
            public void onSuccess(BaseResponse<JobBean> baseResponse) {
                // Only the info list under recruitment is passed on to the view.
                getView().onData(baseResponse.getData().getRecruitment().getInfo());
            }

            @Override
            public void onError(String msg) {
                // The view gets null first, then the error text is shown as a toast.
                getView().onData(null);
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void getContact(String id) {
        // The "0" second argument matches the value the other presenters send to getMobile.
        addDisposable(apiServer.getMobile(id, "0"), new BaseObserver<ContactInfoBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<ContactInfoBean> resp) {
                getView().getContactSuccess(resp.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void getJobFilter() {
        // Passes false, so no loading dialog is shown while the filters load.
        addDisposable(apiServer.getJobFilter(), new BaseObserver<JobFilterBean>(getView(), false) {
            @Override
            public void onSuccess(BaseResponse<JobFilterBean> resp) {
                getView().getJobFilterSuccess(resp.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    /**
     * Keeping the helper means the region data is loaded only on the first getAddressList call.
     * mPicker holds the latest picker so its buttons can close it.
     */
    AddressPickerHepler pickerViewHelper;
    OptionsPickerView mPicker;

    @Override
    public void getAddressList(Activity activity, String city_id, int option1, int option2, int option3) {
        // On the first call the option1-3 arguments are not used. The picker opens with the
        // positions the helper reports to onDefInit, and later calls use the caller's positions.
        if (pickerViewHelper == null) {
            pickerViewHelper = new AddressPickerHepler(activity, true, city_id);
            pickerViewHelper.setOnCallBack(new AddressPickerHepler.OnCallBack() {
                @Override
                public void onDefInit(int option1, int option2, int option3) {
                    initAddressShow(activity, option1, option2, option3);
                }
            });
            // The picker only appears once the helper calls onDefInit back.
            pickerViewHelper.setValue();

        } else {
            initAddressShow(activity, option1, option2, option3);
        }

    }


    /**
     * Builds a fresh picker on each call, preselecting option1-3 and attaching it to the
     * activity's content view.
     */
    private void initAddressShow(Activity activity, int option1, int option2, int option3) {
        mPicker = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx1 = "";
                // Each level is checked for emptiness before indexing, and a name stays "" when
                // its level has no entries.
                if (pickerViewHelper.getOptions1Items().size() > 0) {
                    tx1 = pickerViewHelper.getOptions1Items().get(options1);
                }
                String tx2 = "";
                if (pickerViewHelper.getOptions2Items().size() > 0 && (pickerViewHelper.getOptions2Items().get(options1).size()) > 0) {
                    tx2 = pickerViewHelper.getOptions2Items().get(options1).get(option2);
                }
                //只回传第三级名称
                String tx = "";
                if (pickerViewHelper.getOptions2Items().size() > 0 && pickerViewHelper.getOptions3Items().get(options1).size() > 0 && pickerViewHelper.getOptions3Items().get(options1).get(option2).size() > 0) {
                    tx = pickerViewHelper.getOptions3Items().get(options1).get(option2).get(options3);
                }
                LogUtils.logd("索引：" + options1 + "::" + option2 + "::" + options3);
                // Ids come from the bean tree rather than the name lists. Example: indices 2,0,1
                // give citytwo = beans[2].id, cityone = beans[2].regiontwo[0].id and regionthree =
                // that entry's regionthree[1].id. A level with no children leaves its id "".
                String citytwo = pickerViewHelper.getBeans().get(options1).getId() + "";
                String cityone = "";
                String regionthree = "";
                if (!Utils.isNullOrEmpty(pickerViewHelper.getBeans().get(options1).getRegiontwo())) {
                    cityone = pickerViewHelper.getBeans().get(options1).getRegiontwo().get(option2).getId() + "";
                    if (!Utils.isNullOrEmpty(pickerViewHelper.getBeans().get(options1).getRegiontwo().get(option2).getRegionthree())) {
                        regionthree = pickerViewHelper.getBeans().get(options1).getRegiontwo().get(option2).getRegionthree().get(options3).getId() + "";
                    }
                }
                // Only the third-level name tx is sent, together with all three indices and all
                // three ids.
                getView().onChooseAddress(options1, option2, options3, tx, citytwo, cityone, regionthree);
            }
        }).setLayoutRes(R.layout.popup_address, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom layout supplies its own buttons and title in place of the picker's
                // built-in ones.
                final TextView btn_ok = v.findViewById(R.id.btn_ok);
                TextView btn_no = v.findViewById(R.id.btn_no);
                TextView type = v.findViewById(R.id.type);
                type.setText("请选择区域");
                btn_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPicker.dismiss();
                    }
                });
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the current wheel positions to the
                        // OnOptionsSelectListener above before the picker closes.
                        mPicker.returnData();
                        mPicker.dismiss();
                    }
                });
            }
        }).setContentTextSize(18)
                .setSelectOptions(option1, option2, option3)
                .setLineSpacingMultiplier(1.9f)
                .setDividerType(WheelView.DividerType.FILL)
                .setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // The wheels get the helper's three option lists, which match the bean tree read in
        // onOptionsSelect.
        mPicker.setPicker(pickerViewHelper.getOptions1Items(), pickerViewHelper.getOptions2Items(), pickerViewHelper.getOptions3Items());
        mPicker.show();

    }
}
