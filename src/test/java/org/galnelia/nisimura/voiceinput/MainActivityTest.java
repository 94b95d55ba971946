/*
 * Runs MainActivity under Robolectric and drives its Send button against a loopback ServerSocket.
 * The send helper checks the single line received, replies OK, then pumps the main looper until
 * the callback empties the message or sets an error. The tests cover settings shown on start, a
 * send that clears the message, and a send to a closed port that keeps the message with an error
 * while the address and port still appear on the next start.
 */
package org.galnelia.nisimura.voiceinput;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	//起動 (onCreate casts the application to Globals)
	MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	//送信ボタン, then wait for the callback
	void send(MainActivity a, int port, String msg, ServerSocket ss) throws Exception {
		a.edtIpaddr.setText("127.0.0.1");
		a.edtPort.setText("" + port);
		a.edtMsg.setText(msg);
		((ViewGroup)a.edtMsg.getParent()).getChildAt(3).performClick();
		if (ss != null) {
			ss.setSoTimeout(5000);
			try (Socket s = ss.accept()) {
				assertEquals("<VoiceInput><_Sep0_><ShowMsg><_Sep0_>" + msg,
					new BufferedReader(new InputStreamReader(s.getInputStream())).readLine());
				new PrintWriter(s.getOutputStream(), true).println("OK");
			}
		}
		// Polls up to 500 times at 10 ms, about 5 s, idling the main looper so the task's callback
		// can run, and stops once the message is empty or an error is set.
		for (int i = 0; i < 500 && a.edtMsg.length() > 0 && a.edtMsg.getError() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(ss == null ? msg : "", a.edtMsg.getText().toString());
		assertEquals(ss == null, a.edtMsg.getError() != null);
	}

	@Test
	public void startShowsSavedSettings() {
		RuntimeEnvironment.getApplication().getSharedPreferences("VoiceInput", Context.MODE_PRIVATE)
			.edit().putString("ipaddr", "127.0.0.1").putString("port", "7000").commit();
		MainActivity a = start();
		assertEquals("127.0.0.1", a.edtIpaddr.getText().toString());
		assertEquals("7000", a.edtPort.getText().toString());
	}

	@Test
	public void sendWritesShowMsgAndClearsMessage() throws Exception {
		try (ServerSocket ss = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			send(start(), ss.getLocalPort(), "hello", ss);
		}
	}

	@Test
	public void sendWithoutListenerStillCallsBackAndKeepsSettings() throws Exception {
		ServerSocket ss = new ServerSocket(0);
		ss.close();
		send(start(), ss.getLocalPort(), "lost", null);
		MainActivity b = start();
		assertEquals("127.0.0.1", b.edtIpaddr.getText().toString());
		assertEquals("" + ss.getLocalPort(), b.edtPort.getText().toString());
	}
}
