/*
 * Startup screen that shows the activity_start layout with the title hidden. After 3000 ms it
 * opens MainActivity and finishes itself.
 */
package com.quavifen.dianshangsjianghu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.base.BaseActivity;

public class WhiteActivity extends BaseActivity {

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void createPresenter() {

    }

    private Handler handler=new Handler();

    @Override
    protected void bindView() {

        hideTitle();
        goMain();
    }
	
	private void goMain(){
	    handler.postDelayed(new Runnable() {
	        public void run(){
	            Intent intent=new Intent(WhiteActivity.this, MainActivity.class);
	            startActivity(intent);
	            finish();
	        }
	    }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending delayed task so MainActivity is not started after this screen is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
