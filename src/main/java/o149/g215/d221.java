/*
 * Callbacks telling the game whether the player entered as a guest or authenticated.
 */
package o149.g215;

/**
 * Told how the player entered the game from the authentication window.
 */
public interface d221 {
    void onGuest();

    void onAuthentication();
}
