// Stand-in for the game SDK (a sign-in and billing service), written for this project so that its code runs.
package com.easygame.union.api;

import android.os.Bundle;

public interface OnPayListener {

    void onPaySuccess(Bundle bundle);

    void onPayCancel();

    void onPayFailed(String msg);
}
