// Stand-in for the student build's payment screen (com.ixraren.jixue.student.pay.PaySelectActivity, also
// started by the old group page through the action student.activity.ChargeActivity),
// which the group page and the chat load by name and no tree holds. No payment runs here: it closes
// at once and answers unpaid (RESULT_CANCELED). Only a test's own call to answerPaid makes it answer
// paid: RESULT_OK and the "pay.join.xueyuan" broadcast, on which the group page reloads the
// membership from the server; whether the user has paid is always the server's answer.
package com.ixraren.jixue.student.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixraren.jixue.activity.MainApplication;

public class PaySelectActivity extends Activity {
	private static boolean paid;

	/** Makes the payments from now on answer paid (true) or unpaid (false); a test's call only. */
	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (paid) {
			setResult(RESULT_OK);
			MainApplication.helper.sendBroadcast(new Intent("pay.join.xueyuan"));
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
