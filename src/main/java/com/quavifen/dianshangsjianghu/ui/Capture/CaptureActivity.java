/*
 * Runs one scan and reports it to the caller. bindView places CaptureFragment with a callback, and
 * however the analysis ends, backResult packs the outcome and closes the screen. The class has no
 * presenter type argument, so mPresenter stays null.
 */
package com.quavifen.dianshangsjianghu.ui.Capture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * Scan screen, started for a result. It hosts CaptureFragment and returns what it read: extras
 * int "result_type" (1 decoded, 2 failed) and String "result_string" (the decoded text, "" on
 * failure), with RESULT_OK.
 */
public class CaptureActivity extends BaseActivity {

    private static final String RESULT_TYPE = "result_type";
    private static final String RESULT_STRING = "result_string";
    private static final int RESULT_SUCCESS = 1;
    private static final int RESULT_FAILED = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void bindView() {
        setTitle(getString(R.string.capture_title_str));
        CaptureFragment captureFragment = CaptureFragment.newInstance();
        // The callback must be set before the fragment is committed: the fragment scans on its
        // first onResume and does nothing if no callback is set.
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                backResult(RESULT_SUCCESS, result);
            }

            @Override
            public void onAnalyzeFailed() {
                backResult(RESULT_FAILED, "");
            }
        });
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_capture_container, captureFragment)
                .commit();
    }

    private void backResult(int type, String result) {
        Bundle bundle = new Bundle();
        bundle.putInt(RESULT_TYPE, type);
        bundle.putString(RESULT_STRING, result);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // RESULT_OK is also sent for a failed scan, so the caller tells the cases apart by
        // result_type, e.g. 2 with an empty result_string.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
