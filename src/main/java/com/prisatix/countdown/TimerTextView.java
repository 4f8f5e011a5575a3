/*
 * Counts minutes, seconds and hundredths down inside a TextView. When the count ends, it switches
 * to a white ending style and shows a fixed prefix plus GainWin.gainProInfo's result for the
 * stored where and pid. Call setTimes before beginRun. A daemon Timer fires every 10 ms and only
 * posts a message. TimerHandler is bound to the thread that called startTime, and it does the
 * counting and the text updates, so that thread needs a Looper.
 */
package com.prisatix.countdown;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.prisatix.pub.GainWin;
import com.prisatix.zniuniuduobao.cyx.R;

import java.util.Timer;
import java.util.TimerTask;

public class TimerTextView extends TextView{
    private long msecond;
    private long millisecond;
    private long mday;
    private long mhour;
    private long mmin;
    private TimerTextView main;
    public Timer timer;
	public MyTimerTask task;
	public TimerHandler timerHandler;
	private Context context;
	private boolean run = false;
	private String winName;
    String where;
    String pid;
    int tvIds;
	/**
	 * times follows the layout of ConstantsPub.times. Index 2 holds minutes, 3 seconds and 4
	 * hundredths, and only these three drive this countdown.
	 */
	public void setTimes(long[] times,String pid,String where){
	    mday=times[0];
		mhour=times[1];
		mmin=times[2];
		msecond=times[3];
		millisecond=times[4];
		this.pid = pid;
		
		this.where = where;
	}
	
	private void ComputeTime()
  	{
  		// All three at zero means the count is finished. Otherwise it borrows downward, so 1:00:00
  		// becomes 0:59:99, with hundredths wrapping to 99 and seconds to 59.
  		if (msecond==0&&mmin==0&&millisecond==0) {
  		    stopRun();
  		}else{
            millisecond--;
  		    if(millisecond < 0)
  		    {
  		        msecond--;
  		        millisecond = 99;
  		        if(msecond < 0)
  		        {
  		            mmin--;
  		            msecond = 59;
  		            if(mmin < 0){
  		                stopRun();
  		            }
  		        }
  		    }
  		}
  	}
	
	
	public TimerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		main = this;
	}
	
	public boolean isRun() {
		return run;
	}
	public void beginRun() {
		run = true;
		startTime();
	}
	
	public void stopRun() {
		run = false;
		stopTime();
	}
	

	
	// 开始倒计时
	public void startTime() {
		timerHandler = new TimerHandler(context);
		task = new MyTimerTask(context);
		timer = new Timer(true);
		if(run){
			// A 10 ms period means each tick removes one hundredth in ComputeTime.
			timer.schedule(task, 0, 10); // 表示延迟0秒后每0.01秒执行一次
		}else{
            if (timer!=null) {
                timer.cancel();
            }
            main.setTextColor(getResources().getColor(R.color.white));
            main.setBackgroundResource(R.drawable.time_back_w);
            main.setText("中奖 者：" + GainWin.gainProInfo(where, pid));
		}
	}

    //停止倒计时
	public void stopTime() {
	    if (timer!=null) {
            timer.cancel();
        }
		main.setTextColor(getResources().getColor(R.color.white));
		main.setBackgroundResource(R.drawable.time_back_w);
		main.setText("中奖 者：" + GainWin.gainProInfo(where, pid));
	}
	
	//定时执行
	private class MyTimerTask extends TimerTask {
        private Context me;
		public MyTimerTask(Context p) {
		    me = p;
		}
		
		@Override
		public void run() {
			// This runs on the Timer thread, so it only signals the handler and never touches the
			// view.
			main.timerHandler.sendEmptyMessage(0);
		}
	}
	//设置时间数字
	public class TimerHandler extends Handler {
        private Context me;
		public TimerHandler(Context m){
			me=m;
		}
		
		public void handleMessage(Message msg) {
			ComputeTime();
			String strTime;
			if(msecond<10){
				strTime= mmin + " : " + "0"+ msecond + " : " + millisecond;
			}else{
				strTime= mmin + " : " + msecond + " : " + millisecond;
			}
			
            // Reaching 0:00:00 calls stopTime directly and leaves run true, so the ending text
            // replaces the last reading instead of showing zeros.
            if ((mmin==0) &&msecond==0 && millisecond==0) {
                stopTime();
            }else{
                main.setText(strTime);
            }
		}
	}
	
}
