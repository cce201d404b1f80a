/*
 * Confirm handler for RewardPopup's typed amount. It rejects blank or non-positive input with a
 * toast; otherwise it hides the keyboard and asks submitHandler to finish the submission 50 ms
 * later.
 */
package com.jaldatec.xiucai.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class RewardConfirmListener implements View.OnClickListener {
    final RewardPopup popup;

    RewardConfirmListener(RewardPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        // 校验输入的打赏金额
        if (popup.amountInput.getText().toString().trim().equals("")) {
            Toast.makeText(popup.context, "请输入打赏金额", Toast.LENGTH_SHORT).show();
        } else if (parsedAmount() / 100.0 <= 0) {
            Toast.makeText(popup.context, "打赏金额必须大于0", Toast.LENGTH_SHORT).show();
        } else {
            // 先隐藏软键盘，稍后再提交金额
            ((InputMethodManager) popup.context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(popup.amountInput.getWindowToken(), 0);
            popup.submitHandler.sendEmptyMessageDelayed(0, 50);
        }
    }

    /**
     * Parses the raw text. Unparsable text such as abc gives 0, which the check in onClick, after
     * dividing by 100, rejects just as it rejects 0, while 50 gives 0.5 and passes.
     */
    private double parsedAmount() {
        try {
            return Double.parseDouble(popup.amountInput.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
