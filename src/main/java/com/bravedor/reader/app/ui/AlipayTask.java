/*
 * Runs an Alipay payment off the main thread and reports the outcome on the charge screen.
 * runInBackground hands the order string to the SDK's PayTask. The reply string reaches
 * onPostExecute, and showResult parses it into a Result, shows any memo, then branches on the
 * status code.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.bravedor.reader.model.Result;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.BackgroundTask;

class AlipayTask extends BackgroundTask {
  final ChargeActivity activity;
  private final String orderInfo;

  AlipayTask(ChargeActivity activity, Context context, String orderInfo) {
    super(context);
    this.activity = activity;
    this.orderInfo = orderInfo;
  }

  @Override protected String runInBackground() {
    PayTask alipay = new PayTask(activity.activity);
    return alipay.pay(orderInfo);
  }

  protected void showResult(String pay) {
    super.onPostExecute(pay);
    Result result = new Result(pay);
    result.parseResult();
    if (result != null) {
      if (!AppUtils.isEmpty(result.memo)) {
        activity.showToast(result.memo);
      }
      // A 9000 status passes the success text to waitForConfirm. 8000 only shows a
      // pending-confirmation toast, and any other code shows the failure toast.
      if (result.statusCode.equals("9000")) {
        activity.waitForConfirm("支付成功");

      }  else if(result.statusCode.equals("8000")){
        activity.showToast("支付结果确认中");
      }else {
        activity.showToast("支付失败");
      }
    }
  }

  @Override
  protected void onPostExecute(Object o) {
    showResult((String) o);
  }
}
