/*
 * Callback for one server request: the parsed JSON on success, else the error text.
 */
package o149.g215;

import org.json.JSONObject;

/**
 * Result of a server request, delivered on the main thread.
 */
public interface x232 {
    void onSuccess(JSONObject jsonObject);

    void onError(String message);
}
