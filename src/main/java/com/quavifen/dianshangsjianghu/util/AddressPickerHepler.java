package com.quavifen.dianshangsjianghu.util;

import android.app.Activity;

import com.google.gson.Gson;
import com.quavifen.dianshangsjianghu.bean.AddressJsonBean;
import com.quavifen.dianshangsjianghu.util.json.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Data for the three-level area picker: reads assets/address.json and builds the province, city
 * and county name lists, index-aligned with getBeans(), then reports where `code` sits in them.
 */
public class AddressPickerHepler {

    private final Activity mActivity;
    /**
     * true reads and parses the file on an io thread and reports on the main thread; false does
     * both on the calling thread, so onDefInit has run when setValue returns.
     */
    private final boolean mIsAsync;
    /**
     * Id of the area to preselect: a county, city or province id. Empty or unknown selects the
     * first entry of each level.
     */
    private final String mCode;

    private List<AddressJsonBean.ListData> mBeans = new ArrayList<>();
    private final List<String> options1Items = new ArrayList<>();
    private final List<List<String>> options2Items = new ArrayList<>();
    private final List<List<List<String>>> options3Items = new ArrayList<>();

    private OnCallBack mOnCallBack;

    public AddressPickerHepler(Activity activity, boolean isAsync, String code) {
        this.mActivity = activity;
        this.mIsAsync = isAsync;
        this.mCode = code == null ? "" : code;
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.mOnCallBack = onCallBack;
    }

    /**
     * Loads the lists (once) and then calls onDefInit with the indexes of the code.
     */
    public void setValue() {
        if (!options1Items.isEmpty()) {
            reportDef();
            return;
        }
        if (!mIsAsync) {
            fill(readBeans());
            reportDef();
            return;
        }
        Observable.fromCallable(new Callable<List<AddressJsonBean.ListData>>() {
            @Override
            public List<AddressJsonBean.ListData> call() {
                return readBeans();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AddressJsonBean.ListData>>() {
                    @Override
                    public void accept(List<AddressJsonBean.ListData> beans) {
                        fill(beans);
                        if (!mActivity.isFinishing()) {
                            reportDef();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.logd("address.json: " + throwable);
                    }
                });
    }

    private List<AddressJsonBean.ListData> readBeans() {
        String json = GsonUtil.getInstance().getGsonFromAssets(mActivity.getApplicationContext(), "address.json");
        AddressJsonBean bean = new Gson().fromJson(json, AddressJsonBean.class);
        List<AddressJsonBean.ListData> list = null;
        if (bean != null && bean.getData() != null) {
            list = bean.getData().getList();
        }
        return list == null ? new ArrayList<AddressJsonBean.ListData>() : list;
    }

    /**
     * Fills the name lists. A province without cities gets an empty city list and an empty county
     * list, a city without counties an empty county list, so every index stays aligned with the
     * beans.
     */
    private void fill(List<AddressJsonBean.ListData> beans) {
        mBeans = beans;
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        for (int i = 0; i < beans.size(); i++) {
            AddressJsonBean.ListData province = beans.get(i);
            options1Items.add(province.getTitle());
            List<String> cities = new ArrayList<>();
            List<List<String>> counties = new ArrayList<>();
            int cityCount = province.getRegiontwo() == null ? 0 : province.getRegiontwo().size();
            for (int j = 0; j < cityCount; j++) {
                cities.add(province.getRegiontwo().get(j).getTitle());
                List<String> names = new ArrayList<>();
                if (province.getRegiontwo().get(j).getRegionthree() != null) {
                    for (int k = 0; k < province.getRegiontwo().get(j).getRegionthree().size(); k++) {
                        names.add(province.getRegiontwo().get(j).getRegionthree().get(k).getTitle());
                    }
                }
                counties.add(names);
            }
            options2Items.add(cities);
            options3Items.add(counties);
        }
    }

    /**
     * Looks for the code among the counties first, then the cities, then the provinces.
     */
    private void reportDef() {
        int[] def = findCounty();
        if (def == null) {
            def = findCity();
        }
        if (def == null) {
            def = findProvince();
        }
        if (def == null) {
            def = new int[]{0, 0, 0};
        }
        if (mOnCallBack != null) {
            mOnCallBack.onDefInit(def[0], def[1], def[2]);
        }
    }

    private int[] findCounty() {
        if (mCode.isEmpty()) {
            return null;
        }
        for (int i = 0; i < mBeans.size(); i++) {
            int cityCount = mBeans.get(i).getRegiontwo() == null ? 0 : mBeans.get(i).getRegiontwo().size();
            for (int j = 0; j < cityCount; j++) {
                if (mBeans.get(i).getRegiontwo().get(j).getRegionthree() == null) {
                    continue;
                }
                for (int k = 0; k < mBeans.get(i).getRegiontwo().get(j).getRegionthree().size(); k++) {
                    if (mCode.equals(String.valueOf(mBeans.get(i).getRegiontwo().get(j).getRegionthree().get(k).getId()))) {
                        return new int[]{i, j, k};
                    }
                }
            }
        }
        return null;
    }

    private int[] findCity() {
        if (mCode.isEmpty()) {
            return null;
        }
        for (int i = 0; i < mBeans.size(); i++) {
            int cityCount = mBeans.get(i).getRegiontwo() == null ? 0 : mBeans.get(i).getRegiontwo().size();
            for (int j = 0; j < cityCount; j++) {
                if (mCode.equals(String.valueOf(mBeans.get(i).getRegiontwo().get(j).getId()))) {
                    return new int[]{i, j, 0};
                }
            }
        }
        return null;
    }

    private int[] findProvince() {
        if (mCode.isEmpty()) {
            return null;
        }
        for (int i = 0; i < mBeans.size(); i++) {
            if (mCode.equals(String.valueOf(mBeans.get(i).getId()))) {
                return new int[]{i, 0, 0};
            }
        }
        return null;
    }

    public List<String> getOptions1Items() {
        return options1Items;
    }

    public List<List<String>> getOptions2Items() {
        return options2Items;
    }

    public List<List<List<String>>> getOptions3Items() {
        return options3Items;
    }

    public List<AddressJsonBean.ListData> getBeans() {
        return mBeans;
    }

    public interface OnCallBack {
        /**
         * Indexes of the code in the province, city and county lists, for the picker to open at.
         */
        void onDefInit(int option1, int option2, int option3);
    }
}
