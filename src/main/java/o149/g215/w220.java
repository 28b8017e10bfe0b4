/*
 * Button callbacks for z178 dialogs; each return value decides whether the dialog closes.
 */
package o149.g215;

import o149.y177.z178;

/**
 * Listener of the alert dialogs' buttons. The dialog closes only when the call returns true.
 */
public interface w220 {
    boolean onOk(z178 dialog);

    boolean onCannel(z178 dialog);
}
