/*
 * A TextView that counts down minutes, seconds and hundredths for the product page. A daemon Timer
 * posts an empty message every 10 ms, and TimerHandler steps the clock and shows "揭晓倒计时 m : s :
 * h". Callers set the values with setTimes and then call beginRun. At zero, stopTime cancels the
 * timer, shows the GainWin.gainProInfo text, hides ProductInfoActivity's static linOne and
 * timeLin, and shows ifendLin and huojiaImg. Those static views must therefore exist whenever the
 * count ends.
 */
package com.prisatix.countdown;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.prisatix.pub.GainWin;
import com.prisatix.zniuniuduobao.cyx.ProductInfoActivity;

import java.util.Timer;
import java.util.TimerTask;

public class TimeProInfo extends TextView{
	
	private boolean run = false;//true表示正在计时
	
	private long msecond; 
	private long mmin; 
	private long mday;
	private long mhour;
	String pid;
	String where;
	
	private Context context;
	private TimeProInfo main;
	
	//定时器线程
	public Timer timer; 
	public MyTimerTask task; 
	
	public TimerHandler timerHandler;
	
	private long millisecond;
	
	public TimeProInfo( Context context,AttributeSet attrs ) 
	{ 
		super( context, attrs ); 
		this.context = context;
		main = this;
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
		// An all-zero clock stops instead of stepping, which ends the countdown.
		if (millisecond == 0 && msecond == 0 && mmin == 0) {
			stopRun();
			return;
		}else{
			millisecond--;
		}
		if(millisecond < 0) {
			msecond--;
			// Hundredths restart at 99. For example, 0 : 1 : 0 becomes 0 : 0 : 99.
			millisecond = 99;
			if(msecond < 0){
				mmin--;
				msecond = 59;
				if(mmin < 0){
					// Only reachable when the starting values are negative, because the all-zero
					// case returns earlier.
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
		startTime();
	}

	public void stopRun()
	{
		run = false;
		stopTime();
	}

	public void startTime(){
		
		// The handler binds to the calling thread's Looper, so beginRun must come from a thread
		// that has one.
		timerHandler = new TimerHandler(context);
		task = new MyTimerTask(context);
		timer = new Timer(true);
		// beginRun sets run before calling here, so the else path is only for direct calls while
		// stopped.
		if(run){
			//每隔10毫秒执行一次
			timer.schedule(task, 0, 10);
		}else{
			if(timer != null){
				timer.cancel();
			}
			setText("中奖 - " + GainWin.gainProInfo(where, pid));
			ProductInfoActivity.linOne.setVisibility(View.GONE);
			ProductInfoActivity.ifendLin.setVisibility(View.VISIBLE);
			ProductInfoActivity.huojiaImg.setVisibility(View.VISIBLE);
			ProductInfoActivity.timeLin.setVisibility(View.GONE);
		}
	}
	/**
	 * Can be reached twice at the end, through the handler check and then ComputeTime's stopRun.
	 * Timer.cancel has no effect on an already cancelled timer, and the views are just set again.
	 */
	public void stopTime(){
		if(timer != null){
			timer.cancel();
		}
		setText("中奖 - " + GainWin.gainProInfo(where, pid));
		ProductInfoActivity.linOne.setVisibility(View.GONE);
		ProductInfoActivity.ifendLin.setVisibility(View.VISIBLE);
		ProductInfoActivity.huojiaImg.setVisibility(View.VISIBLE);
		ProductInfoActivity.timeLin.setVisibility(View.GONE);
	
	}
	
	private class MyTimerTask extends TimerTask{
		private Context me;
		public MyTimerTask(Context context){
			me=context;
		}

		@Override
		public void run() {
			//run只起到了定时的作用
			main.timerHandler.sendEmptyMessage(0);
		}
		
	}
	
	public class TimerHandler extends Handler{
		private Context me;
		public TimerHandler(Context context){
			me = context;
		}
		
		@Override
		public void handleMessage(Message msg) {
			ComputeTime();
			// Nothing is zero-padded, so 3 min 5 s 7 shows "3 : 5 : 7".
			String strTime = "揭晓倒计时 " + mmin + " : " + msecond + " : " + millisecond;
			if(mmin == 0 && msecond == 0 && millisecond == 0){//计时结束
				stopTime();
			}else{
				main.setText(strTime);//动态改变text
			}
		}
		
	}
	
}
