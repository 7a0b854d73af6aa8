/*
 * Shows one text chapter of a course, meaning its title and an HTML body with images, and lets the
 * user move to the previous or next chapter or pick one from a paged catalog popup.
 * getBundleExtras reads the course id, start position, purchase flag, type and advert flag, and
 * bindView then asks the presenter for that chapter and the first catalog page. Results come back
 * through getDateSuccess, getCatalogSuccess and getDateFail. The fields pos and page are shared by
 * every handler: pos changes before each chapter request, and getDateFail can overwrite it with
 * the position it is given. mList gathers the catalog pages and is the list handed to the popup.
 */
package com.quavifen.dianshangsjianghu.ui.course.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.quavifen.dianshangsjianghu.bean.CourseChapterBean;
import com.quavifen.dianshangsjianghu.bean.FormatBean;
import com.quavifen.dianshangsjianghu.ui.course.contract.CourseFileDetailContract;
import com.quavifen.dianshangsjianghu.ui.course.presenter.CourseFileDetailPresenter;
import com.quavifen.dianshangsjianghu.util.MyImageGetter;
import com.quavifen.dianshangsjianghu.util.StringUtil;
import com.quavifen.dianshangsjianghu.widget.popupwindow.CourseFilePopupView;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 *  课程—文本内容
 *
 */
public class CourseFileDetailActivity extends BaseActivity<CourseFileDetailPresenter> implements CourseFileDetailContract.View, View.OnClickListener {

    @BindView(R.id.tv_course_filed_title)
    TextView tvTilte;
    @BindView(R.id.tv_course_filed_content)
    HtmlTextView tvContent;//内容

    private CourseFilePopupView courseFilePopupView;

    /**
     * Current chapter position. getBundleExtras replaces it with the "pos" extra, which defaults
     * to 1, so chapter positions here are one-based.
     */
    private int pos=0;
    /**
     * Next catalog page to request. It is reset to 1 for a refresh and advanced only when a
     * non-empty page arrives.
     */
    private int page;

    private String mCourseId;
    private boolean mIsBuy;
    private String mType;

    /**
     * Catalog entries from every loaded page, in order. The same instance is given to the popup,
     * so it sees later additions.
     */
    private List<FormatBean> mList;

    private String isAdvert="0";

    @Override
    protected void bindView() {
        mList = new ArrayList<>();
        page = 1;
        // The new and old positions are the same value because no chapter was shown before this
        // first request.
        mPresenter.getDate(mCourseId, pos, pos);
        //获取目录
        mPresenter.getCatalog(mCourseId, page, isAdvert);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        pos = extras.getInt("pos", 1);
        mCourseId = extras.getString("id", "");
        mIsBuy = extras.getBoolean("isbuy", false);
        mType = extras.getString("type", "");
        isAdvert=extras.getString("isAdvert","0");
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_file_detail;
    }

    @OnClick({R.id.tv_course_filed_last, R.id.tv_course_filed_next, R.id.lin_course_filed_catlog})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_course_filed_catlog://目录
                if (courseFilePopupView == null) {
                    // The popup is built once and then reused. Later opens only push the current
                    // list and purchase flag into it through setValue.
                    courseFilePopupView = new CourseFilePopupView(mContext, mList, mIsBuy, mType);
                    courseFilePopupView.setOnCallBack(new CourseFilePopupView.OnCallBack() {
                        @Override
                        public void onClick(int pos) {
                            int oldPos = CourseFileDetailActivity.this.pos;
                            // The popup reports a zero-based row index, and one is added to match
                            // the one-based chapter positions. For example, tapping the first row
                            // (0) loads position 1.
                            CourseFileDetailActivity.this.pos = pos+1;
                            mPresenter.getDate(mCourseId, CourseFileDetailActivity.this.pos, oldPos);
                        }

                        @Override
                        public void onLoad() {
                            // Requests the stored page, which getCatalogSuccess has already
                            // advanced past the last page that returned data.
                            mPresenter.getCatalog(mCourseId, page, isAdvert);
                        }

                        @Override
                        public void onRefresh() {
                            // Going back to page 1 makes getCatalogSuccess clear mList before
                            // adding, so the refresh replaces the list instead of appending.
                            page = 1;
                            mPresenter.getCatalog(mCourseId, page, isAdvert);
                        }
                    });
                }else {
                    courseFilePopupView.setValue(mList,mIsBuy);
                }

                new XPopup.Builder(mContext).asCustom(courseFilePopupView).show();
                break;
            case R.id.tv_course_filed_last://上一条
                // Post-decrement keeps the previous value in oldPos. For example, with pos 3 this
                // requests position 2 with old position 3.
                int oldPos=pos--;
                mPresenter.getDate(mCourseId, pos, oldPos);
                break;
            case R.id.tv_course_filed_next://下一条
                // Same as the previous button, in the other direction: with pos 3 this requests
                // position 4 with old position 3.
                int oldPosN=pos++;
                mPresenter.getDate(mCourseId, pos, oldPosN);
                break;
        }
    }

    @Override
    public void getDateSuccess(CourseChapterBean date) {
        // A null result leaves the current title and content on screen.
        if (date == null) {
            return;
        }
        //标题
        String title = StringUtil.isFullDef(date.getTitle());
        //内容
        String content = StringUtil.isFullDef(date.getContents());
        tvTilte.setText(title);
        //首先需要将换行处理
        String resultHtml = content.replaceAll("<img", "<br /><img")
                .replaceAll("/>", "/><br />");
        // Before rendering, the content is rewritten so each "<img" is preceded by a line break
        // and every "/>" is followed by one. This also affects other self-closing tags.
        // MyImageGetter loads the images into tvContent.
        tvContent.setHtml(Objects.requireNonNull(resultHtml), new MyImageGetter(mContext, tvContent));
    }

    @Override
    public void getCatalogSuccess(List<FormatBean> date) {
        if (courseFilePopupView != null) {
            // Ends the popup's pull-to-refresh or load-more state, whether or not data came back.
            courseFilePopupView.finishSmRef();
        }

        if (page == 1) {
            mList.clear();
        }

        // A null or empty page leaves page unchanged, so the next load-more asks for the same page
        // again.
        if (date != null && !date.isEmpty()) {
            mList.addAll(date);
            page++;
        }

        if (courseFilePopupView != null) {
            // Fresh data is pushed into the popup only while it is open, and it is shown again so
            // the rows update.
            if (courseFilePopupView.isShow()) {
                courseFilePopupView.setValue(mList,mIsBuy);
                new XPopup.Builder(mContext).asCustom(courseFilePopupView).show();
            }
        }
    }

    @Override
    public void getDateFail(int pos) {
        // Replaces the current position with the value the presenter reports for a failed request.
        this.pos = pos;
    }
}
