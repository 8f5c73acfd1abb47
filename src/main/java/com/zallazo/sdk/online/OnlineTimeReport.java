/*
 * Measures how long a logged-in player stays in the foreground and reports it to a server about
 * once a minute. startReport arms a one-minute Handler message, and setOnPause and stop cancel it.
 * setOnResume arms it again only while a report session is running. Each message works out the
 * whole minutes since the later of startTime and currentTime, and sendReport posts that as seconds
 * on a background AsyncTask. Then it arms the next message, so ticks chain one after another. All
 * counters and flags are static and shared through the single instance.
 */
package com.zallazo.sdk.online;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.log.Log;
import com.zallazo.sdk.utils.EncryptUtils;
import com.zallazo.sdk.utils.OnlyHttpUtils;
import com.zallazo.sdk.utils.XGUtils;

import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class OnlineTimeReport {
	/**
	 * isPlaying makes repeated startReport calls no-ops until stop, and pause follows the activity
	 * lifecycle so a session started while paused waits for setOnResume to schedule its first
	 * tick.
	 */
	private static AtomicBoolean isPlaying = new AtomicBoolean(false);
	private static AtomicBoolean pause = new AtomicBoolean(false);
	private static long currentTotalTimes;
	private static long startTime;
	private static long currentTime;
	private static OnlineTimeReport instance;
	private static MyHandler handler = null;
	/**
	 * Set once, on the first getInstance call; while false, no tick is ever scheduled, though the
	 * lifecycle methods still update state.
	 */
	private static Boolean isReported = true;
	
	private OnlineTimeReport(){
		
	}
	
	public static OnlineTimeReport getInstance(){
		if(instance==null) {
			handler = new MyHandler();
			instance = new OnlineTimeReport();
			// Only a stored reportStatus of 1 enables periodic reporting; any other stored value
			// disables it.
			int reportStatus = XGUtils.getInteger(OnlySDK.getInstance().getContext(), "reportStatus");
			if(reportStatus == 1){
				isReported = true;
			}else{
				isReported = false;
			}
		}
		return instance;
	}
	
	public void setOnResume(){
		Log.d("OnlineTimeReport","setOnResume");
		pause.set(false);
		// Resetting currentTime on resume restarts the minute count, so time spent paused is never
		// reported.
		currentTime = System.currentTimeMillis();
		if(isPlaying.get()&&handler!=null&&isReported){
			handler.sendEmptyMessageDelayed(1, 60*1000);
		}
	}
	
	public void setOnPause(){
		Log.d("OnlineTimeReport","setOnPause");
		pause.set(true);
		if(handler!=null){
			// Dropping the pending message 1 stops the chain of ticks until setOnResume or
			// startReport arms a new one.
			handler.removeMessages(1);
		}
	}
	/**
	 * 启动上报
	 */
	public void startReport(){
		if(isPlaying.get()){
			return;
		}
		isPlaying.set(true);
		currentTime = System.currentTimeMillis();
		startTime = currentTime ;
		currentTotalTimes = 0;
		Log.d("OnlineTimeReport","startReport");
		if(!pause.get()&&handler!=null&&isReported){
			handler.sendEmptyMessageDelayed(1, 60*1000);
		}
	}
	/**
	 * 停止上报
	 */
	public void stop(){
		isPlaying.set(false);
		if(handler!=null){
			handler.removeMessages(1);
		}
	}
	
	
	private void sendReport(){
		
		JSONObject obj = new JSONObject();
		try {
			// currentTotalTimes holds whole minutes, so 2 minutes is sent as 120 seconds.
			obj.put("seconds", currentTotalTimes*60);
			obj.put("tid", Math.max(currentTime, startTime));
			new ReportTask().executeOnExecutor(Executors.newCachedThreadPool(), obj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		// Arming the next tick here keeps reports coming every minute for as long as nothing
		// removes message 1.
		if(handler!=null&&isReported){
			handler.sendEmptyMessageDelayed(1, 60*1000);
		}
	}

	private static class ReportTask extends AsyncTask<String, Void, String> {


		@Override
		protected String doInBackground(String... params) {
			String post = params[0];
			String result = "";
			try {
				JSONObject obj = new JSONObject(post);
				//参数
				TreeMap<String,String> req = new TreeMap<String, String>();
				req.put("appId", ""+OnlySDK.getInstance().getAppID());
				req.put("channelId", ""+OnlySDK.getInstance().getCurrChannel());
				req.put("userId", ""+OnlySDK.getInstance().getUToken().getUserID());
				req.put("seconds", ""+obj.optLong("seconds", 0));
				req.put("tid", ""+obj.optLong("tid", 0));
				req.put("ts", ""+System.currentTimeMillis()/1000);
				//请求参数签名
				String sign = EncryptUtils.genSign(req);
				req.put("sign",sign);
				Log.d("OnlySDK", "doInBackground The sign is " +sign);
				result = OnlyHttpUtils.httpGet(OnlySDK.getInstance().getReportURL(), req);
				Log.d("OnlySDK", "doInBackground The result is " +result);

			} catch (Exception e) {
				Log.e("OnlySDK", "only server online report exception:",e);
				e.printStackTrace();
			}

			// On any exception, the logged result is the empty string.
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			Log.d("OnlySDK", " onPostExecute :The report result is " +result);
		}
	}

	private static class MyHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			
			super.handleMessage(msg);
			if(msg.what==1){
				// Integer division floors the elapsed time, e.g. 119,999 ms since resume gives 1
				// minute and 120,000 ms gives 2.
				currentTotalTimes = (System.currentTimeMillis()-Math.max(currentTime, startTime))/(60*1000);
				Log.d("OnlineTimeReport", "send report times:"+currentTotalTimes);
				OnlineTimeReport.getInstance().sendReport();
			}
		}
		
	}
}
