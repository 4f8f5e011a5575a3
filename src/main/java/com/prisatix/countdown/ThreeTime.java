/*
 * A TextView that counts down hours, minutes and seconds once a second. It does this by reposting
 * itself as a Runnable on the view's queue with postDelayed. Callers set the values with setTimes
 * and then call beginRun. Once run is false, the next run() shows winner text from GainWin and
 * toggles ProductInfoActivity's static layouts.
 */
package com.prisatix.countdown;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.prisatix.pub.GainWin;
import com.prisatix.zniuniuduobao.cyx.ProductInfoActivity;

public class ThreeTime extends TextView implements Runnable {
	
	private boolean run = false;//true表示正在计时
	
	private long msecond; 
	private long mmin; 
	private long mday;
	private long mhour;
	private long millisecond;
	String pid;
	String where;
	
	public ThreeTime( Context context,AttributeSet attrs ) 
	{ 
		super( context, attrs ); 
	} 

	//设置时间
	public void setTimes(long[] times,String pid, String where)
	{	
		this.mday = times[0];
		this.mhour = times[1];
		this.mmin = times[2];
		this.msecond = times[3];
		this.millisecond = times[4];
		
		this.pid=pid;
		this.where=where;
	}

	private void ComputeTime()
	{
		// At zero this only clears the flag; the winner text appears on the following run() call.
		// Otherwise 1 h 0 m 0 s steps to 0 h 59 m 59 s.
		if (mhour == 0 && mmin == 0 && msecond == 0) {
			stopRun();
			return;
		}else{
			msecond--;
		}
		if(msecond < 0) {
			mmin--;
			msecond = 59;
			if(mmin < 0){
				mhour--;
				mmin = 59;
				if(mhour < 0){
					stopRun();
				}
			}
		}
	}
	
	public boolean isRun() 
	{
		return run;
	}

	public void beginRun()
	{
		run = true;
		// The first run() executes directly on the caller's thread and calls setText, so beginRun
		// belongs on the UI thread.
		run();
	}

	public void stopRun()
	{
		run = false;
	}

	@Override
	public void run() 
	{	
		if( run )
		{
			ComputeTime();
			setText( "揭晓倒计时" + mhour + " 时 " + mmin + " 分 " + msecond );
			// Keeps rescheduling itself every 1000 ms while run stays true.
			postDelayed( this, 1000 );
		}
		else
		{
			setText( "中奖 - " + GainWin.gainProInfo(where, pid) );
			ProductInfoActivity.linOne.setVisibility(View.GONE);
			ProductInfoActivity.ifendLin.setVisibility(View.VISIBLE);
			ProductInfoActivity.timeLin.setVisibility(View.GONE);
			removeCallbacks( this );
		}
	}


	
}
