/*
 * Gives each tabbed screen one confirm hook, and the static handleConfirm lets listeners in this
 * package call a subclass's protected onConfirm.
 */
package cn.com.lorvobex.ntotracking;

/**
 * Base of a tabbed screen with a confirm dialog: DialogCallbackListener answers its confirm button
 * through handleConfirm, FinishDialogListener closes the screen.
 */
public abstract class TabBaseActivity extends FragmentBaseActivity {

	/**
	 * What the screen does when its dialog is confirmed.
	 */
	protected abstract void onConfirm();

	static void handleConfirm(TabBaseActivity activity) {
		activity.onConfirm();
	}
}
