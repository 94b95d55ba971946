/*
 * Builds a single-screen form in code for an address, a port and a message, filled from the
 * application-wide Globals after init and loadData. Pressing Send copies the three fields back
 * into Globals and saves them, then runs TaskTcp2ShowMsg in the background. Its callback clears
 * the message when the result is empty; otherwise it marks the field with the returned text and
 * keeps the message for another try.
 */
package org.galnelia.nisimura.voiceinput;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.galnelia.nisimura.voiceinput.Class.Globals;
import org.galnelia.nisimura.voiceinput.Task.TaskTcp2ShowMsg;

public class MainActivity extends Activity {
	Globals g;									//グローバル
	EditText edtIpaddr, edtPort, edtMsg;		//入力欄

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//グローバル (init, then loadData)
		g = (Globals)getApplication();
		g.init();
		g.loadData();

		//画面
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		edtIpaddr = new EditText(this);
		edtIpaddr.setText(g.ipaddr);
		edtPort = new EditText(this);
		edtPort.setText(g.port);
		edtMsg = new EditText(this);
		Button btnSend = new Button(this);
		btnSend.setText("Send");
		btnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
		layout.addView(edtIpaddr);
		layout.addView(edtPort);
		layout.addView(edtMsg);
		layout.addView(btnSend);
		setContentView(layout);
	}

	//送信
	void send() {
		g.ipaddr = edtIpaddr.getText().toString();
		g.port = edtPort.getText().toString();
		g.strMsg = edtMsg.getText().toString();
		// Settings are saved before the task starts, so they persist even when sending fails, as
		// the test with no listener checks.
		g.saveData();

		//非同期処理
		TaskTcp2ShowMsg task = new TaskTcp2ShowMsg(this);
		task.setOnCallBack(new TaskTcp2ShowMsg.CbTaskTcp2ShowMsg() {
			@Override
			public void CallBack(String result) {
				//次のメッセージへ, or keep it and show the error
				if (result.isEmpty()) edtMsg.setText("");
				else edtMsg.setError(result);
			}
		});
		task.execute();
	}
}
