package via.rider.frontend;

/**
 * The bot-protection action a secure request is sent as.
 */
public enum SecureRequestAction {
    ACTION_LOGIN,
    ACTION_PASSWORD_RESET,
    ACTION_CREATE_PAYMENT_SESSION
}
