/*
 * Shows a success toast, then requests server time, passing the owner window and waiting dialog on
 * to AuthServerCallback.
 */
package o149.y177;

import o149.v257.l268;

class AuthRunnable implements Runnable {
    private final t179 owner;
    private final z178 view;

	AuthRunnable(t179 owner, z178 view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void run() {
        l268.showLongToast("实名信息认证成功");
        l268.getServerTime(new AuthServerCallback(owner, view));
	}
}
