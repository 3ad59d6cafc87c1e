package com.sohu.news.mp.newssdk;

/**
 * The host's answer to a back key press relayed by SohuNewsAssistant.onBackpressed.
 */
public interface OnBackPressedListener {

	boolean onBackpressed(int pressedType);
}
