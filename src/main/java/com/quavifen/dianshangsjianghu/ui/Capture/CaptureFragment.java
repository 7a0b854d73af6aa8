/*
 * Stand-in for the camera's scan: the camera is a device, so the frame is read from an image file
 * instead, the newest image in the app's external pictures folder
 * (getExternalFilesDir(Environment.DIRECTORY_PICTURES), e.g.
 * /sdcard/Android/data/com.quavifen.dianshangsjianghu/files/Pictures).
 */
package com.quavifen.dianshangsjianghu.ui.Capture;

import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceView;

import butterknife.BindView;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.uuzuche.lib_zxing.view.ViewfinderView;

import java.io.File;

/**
 * The scanning view: a camera preview under the viewfinder frame. The frame is decoded once, when
 * the fragment first comes to the front, and the result goes to the callback the hosting activity
 * set: the decoded text, or a failure when there is no image or no code in it.
 */
public class CaptureFragment extends BaseFragment {

    @BindView(R.id.preview_view)
    SurfaceView surfaceView;
    @BindView(R.id.viewfinder_view)
    ViewfinderView viewfinderView;

    private CodeUtils.AnalyzeCallback analyzeCallback;
    /** Set once a frame has been decoded, so coming back to the front does not scan again. */
    private boolean mScanned;

    public static CaptureFragment newInstance() {
        return new CaptureFragment();
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_capture;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mScanned) {
            mScanned = true;
            scanFrame();
        }
    }

    private void scanFrame() {
        if (analyzeCallback == null) {
            return;
        }
        File frame = newestImage(_mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        if (frame == null) {
            analyzeCallback.onAnalyzeFailed();
            return;
        }
        CodeUtils.analyzeBitmap(frame.getAbsolutePath(), analyzeCallback);
    }

    /**
     * The most recently changed image file (jpg, jpeg, png, webp, bmp) directly in dir; null when
     * there is none or the folder is not available.
     */
    static File newestImage(File dir) {
        if (dir == null) {
            return null;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        File newest = null;
        for (File file : files) {
            String name = file.getName().toLowerCase();
            boolean isImage = name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp") || name.endsWith(".bmp");
            if (file.isFile() && isImage && (newest == null || file.lastModified() > newest.lastModified())) {
                newest = file;
            }
        }
        return newest;
    }
}
