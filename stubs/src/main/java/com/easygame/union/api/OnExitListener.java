// Stand-in for the game SDK (a sign-in and billing service), written for this project so that its code runs.
package com.easygame.union.api;

public interface OnExitListener {

    void onSdkExit();
}
