/*
 * Counts hours, minutes and seconds down once a second by reposting itself. At the end it shows a
 * fixed prefix plus GainWin.gainProInfo's result for pid and where, and swaps which of the
 * holder's two time views is visible. setTimes supplies the counters, the holder and the lookup
 * keys, and it must run before beginRun.
 */
package com.prisatix.countdown;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.prisatix.adapter.NewestOneAdapter;
import com.prisatix.pub.GainWin;
import com.prisatix.zniuniuduobao.cyx.R;

public class TwoTime extends TextView implements Runnable{
    private long msecond;
    private long millisecond;
    private long mday;
    private long mhour;
    private long mmin;
    NewestOneAdapter.Holder holderC;
    String winName;
    String where;
    String pid;
    public void setTimes(long[] times,String pid,NewestOneAdapter.Holder holder,String where){
	    mday=times[0];
		mhour=times[1];
		mmin=times[2];
		msecond=times[3];
		millisecond=times[4];
		holderC=holder;
		this.pid = pid;
		
		this.where = where;
	}
	
	private void ComputeTime()
  	{
    	// A reading of 0:0:1 ticks to 0:0:0. The next tick sees all zeros and clears run, and the
    	// tick after that draws the ending.
    	if (mhour==0&&mmin==0&&msecond==0) {
		    stopRun();
		}else{
            msecond--;
            if(msecond<0){
                mmin--;
                msecond=59;
                if(mmin<0){
                    mhour--;
                    mmin=59;
                    if(mhour<0){
                        stopRun();
                    }
                }
            }
		}
  	}

	private boolean run = false;

	public TwoTime(Context context, AttributeSet attrs) {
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
			// Fields are not zero-padded, so one hour and five seconds shows as 1 : 0 : 5.
			setText(mhour + " : " + mmin + " : " + msecond);
			postDelayed(this, 1000);
		} else {
			setText("中奖 - " + GainWin.gainProInfo(where, pid));
			holderC.time1TV.setVisibility(View.GONE);
			holderC.timeTV.setVisibility(View.VISIBLE);
			holderC.timeTV.setTextColor(this.getResources().getColor(R.color.titleColor));
			holderC.timeTV.setBackgroundColor(this.getResources().getColor(R.color.transparent));
			removeCallbacks(this);
		}
	}
}
