package org.galnelia.nisimura.voiceinput.Task;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;

import org.galnelia.nisimura.voiceinput.Class.Globals;

/**
 * Sends one ShowMsg line, then waits for one reply line and ignores its content. The result is
 * "" on success, else the error.
 */
public class TaskTcp2ShowMsg extends AsyncTask<Void, Void, String> {
      
	private CbTaskTcp2ShowMsg callbacktask;		//非同期処理のコールバック
	Activity activity = null; 					//コンストラクタにて設定
	Globals g;         							//グローバル
	
    //コンストラクタ
	public TaskTcp2ShowMsg(Activity activity) { 
		this.activity = activity;
	}
	
    //非同期処理
	@Override
	protected String doInBackground(Void... params) {
		//グローバル
		g =(Globals)activity.getApplication();
		
		//変数
		Socket s = null;
		BufferedReader br = null;
		BufferedWriter bw = null;
		try {
			//接続
			s = new Socket(g.ipaddr, Integer.parseInt(g.port));

			//ストリーム
			br = new BufferedReader(new InputStreamReader(s.getInputStream()));
			bw = new BufferedWriter(new OutputStreamWriter(s.getOutputStream()));
			
		   //送信準備
		   g.strCmd = g.strApp; 
		   g.strCmd += g.Sep0; 
		   g.strCmd += "<ShowMsg>";
		   g.strCmd += g.Sep0; 
		   g.strCmd += g.strMsg;
		   g.strCmd += g.CrLf; 
           Log.d("Debug", g.strCmd);
			
			//データ送信
			bw.write(g.strCmd);
			// Without this flush the command could stay buffered while readLine blocks waiting for
			// the reply.
			bw.flush();
		   
		   //応答
		   br.readLine();
		   
		   //閉じる
		   br.close();
		   bw.close();
		   s.close();
		}
		catch (Exception ex) {
			//エラーを返却
			return ex.toString();
		}
		finally {
			//例外時も閉じる
			try {
				if (s != null) s.close();
			}
			catch (Exception ex) {
				;
			}
		}
		
		//返却
		return "";
	}
	
	//非同期処理が終了後のコールバック
	@Override
	protected void onPostExecute(String result) {
		//コールバック復帰
		callbacktask.CallBack(result);
	}
	
	//リスナーの設定
	public void setOnCallBack(CbTaskTcp2ShowMsg cb){
		//コールバック
		callbacktask = cb;
	}
	
    //コールバック
	public static class CbTaskTcp2ShowMsg {
		//コールバックメソッド
		public void CallBack(String result) { }
	}
}
