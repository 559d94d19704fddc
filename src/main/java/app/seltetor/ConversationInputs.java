package app.seltetor;

/**
 * Inputs of the web page screen's presenter; the page takes none beyond its arguments.
 */
public interface ConversationInputs {
}
