/*
 * Counts days, hours, minutes and seconds down once a second by reposting itself. At the end it
 * greys the text and changes views held in static fields of F_ZeroProInfoActivity, so those fields
 * must be set by then.
 */
package com.prisatix.countdown;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.prisatix.zniuniuduobao.cyx.F_ZeroProInfoActivity;
import com.prisatix.zniuniuduobao.cyx.R;

public class ZPInfoTime extends TextView implements Runnable{
    private long msecond;
    private long millisecond;
    private long mday;
    private long mhour;
    private long mmin;
    public void setTimes(long[] times){
	    mday=times[0];
		mhour=times[1];
		mmin=times[2];
		msecond=times[3];
		millisecond=times[4];
	}
	
	private void ComputeTime(){
		msecond--;
		if(msecond<0){
			mmin--;
			msecond=59;
			if(mmin<0){
				mhour--;
				mmin=59;
				if(mhour<0){
					mday--;
					mhour=23;
					if(mday<0){
					    stopRun();
					}
				}
			}
		}
	}

	private boolean run = false;

	public ZPInfoTime(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public boolean isRun() {
		return run;
	}

	public void beginRun() {
		run = true;
		this.run();
	}

	public void stopRun() {
		run = false;
	}

	@Override
	public void run() {
		if (run) {
			ComputeTime();
		}
		// run is checked again after ComputeTime so the ending shows in the same tick. For
		// example, 0:0:0:0 borrows down to -1 days, stopRun clears run, and this branch is
		// skipped.
		if (run) {
			setText(mday + " 天 " + mhour + " 时 " + mmin + " 分 " + msecond + " 秒 ");
			postDelayed(this, 1000);
		} else {
			setText("已结束");
			setTextColor(this.getResources().getColor(R.color.lightGray));
			F_ZeroProInfoActivity.ifendLin.setVisibility(View.VISIBLE);
			F_ZeroProInfoActivity.img1.setBackgroundResource(R.drawable.f_zero_img1_w);
			removeCallbacks(this);
		}
	}
}
