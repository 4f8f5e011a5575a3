/*
 * Counts days, hours, minutes and seconds down once a second by reposting itself to its own queue.
 * When the count ends, it greys the text and changes the image and the button in the adapter
 * holder passed to setTimes.
 */
package com.prisatix.countdown;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.prisatix.adapter.F_ZeroAdapter;
import com.prisatix.zniuniuduobao.cyx.R;

public class TimerTextViewAll extends TextView implements Runnable{
    private long msecond;
    private long millisecond;
    private long mday;
    private long mhour;
    private long mmin;
    F_ZeroAdapter.Holder holderC;
    public void setTimes(long[] times,F_ZeroAdapter.Holder holder){
	    mday=times[0];
		mhour=times[1];
		mmin=times[2];
		msecond=times[3];
		millisecond=times[4];
		holderC=holder;
	}
	
	private void ComputeTime()
  	{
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

	public TimerTextViewAll(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public boolean isRun() {
		return run;
	}

	public void beginRun() {
		run = true;
		// run() is called directly, so the first decrement happens at once: a start of 5 seconds
		// shows 4 first.
		this.run();
	}

	/**
	 * This only clears the flag. The post already pending still fires, and that next call draws
	 * the ending view.
	 */
	public void stopRun() {
		run = false;
	}

	@Override
	public void run() {
		if (run) {
			ComputeTime();
			setText(mday+" 天 "+mhour+" 时 "+mmin+" 分 "+msecond+" 秒 ");
			postDelayed(this, 1000);
		} else {
			setText("已结束");
			setTextColor(getResources().getColor(R.color.lightGray));
			holderC.img1.setBackgroundResource(R.drawable.f_zero_img1_w);
			holderC.indianaBtn.setText("查看详情");
			removeCallbacks(this);
		}
	}
}
