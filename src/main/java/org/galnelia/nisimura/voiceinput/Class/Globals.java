/*
 * Keeps app-wide connection settings and message-framing strings on the Application object. init
 * fills defaults; loadData then overwrites only the address, port and auto flag from the private
 * "VoiceInput" preferences, and saveData writes back those same three keys.
 */
package org.galnelia.nisimura.voiceinput.Class;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

public class Globals extends Application {
    public String ipaddr;                        //IP Address
    public String port;              			//Port
    public String strMsg;                        //Message String
    public String strAuto;                  	 //Auto Process
    public String strApp;                   	 //Application Name (Program ID)
    public String Sep;                       	 //Separator
    public String Sep0;                          //Separator 0
    public String Sep2;                          //Separator 2
    public String CrLf;                          //Carry Return and Line Feed
    public String strCmd;                   	 //Command
    
    public void init() {
    	ipaddr = "";
    	// Port stays a string, so callers must parse it, e.g. "6500" to 6500.
    	port = "6500";
    	strMsg = "";
    	strAuto = "0";
		strApp = "<VoiceInput>";
        Sep = "<_Sep_>";
        Sep0 = "<_Sep0_>";
        Sep2 = "<_Sep2_>";
        CrLf = "\n";
		strCmd = "";
    }
	
    //Load Data
	public void loadData() {
		// On any exception the fields already read keep their new values and the rest keep their
		// old ones.
		try {
			//すべての設定値を取得
			SharedPreferences pref = getSharedPreferences("VoiceInput", MODE_PRIVATE);
			
			//新規取得
			ipaddr = pref.getString("ipaddr", "");
			port = pref.getString("port", "6500");
			// With no stored value this yields "1", unlike the "0" that init sets.
			strAuto = pref.getString("auto", "1");
		} 
		catch (Exception e) {
			//デバッグ
			Log.d("Debug","message", new Throwable());
		}
	}
	
    //Save Data
	public void saveData() {
		try {
			//すべての設定値を取得
			SharedPreferences.Editor editor = getSharedPreferences("VoiceInput", MODE_PRIVATE).edit();
			
			//新規保存
			editor.putString("ipaddr", ipaddr);
			editor.putString("port", port);
			editor.putString("auto", strAuto);
			
			//保存
			editor.commit();
		} 
		catch (Exception ex) {
			// Any exception is discarded and saveData returns normally.
			;
		}
	}
}
