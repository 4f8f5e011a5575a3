/*
 * A TextView that counts down minutes, seconds and hundredths of a second. A daemon Timer fires
 * every 10 ms and only posts an empty message, and TimerHandler, on the thread that created it,
 * steps the clock and redraws the text. Callers set the values with setTimes and then call
 * beginRun. When the count reaches zero, stopTime cancels the timer and replaces the countdown
 * with winner text built by GainWin.gainProInfoHtml.
 */
package com.prisatix.countdown;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import com.prisatix.adapter.NewestOneAdapter;
import com.prisatix.pub.GainWin;
import com.prisatix.zniuniuduobao.cyx.R;

import java.util.Timer;
import java.util.TimerTask;

/*调用setTimes设置时间
 *调用beginRun开始倒计时
 *结束后显示中奖信息
 */
public class HourText extends TextView {
	
	private boolean run = false;
	
	private long msecond; 
	private long mmin; 
	private long mday;
	private long mhour;
	public long allTime;
	String pid;
	String where;
	NewestOneAdapter.Holder holderC;
	String winName;
	
	private Context context;
	private HourText main;
	
	//定时器线程
	public Timer timer; 
	public MyTimerTask task; 
	
	public TimerHandler timerHandler;
	
	private long millisecond;
	
	public HourText( Context context,AttributeSet attrs ) 
	{ 
		super( context, attrs ); 
		this.context = context;
		main = this;
	} 

	//设置时间
	public void setTimes(long[] times,String pid,NewestOneAdapter.Holder holderC,String where)
	{	
		// times needs at least five entries (day, hour, minute, second, hundredths), or these
		// reads throw.
		this.mday = times[0];
		this.mhour = times[1];
		this.mmin = times[2];
		this.msecond = times[3];
		this.millisecond = times[4];
		
		this.holderC=holderC;
		this.pid=pid;
		this.where=where;
	}

	/**
	 * Steps back one hundredth with borrowing: 1 : 00 : 00 becomes 0 : 59 : 99.
	 */
	private void ComputeTime()
	{
		if (mmin == 0 && msecond == 0 && millisecond == 0) {
			stopRun();
			return;
		}else{
			millisecond--;
		}
		if (millisecond < 0) {
			msecond--;
			millisecond = 99;
		if(msecond < 0) {
				mmin--;
				msecond = 59;
				// Only reachable with negative starting values, since an all-zero clock returns
				// above.
				if(mmin < 0){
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

	/**
	 * Each call makes a new handler, task and timer. The handler binds to the calling thread's
	 * Looper, so this must run on a thread that has one. beginRun sets run first, so only a direct
	 * call while stopped takes the else path.
	 */
	public void startTime(){
		
		timerHandler = new TimerHandler(context);
		task = new MyTimerTask(context);
		timer = new Timer(true);
		if(run){
			//每隔10毫秒执行一次
			timer.schedule(task, 0, 10);
		}else{
			if(timer != null){
				timer.cancel();
			}
			GainWin.gainProInfo(where, pid);
			main.setTextColor(getResources().getColor(R.color.titleColor));
			main.setBackgroundColor(getResources().getColor(R.color.transparent));
			main.setText(Html.fromHtml("中奖 - " + GainWin.gainProInfoHtml(where, pid)));
		}
	}
	public void stopTime(){
		if(timer != null){
			timer.cancel();
		}
		main.setTextColor(getResources().getColor(R.color.titleColor));
		main.setBackgroundColor(getResources().getColor(R.color.transparent));
		main.setText(Html.fromHtml("中奖者：" + GainWin.gainProInfoHtml(where, pid)));
	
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
			String strTime;
			// Seconds below 10 are zero-padded and hundredths are not, so 2 min 5 s 7 shows "2 :
			// 05 : 7".
			if(msecond < 10){
				strTime = "" + mmin + " : " + 0 + msecond + " : " + millisecond;
			}else{
				strTime = "" + mmin + " : " + msecond + " : " + millisecond;
			}
			// Tested after the step, so the tick that lands on zero shows the winner text instead
			// of "0 : 0 : 0".
			if(mmin == 0 && msecond == 0 && millisecond == 0){//计时结束
				stopTime();
			}else{
				main.setText(strTime);//动态改变text
			}
		}
		
	}
	
}
